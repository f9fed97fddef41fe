/*
 * Shows the VIP screen: every document in the Firestore VIP collection, newest first, an image
 * slider fed by the Sliders collection that advances by itself, and a countdown to the coming
 * Saturday at midnight. onViewCreated wires the views, then starts four loads that run
 * independently. The Firestore callbacks that touch views return early once binding is null. The
 * join button's label, set by the membership lookup, decides what a tap does. Two Handlers drive
 * the repeating work: the countdown ticks every second until the view is destroyed, and the slider
 * advances every three seconds between onResume and onPause.
 */
package com.project.profitninja.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.project.profitninja.R;
import com.project.profitninja.activities.JoinVipActivity;
import com.project.profitninja.activities.PaymentActivity;
import com.project.profitninja.adapters.SliderAdapter;
import com.project.profitninja.adapters.VipAdapter;
import com.project.profitninja.databinding.FragmentVipBinding;
import com.project.profitninja.model.SliderModel;
import com.project.profitninja.model.VipModel;
import com.project.profitninja.utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VipFragment extends Fragment {
    /**
     * Context saved in onAttach and used for the adapters, toasts, the bottom sheet and the
     * session lookups, so those need the fragment attached.
     */
    private Context activity;
    private FragmentVipBinding binding;
    /**
     * Drives the once-a-second countdown held in runnable; onDestroyView removes its callbacks.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private VipAdapter adapter;
    private List<VipModel> vipList;
    /**
     * Index of the slide last shown by the slider runnable, recomputed each time from the pager's
     * current item.
     */
    private int currentPage = 0;
    /**
     * The slider has its own handler so onPause can cancel slide changes without stopping the
     * countdown.
     */
    private Handler sliderHandler;
    private SliderAdapter sliderAdapter;
    private List<SliderModel> sliderList;
    private Runnable sliderRunnable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The choice rests on the button text, which checkAlreadyJoined sets to "Join VIP" only
        // when no VIP document has this user's uid; the match ignores case.
        binding.btnJoin.setOnClickListener(v -> {
            if(binding.btnJoin.getText().toString().equalsIgnoreCase("Join VIP")){
                showRulesBottomSheet();
            }else{
                Toast.makeText(activity, "You have already joined!", Toast.LENGTH_SHORT).show();
            }
        });

        // loadVipData clears and refills this list in place, then notifies the adapter.
        vipList = new ArrayList<>();
        adapter = new VipAdapter(activity, vipList);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerview.setAdapter(adapter);

        sliderList = new ArrayList<>();
        sliderAdapter = new SliderAdapter(activity, sliderList);
        binding.viewPagerSlider.setAdapter(sliderAdapter);
        sliderHandler = new Handler();
        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning here also ends the chain, because nothing is reposted; on the first
                // resume the list is still empty, so the loop really starts when fetchSliderImages
                // posts after loading.
                if (binding == null || sliderList.isEmpty()) return;
                // Shows the next slide, wrapping to the first.
                currentPage = (binding.viewPagerSlider.getCurrentItem() + 1) % sliderList.size();
                // Example: with 3 slides and item 2 showing, (2 + 1) % 3 = 0, so the pager moves
                // back to the first slide with animation.
                binding.viewPagerSlider.setCurrentItem(currentPage, true);
                // One chain only, however many posts started it.
                sliderHandler.removeCallbacks(this);
                sliderHandler.postDelayed(this, 3000);
            }
        };
        // These four run in parallel; none waits for another, and each updates its own views when
        // its result arrives.
        fetchSliderImages();
        loadVipData();
        startCountdown();
        checkAlreadyJoined();
    }

    /**
     * Shows the spinner, then replaces vipList with every VIP document ordered by timestamp,
     * newest first; the no-data label appears when the query finds nothing or fails.
     */
    private void loadVipData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvNoData.setVisibility(View.GONE);

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("VIP")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // The query can finish after onDestroyView; a null binding marks a dead view,
                    // so nothing is touched.
                    if (binding == null) return;
                    vipList.clear(); // clear old data
                    for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                        VipModel model = doc.toObject(VipModel.class);
                        vipList.add(model);
                    }
                    adapter.notifyDataSetChanged();

                    binding.progressBar.setVisibility(View.GONE);

                    if (vipList.isEmpty()) {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                })
                .addOnFailureListener(e -> {
                    if (binding == null) return;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Builds a new sheet on each tap, showing the stored VIP fee and the HTML rules text. It
     * offers two exits, the QR payment screen and the join form, and dismisses itself before
     * starting either.
     */
    private void showRulesBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetTheme);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_vip_rules, null);

        TextView tvFeeValue = sheetView.findViewById(R.id.tvFeeValue);
        TextView tvRules = sheetView.findViewById(R.id.tvRules);
        MaterialButton btnContinue = sheetView.findViewById(R.id.btnContinue);
        TextView tv_paymentLink = sheetView.findViewById(R.id.tv_paymentLink);

        tv_paymentLink.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            startActivity(new Intent(activity, PaymentActivity.class).putExtra("type","qr"));
        });

        // Falls back to 0 when the session has no fee, so the sheet then reads "$0".
        int vip_fee = SessionManager.getInt(activity,"vip_fee",0);
        // Set the values
        tvFeeValue.setText("$" + vip_fee);
        tvRules.setText(Html.fromHtml(getString(R.string.vip_rules), Html.FROM_HTML_MODE_LEGACY));

        // Button click action
        btnContinue.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            startActivity(new Intent(activity, JoinVipActivity.class));
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Posts a runnable that redraws the time left until the next Saturday at 00:00 local time and
     * reposts itself every 1000 ms until onDestroyView removes it.
     */
    private void startCountdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                Calendar now = Calendar.getInstance();
                int today = now.get(Calendar.DAY_OF_WEEK); // Sunday = 1, Saturday = 7

                // On Saturday the counter shows zeros all day instead of counting to the following
                // week.
                if (today == Calendar.SATURDAY) {
                    // If today is Saturday
                    binding.tvDays.setText("0");
                    binding.tvHours.setText("0");
                    binding.tvMinutes.setText("0");
                    binding.tvSeconds.setText("0");
                } else {
                    // Calculate the time until next Saturday
                    Calendar nextSaturday = (Calendar) now.clone();
                    // Here today is 1 to 6. Example: Wednesday (4) at 15:30:00 moves 3 days ahead
                    // to Saturday 15:30, which is reset to 00:00, leaving 2 d 8 h 30 m 0 s.
                    int daysUntilSaturday = Calendar.SATURDAY - today;
                    if (daysUntilSaturday < 0) daysUntilSaturday += 7; // If Saturday already passed, move to next week's Saturday
                    nextSaturday.add(Calendar.DAY_OF_MONTH, daysUntilSaturday);

                    // Set next Saturday time to midnight
                    nextSaturday.set(Calendar.HOUR_OF_DAY, 0);
                    nextSaturday.set(Calendar.MINUTE, 0);
                    nextSaturday.set(Calendar.SECOND, 0);
                    nextSaturday.set(Calendar.MILLISECOND, 0);

                    long millisUntilSaturday = nextSaturday.getTimeInMillis() - now.getTimeInMillis();

                    // Splits the whole seconds into days, hours, minutes and seconds by repeated
                    // division and remainder; leftover milliseconds are dropped.
                    long seconds = millisUntilSaturday / 1000;
                    long days = seconds / 86400;
                    seconds %= 86400;
                    long hours = seconds / 3600;
                    seconds %= 3600;
                    long minutes = seconds / 60;
                    seconds %= 60;

                    binding.tvDays.setText(String.valueOf(days));
                    binding.tvHours.setText(String.valueOf(hours));
                    binding.tvMinutes.setText(String.valueOf(minutes));
                    binding.tvSeconds.setText(String.valueOf(seconds));
                }

                // Reposting from inside run keeps the chain going one second after each draw,
                // Saturdays included.
                handler.postDelayed(this, 1000);
            }
        };

        handler.post(runnable);
    }

    /**
     * Appends one slide per Sliders document using its image field, then starts the slider three
     * seconds later; on failure the list stays empty and nothing is posted.
     */
    private void fetchSliderImages() {
        FirebaseFirestore.getInstance().collection("Sliders")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        QuerySnapshot snapshots = task.getResult();
                        for (DocumentSnapshot snapshot : snapshots) {
                            String imageUrl = snapshot.getString("image");
                            sliderList.add(new SliderModel(imageUrl));
                        }
                        sliderAdapter.notifyDataSetChanged();
                        sliderHandler.postDelayed(sliderRunnable, 3000);
                    }
                });
    }

    /**
     * Checks whether any VIP document carries the session user's id in uid; limit(1) fetches at
     * most one document because only existence matters. The button is shown once this answers and
     * hidden if the lookup fails.
     */
    private void checkAlreadyJoined() {
        String id = SessionManager.getString(activity,"id");
        Query query = FirebaseFirestore.getInstance().collection("VIP")
                .whereEqualTo("uid",id).limit(1);

        query.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (binding == null) return;
                if(queryDocumentSnapshots.isEmpty()){
                    binding.btnJoin.setVisibility(View.VISIBLE);
                    // The click handler tests for this exact text to open the rules sheet.
                    binding.btnJoin.setText("Join VIP");
                    binding.btnJoin.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.green));
                }else{
                    binding.btnJoin.setVisibility(View.VISIBLE);
                    binding.btnJoin.setText("You have already joined");
                    binding.btnJoin.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.orange));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (binding == null) return;
                binding.btnJoin.setVisibility(View.GONE);
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before binding is cleared, since its runnable writes to binding
        // without a null check and would otherwise run after the views are gone.
        handler.removeCallbacks(runnable);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops slide changes while the fragment is not in the foreground.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slider; if the list is still empty, the first run exits without reposting.
        sliderHandler.postDelayed(sliderRunnable, 3000);
    }
}

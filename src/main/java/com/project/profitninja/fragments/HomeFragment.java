/*
 * Gates the signal feed on an app-version check and a timed 12-hour premium subscription.
 * onViewCreated loads the cached wallet balance and calls checkSettings, which reads an admin
 * settings document and caches its values. It then either blocks with an update dialog or moves on
 * to checkAndUpdateSubscriptionStatus, which decides from the stored status and start time whether
 * the window is open, drives the countdown and layouts, and starts a live Firestore listener
 * through fetchSignals. Upgrading posts to the subscribe endpoint, and on success callback stores
 * a new start time and reruns the status check.
 */
package com.project.profitninja.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.adapters.SignalAdapter;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.databinding.FragmentHomeBinding;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.model.SignalModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeFragment extends Fragment implements GetResult.MyListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so async callbacks that can outlive
     * the view must check it before touching views.
     */
    private FragmentHomeBinding binding;
    private FirebaseFirestore db;
    /**
     * Created once and shared with the adapter, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<SignalModel> signalList = new ArrayList<>();
    private SignalAdapter signalAdapter;
    /**
     * Holds the single active snapshot listener; fetchSignals removes it before registering a new
     * one so repeated status checks never stack listeners.
     */
    private ListenerRegistration signalListener;
    /**
     * In-memory copy of the cached "wallet" value, only tested for being above zero before an
     * upgrade.
     */
    private float  currentBalance = 0.0f;
    /**
     * Start time sent with the subscribe request, kept so callback saves exactly the same value
     * locally.
     */
    private long subTimeNow;
    private CountDownTimer countDownTimer;
    Context activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        db = FirebaseFirestore.getInstance();
        // The current 0.0f is the fallback when no wallet value is cached, which makes the upgrade
        // button refuse.
        currentBalance = SessionManager.getFloat(activity, "wallet", currentBalance);

        binding.premiumPlanLayout.btnUpgrade.setOnClickListener(v -> {
            // A balance of 0.0 or below blocks the request with a toast; any positive amount, even
            // 0.5, goes ahead.
            if(currentBalance <= 0) {
                Toast.makeText(activity, "Insufficient balance!", Toast.LENGTH_SHORT).show();
            }else {
                addSubscription();
            }
        });

        // Signals are not loaded here, because checkSettings starts them only after the installed
        // version matches.
        checkSettings();

    }

    private void setupRecyclerView() {
        binding.signalRecyclerView.setHasFixedSize(true);
        binding.signalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Registers a real-time listener, so the callback runs again on every change to the Signals
     * collection rather than once. Only "active" counts as subscribed; "inactive" and "free" both
     * get the two newest signals.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void fetchSignals(String status) {
        binding.progressBar.setVisibility(View.VISIBLE);
        boolean isSubscribed = status.equalsIgnoreCase("active");
        // Remove the previous listener if it exists
        if (signalListener != null) {
            signalListener.remove();
        }

        Query query;

        if (isSubscribed) {
            // Fetch all signals if user is subscribed
            query = db.collection("Signals").orderBy("timestamp", Query.Direction.DESCENDING);
        } else {
            // Fetch only two signals if user is not subscribed
            query = db.collection("Signals").orderBy("timestamp", Query.Direction.DESCENDING).limit(2);
        }

        signalListener = query.addSnapshotListener((querySnapshot, error) -> {
            if (error != null) {
                Toast.makeText(getContext(), "Listen failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                binding.progressBar.setVisibility(View.GONE);
                return;
            }

            // A null or empty snapshot leaves the previous list and layouts as they were, and only
            // the spinner is hidden.
            if (querySnapshot != null && !querySnapshot.isEmpty()) {
                signalList.clear();

                for (DocumentSnapshot doc : querySnapshot.getDocuments()) {
                    SignalModel model = doc.toObject(SignalModel.class);
                    if (model == null) continue;

                    signalList.add(model);
                }

                // The adapter is built on the first non-empty snapshot and keeps a reference to
                // signalList, so later snapshots only need a notify.
                if (signalAdapter == null) {
                    signalAdapter = new SignalAdapter(requireContext(), signalList);
                    binding.signalRecyclerView.setAdapter(signalAdapter);
                } else {
                    signalAdapter.notifyDataSetChanged();
                }
                updateLayoutVisibility(status);

            }

            binding.progressBar.setVisibility(View.GONE);
        });
    }

    /**
     * The stored status and start time decide the screen. For example, a start 3 hours ago gives
     * elapsed 10,800,000 ms and timeLeft 43,200,000 - 10,800,000 = 32,400,000 ms, so the countdown
     * starts at 09h 00m 00s. A stored start of 0 with status "active" gives a large negative
     * timeLeft and lands in the expired branch. A status that is neither "active" nor "inactive",
     * including none at all, is treated as free.
     */
    public void checkAndUpdateSubscriptionStatus() {
        String status = SessionManager.getString(activity, "subStatus");
        Long startTime = SessionManager.getLong(activity, "subStartTime", 0L);

        if ("active".equalsIgnoreCase(status) && startTime != null) {
            binding.t2.setText("Premium Signals");
            long elapsed = System.currentTimeMillis() - startTime;
            // 12 hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
            long timeLeft = 12 * 60 * 60 * 1000 - elapsed;

            // While the window is open the countdown runs and both plan cards are hidden. Once it
            // closes, the status is saved as inactive so later checks go straight to the inactive
            // branch, and the upgrade card is shown.
            if (timeLeft > 0) {
                startCountdown(binding.tvCountdown, timeLeft);
                binding.countdownLayout.setVisibility(View.VISIBLE);
                binding.freePlanLayout.getRoot().setVisibility(View.GONE);
                binding.premiumPlanLayout.getRoot().setVisibility(View.GONE);
            } else {
                // Subscription expired
                SessionManager.saveString(activity,"subStatus", "inactive");
                SessionManager.saveLong(activity,"subStartTime", System.currentTimeMillis());
                binding.countdownLayout.setVisibility(View.GONE);
                binding.freePlanLayout.getRoot().setVisibility(View.GONE);
                binding.premiumPlanLayout.getRoot().setVisibility(View.VISIBLE);
            }

            // The status passed on is recomputed from timeLeft, so the query limit and the layouts
            // match the branch just taken.
            fetchSignals(timeLeft > 0 ? "active" : "inactive");

        } else if ("inactive".equalsIgnoreCase(status)) {
           // Subscription inactive
            binding.countdownLayout.setVisibility(View.GONE);
            binding.freePlanLayout.getRoot().setVisibility(View.GONE);
            binding.premiumPlanLayout.getRoot().setVisibility(View.VISIBLE);
            fetchSignals("inactive");

        } else {
            fetchSignals("free");
        }
    }

    /**
     * Applied after each non-empty snapshot, so it can override what
     * checkAndUpdateSubscriptionStatus set. In the free case, with the limit of two, a full page
     * of 2 signals shows only the upgrade card, while a single signal shows both cards.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateLayoutVisibility(String status) {
        switch (status.toLowerCase()) {
            case "active":
                // User has premium subscription
                binding.countdownLayout.setVisibility(View.VISIBLE);
                binding.freePlanLayout.getRoot().setVisibility(View.GONE);
                binding.premiumPlanLayout.getRoot().setVisibility(View.GONE);
                break;

            case "inactive":
                // Subscription expired, show premium locked message
                binding.countdownLayout.setVisibility(View.GONE);
                binding.freePlanLayout.getRoot().setVisibility(View.GONE);
                binding.premiumPlanLayout.getRoot().setVisibility(View.VISIBLE);
                break;

            case "free":
            default:
                // Free plan user
                binding.countdownLayout.setVisibility(View.GONE);

                if (signalList.size() >= 2) {
                    // Hide free plan message once two signals are shown
                    binding.freePlanLayout.getRoot().setVisibility(View.GONE);
                    binding.premiumPlanLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    // Show free plan message while fewer than two signals exist
                    binding.freePlanLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.premiumPlanLayout.getRoot().setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Only one timer runs at a time because any earlier one is cancelled first. Each tick, once a
     * second, prints total hours plus leftover minutes and seconds; 3,725,000 ms shows as 01h 02m
     * 05s.
     */
    private void startCountdown(TextView countdownView, long timeLeftMillis) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(timeLeftMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = String.format(Locale.getDefault(), "%02dh %02dm %02ds left",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                countdownView.setText(time);
            }

            public void onFinish() {
                // By now the stored start time is at least 12 hours old, so the recheck marks the
                // subscription inactive and shows the upgrade card.
                countdownView.setText("Expired");
                // refresh after expiry, only while the view still exists
                if (binding != null) {
                    checkAndUpdateSubscriptionStatus();
                }
            }
        }.start();
    }


    /**
     * Opens a blocking progress dialog that callback dismisses. The body carries the uid, the
     * status "active" and the start time in epoch milliseconds, tagged "1" like the other
     * requests.
     */
    private void addSubscription() {
        ProgressDialogHelper.show(activity, "upgrading...");
        JSONObject json = new JSONObject();
        subTimeNow = System.currentTimeMillis();

        try {
            json.put("uid", SessionManager.getString(activity, "id"));
            json.put("subscriptionStatus", "active");
            json.put("subscriptionStartTime", subTimeNow);

            RequestBody bodyRequest = RequestBody.create(
                    json.toString(), MediaType.parse(getString(R.string.application_json)));
            Call<JsonObject> call = APIClient.getInterface().subscribe(bodyRequest);
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.send(call, "1");

        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }

    /**
     * Reads the admin settings document once rather than listening to it. Missing "slots" or
     * "vip_fee" fields become 0. If the document does not exist, only the spinner is hidden and
     * signals are not loaded.
     */
    private void checkSettings() {
        binding.progressBar.setVisibility(View.VISIBLE);
        DocumentReference dRef = FirebaseFirestore.getInstance().collection("Admin").document("snaptti123");
        dRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The response can arrive after the view is gone; binding is then null and the
                // result is dropped.
                if (binding == null) return;
                if(documentSnapshot.exists()) {
                    binding.progressBar.setVisibility(View.GONE);
                    String toppers = documentSnapshot.getString("toppers");
                    String appLink = documentSnapshot.getString("app_link");
                    String notice = documentSnapshot.getString("notice");
                    int slots;
                    int vip_fee;

                    if(documentSnapshot.getLong("slots") != null) {
                         slots = documentSnapshot.getLong("slots").intValue();
                    }else {
                        slots = 0;
                    }

                    if(documentSnapshot.getLong("vip_fee") != null) {
                         vip_fee = documentSnapshot.getLong("vip_fee").intValue();
                    }else {
                        vip_fee = 0;
                    }

                    int version = documentSnapshot.getLong("app_version").intValue();
                    PackageInfo pInfo;
                    try {
                        pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException(e);
                    }

                    long versionCode = PackageInfoCompat.getLongVersionCode(pInfo);
                    // The int from the document is widened and compared with the long version
                    // code, so any difference, older or newer, shows the update dialog and the
                    // signals are never loaded.
                    if(version != versionCode){
                        showAppDialogue();
                    }else {
                        setupRecyclerView();
                        checkAndUpdateSubscriptionStatus();
                    }

                    // Saved whether or not the version matched; LeaderFragment reads
                    // "toppers_count" from here for its title.
                    SessionManager.saveString(activity,"toppers_count", toppers);
                    SessionManager.saveString(activity,"app_link", appLink);
                    SessionManager.saveString(activity,"notice", notice);
                    SessionManager.saveInt(activity,"vip_fee", vip_fee);
                    SessionManager.saveInt(activity,"slots", slots);

                }else {
                    binding.progressBar.setVisibility(View.GONE);

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The update button opens the download page through ACTION_VIEW and leaves the dialog up. The
     * close button dismisses it and finishes the host activity, so a mismatched version cannot
     * reach the signals.
     */
    private void showAppDialogue() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_app_update);
        dialog.setCancelable(false); // Cannot dismiss without action
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        Button btnLater = dialog.findViewById(R.id.btnClose);

        btnUpdate.setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://app-download.example")
                    ));
        });

        btnLater.setOnClickListener(v -> {
            dialog.dismiss();
            getActivity().finish();
        });

        dialog.show();
    }

    /**
     * The listener and timer are stopped before binding is nulled because the listener callback
     * uses binding without a null check. Nulling the adapter makes the next view build a fresh one
     * for its new RecyclerView.
     */
    @Override
    public void onDestroyView() {
        if (signalListener != null) signalListener.remove();
        if (countDownTimer != null) countDownTimer.cancel();
        signalAdapter = null;
        binding = null;
        super.onDestroyView();
    }

    /**
     * Handles the subscribe reply, dismissing the dialog first so it closes on every path. On a
     * "true" result, one unit comes off the in-memory balance only, and the stored "wallet" value
     * is untouched. The new status and the same subTimeNow sent to the server are saved before
     * rerunning the status check, which starts a fresh 12-hour countdown.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            ProgressDialogHelper.dismiss();
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                final ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);
                if (model.getResult().equalsIgnoreCase("true")) {
                    currentBalance -= 1;

                    SessionManager.saveString(activity,"subStatus", "active");
                    SessionManager.saveLong(activity,"subStartTime", subTimeNow);
                    checkAndUpdateSubscriptionStatus();
                } else {
                    Toast.makeText(activity, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
                }


            }
        } catch (Exception e) {
            // Parse or null failures are logged and only the dialog is closed; the screen is left
            // as it was.
            e.printStackTrace();
            ProgressDialogHelper.dismiss();
        }
    }
}

/*
 * Shows the signed-in user's deposit or withdrawal history as a list, with a pair of toggle labels
 * to switch between the two. Each switch calls getHistory, which posts the user id and the chosen
 * type to the backend through GetResult under the tag "1". The reply arrives in callback, which
 * parses it with Gson and installs a new adapter. Three helpers keep the spinner, the list and the
 * empty message apart, so every path ends with exactly one of them shown. A deposit load starts as
 * soon as the view exists.
 */
package com.project.profitninja.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.adapters.PaymentHistoryAdapter;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.model.PaymentModel;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.utils.SessionManager;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HistoryFragment extends Fragment implements GetResult.MyListener {

    /**
     * Host context saved in onAttach and used for session reads, toasts and adapter creation.
     */
    Context activity;

    /**
     * Replaced wholesale by the parsed server list in callback rather than refilled in place, so
     * the adapter built there is the one holding the current rows.
     */
    ArrayList<PaymentModel> paymentList;
    private RecyclerView recyclerView;
    PaymentHistoryAdapter adapter;
    ProgressBar progressBar;
    TextView tvNoData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.history_progress);
        tvNoData = view.findViewById(R.id.tv_no_data);
        recyclerView = view.findViewById(R.id.recycler_history);
        // Created empty here so callback can clear it on the first reply.
        paymentList = new ArrayList<>();
        TextView optionOne = view.findViewById(R.id.optionOne);
        TextView optionTwo = view.findViewById(R.id.optionTwo);
        // Each label reloads its type first and then swaps styles with the other label, so only
        // one of the two looks selected at a time.
        optionOne.setOnClickListener(v -> {
            // Handle selection of "Option One"
            getHistory("deposit");

            // Set background and text color for selected option
            optionOne.setBackgroundResource(R.drawable.bg_option_selected);
            optionOne.setTextColor(Color.WHITE);

            optionTwo.setBackgroundResource(R.drawable.bg_option_unselected);
            optionTwo.setTextColor(getResources().getColor(R.color.blue));
        });

        optionTwo.setOnClickListener(v -> {
            // Handle selection of "Option Two"
            getHistory("withdraw");

            // Set background and text color for selected option
            optionTwo.setBackgroundResource(R.drawable.bg_option_selected);
            optionTwo.setTextColor(Color.WHITE);

            optionOne.setBackgroundResource(R.drawable.bg_option_unselected);
            optionOne.setTextColor(getResources().getColor(R.color.blue));
        });

        // Set default selection
        getHistory("deposit");
    }

    /**
     * Reads the same history straight from the Firestore "Payments" collection, filtered by the
     * auth uid and the type and sorted newest first. It clears and refills paymentList in place
     * and then notifies the current adapter.
     */
    private void fetchPaymentHistory(String type) {
        showLoading(true);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("Payments")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("type", type)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(snapshot -> {
                    paymentList.clear();
                    for (DocumentSnapshot doc : snapshot) {
                        PaymentModel model = doc.toObject(PaymentModel.class);
                        paymentList.add(model);
                    }
                    if (paymentList.isEmpty()) {
                        showNoData();
                    } else {
                        adapter.notifyDataSetChanged();
                        showRecycler();
                    }
        }).addOnFailureListener(e -> {
            showNoData();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Hides the list and the empty message whatever the flag is, so passing false leaves nothing
     * visible until showRecycler or showNoData runs.
     */
    private void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }
    private void showRecycler() {
        progressBar.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    private void showNoData() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }
    /**
     * The body is a JSON object holding the session value "id" as uid and the type, such as
     * "deposit", sent with the app's JSON media type. The "1" passed to send is the tag that
     * callback checks before reading the reply.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getHistory(final String type) {
        showLoading(true);
        JSONObject json = new JSONObject();
        try {
            json.put("uid", SessionManager.getString(activity, "id"));
            json.put("type", type);

            RequestBody bodyRequest = RequestBody.create(
                    json.toString(), MediaType.parse(getString(R.string.application_json)));
            Call<JsonObject> call = APIClient.getInterface().getPaymentHistory(bodyRequest);
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.send(call, "1");

        } catch (JSONException e) {
            // A JSONException from building the body is rethrown unchecked instead of being
            // reported on screen.
            throw new RuntimeException(e);
        }

    }

    /**
     * Runs when GetResult delivers a reply for this fragment, and only tag "1" is handled, while
     * any other tag shows the empty state. A result of "true", in any letter case, with rows
     * installs a fresh adapter and layout manager, which drops the previous tab's rows. "true"
     * with no rows shows the empty message, and any other result shows the empty message plus the
     * server's message.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void callback(JsonObject result, String callNo) {
       try {
           if(callNo.equalsIgnoreCase("1")) {
               paymentList.clear();
               Gson gson = new Gson();
               final ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);
               if(model.getResult().equalsIgnoreCase("true")) {
                   paymentList = model.getPaymentsList();
                   if(paymentList.isEmpty()) {
                       showNoData();
                   }else {
                       adapter = new PaymentHistoryAdapter(activity, paymentList);
                       recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                       recyclerView.setAdapter(adapter);
                       adapter.notifyDataSetChanged();
                       showRecycler();
                   }
               }else {
                   showNoData();
                   Toast.makeText(activity, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
               }
           }else {
               showNoData();
           }
       }catch (Exception e) {
           // Any failure inside is turned into the empty state with the exception's message in a
           // toast, such as a reply that does not parse or a missing result or list that throws on
           // access.
           showNoData();
           Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
       }
    }
}

/*
 * Lets the user request a withdrawal from the wallet balance cached in SessionManager. onCreate
 * reads the cached refer count and balance, shows the balance and enables submit only past fixed
 * thresholds. The submit handler checks the ID and amount fields and calls sendWithdrawalReq,
 * which posts a JSON body through APIClient and GetResult tagged "1". GetResult reports back
 * through callback, which reads the remaining balance from a successful response and writes it
 * both to the screen and to the "wallet" session key.
 */
package com.project.profitninja.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.databinding.ActivityWithdrawBinding;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WithdrawActivity extends AppCompatActivity implements GetResult.MyListener {


    private ActivityWithdrawBinding binding;

    /**
     * Cached copies of the session values, filled in onCreate. currentBal is also the upper limit
     * the submit handler checks, and callback overwrites it after a successful request.
     */
    float currentBal = 0f;
    int currentRefers = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // The current field values are the defaults when a key is missing, so a fresh session
        // reads 0 refers and 0 balance and the button stays disabled.
        currentRefers  = SessionManager.getInt(this, "refers", currentRefers);
        currentBal  = SessionManager.getFloat(this, "wallet", currentBal);
        String formattedBal = String.format("$%.2f", currentBal);
        binding.tvBalanceAmount.setText(formattedBal);
        // Submit is enabled only with at least 3 refers and a balance of at least 7.30. For
        // example, 3 refers with 7.29 leaves it disabled, and so do 2 refers with 50.00.
        binding.btnSubmit.setEnabled(currentRefers>=3 && currentBal>=7.30);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The checks run in order and stop at the first failing field, putting the error text on
        // that field.
        binding.btnSubmit.setOnClickListener(v -> {
            String binanceId = binding.etBinanceId.getText().toString().trim();
            String amountStr = binding.etAmount.getText().toString().trim();

            if (TextUtils.isEmpty(binanceId)) {
                binding.etBinanceId.setError("Binance ID required");
                return;
            }

            if (TextUtils.isEmpty(amountStr)) {
                binding.etAmount.setError("Amount required");
                return;
            }

            double amount;
            try {
                amount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                binding.etAmount.setError("Invalid amount");
                return;
            }

            // An amount equal to the balance passes, while 8 against a balance of 7.50 is rejected
            // here and no request is sent.
            if (amount > currentBal) {
                binding.etAmount.setError("Amount exceeds available balance");
                return;
            }

            sendWithdrawalReq(binanceId, amount);
        });

    }

    private void submitWithdrawal(String binanceId, double amount) {
        ProgressDialogHelper.show(this, "Processing..");

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        long timestamp = System.currentTimeMillis();

        Map<String, Object> paymentData = new HashMap<>();
        paymentData.put("uid", uid);
        paymentData.put("amount", amount);
        paymentData.put("status", "pending");
        paymentData.put("timestamp", timestamp);
        paymentData.put("type", "withdraw");
        paymentData.put("binance_id", binanceId);
        paymentData.put("screenshot", "");

        db.collection("Payments")
                .document(String.valueOf(timestamp))
                .set(paymentData)
                .addOnSuccessListener(documentReference -> {
                    double newBalance = currentBal - amount;
                    db.collection("Users")
                            .document(uid)
                            .update("wallet", newBalance)
                            .addOnSuccessListener(aVoid -> {
                                ProgressDialogHelper.dismiss();
                                SessionManager.saveFloat(this, "wallet", (float) newBalance);
                                Toast.makeText(this, "Withdrawal request submitted", Toast.LENGTH_SHORT).show();
                                finish();
                            })
                            .addOnFailureListener(e -> {
                                ProgressDialogHelper.dismiss();
                                Toast.makeText(this, "Withdrawal saved but balance not updated", Toast.LENGTH_SHORT).show();
                                binding.btnSubmit.setEnabled(true);
                                binding.btnSubmit.setText("Submit");
                            });
                })
                .addOnFailureListener(e -> {
                    ProgressDialogHelper.dismiss();
                    Toast.makeText(this, "Failed to submit request", Toast.LENGTH_SHORT).show();
                    binding.btnSubmit.setEnabled(true);
                    binding.btnSubmit.setText("Submit");
                });
    }

    /**
     * Builds the request body from the session "id" and the entered values, with status "pending"
     * and an empty screenshot, then sends it asynchronously. The progress dialog shown here is
     * closed in callback.
     */
    private void sendWithdrawalReq(String binanceId, double amount) {
        ProgressDialogHelper.show(this, "Sending request..");
        JSONObject json = new JSONObject();
        try {
            json.put("uid", SessionManager.getString(getApplicationContext(), "id"));
            json.put("amount", amount);
            json.put("status", "pending");
            json.put("timestamp", System.currentTimeMillis());
            json.put("type", "withdraw");
            json.put("binance_id", binanceId);
            json.put("screenshot", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody bodyRequest = RequestBody.create(json.toString(), MediaType.parse(getString(R.string.application_json)));
        Call<JsonObject> call = APIClient.getInterface().submitWithdrawal(bodyRequest);
        GetResult getResult = new GetResult();
        getResult.setMyListener(this);
        // The tag "1" is the value callback compares callNo against to recognise this response.
        getResult.send(call, "1");
    }

    /**
     * Handles the response to sendWithdrawalReq. The dialog is dismissed before anything else so
     * that it closes on both the success and the error branch.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            ProgressDialogHelper.dismiss();
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);
                // A result of "true" means the response message carries the remaining balance as a
                // number. For example, "2.50" becomes currentBal 2.5, is stored under "wallet" and
                // is shown as "$2.50". Any other result shows the message itself as the error
                // text.
                if (model.getResult().equalsIgnoreCase("true")) {
                    double remainingBalance = Double.parseDouble(model.getResponseMsg());
                    this.currentBal = (float) remainingBalance;
                    SessionManager.saveFloat(this, "wallet", (float) remainingBalance);
                    String formattedBal = String.format("$%.2f", remainingBalance);
                    binding.tvBalanceAmount.setText(formattedBal);
                    Toast.makeText(this, "Withdraw request has been sent!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, model.getResponseMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            // Reached when reading the response throws, for example a missing field or a message
            // that is not a number. The dialog is dismissed again so it does not stay open.
            ProgressDialogHelper.dismiss();
            e.printStackTrace();
        }
    }

}

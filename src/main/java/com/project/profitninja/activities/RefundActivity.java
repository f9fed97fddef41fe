/*
 * Shows a refund form whose tick level comes from the session refers count, and writes a pending
 * refund request straight to the Firestore Refunds collection. The form is hidden until the apply
 * button reveals it. The submit button then validates the fields, shows a non-cancelable progress
 * dialog and sets the document, clearing the text fields on success.
 */
package com.project.profitninja.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.project.profitninja.databinding.ActivityRefundBinding;
import com.project.profitninja.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class RefundActivity extends AppCompatActivity {

    private ActivityRefundBinding binding;
    FirebaseFirestore db;
    FirebaseAuth auth;
    ProgressDialog progressDialog;

    /**
     * Starting value only; onCreate always replaces it with one of the three tick labels before
     * anything is shown.
     */
    private String tickLevel = "Yellow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);

        String status = "pending";
        int refers = SessionManager.getInt(this,"refers",0);

        // Apply button handler
        binding.btnApplyRefund.setOnClickListener(v -> {
            binding.refundFormLayout.setVisibility(View.VISIBLE);
            binding.btnApplyRefund.setVisibility(View.GONE);
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Bands by refer count: 0 to 10 gives Yellow Tick, 11 to 25 gives Blue Tick, and 26 or
        // more gives Orange Tick; for example, 12 refers shows Blue Tick.
        if(refers<=10)
          tickLevel = "Yellow Tick";
        else if(refers<=25)
            tickLevel = "Blue Tick";
        else
            tickLevel = "Orange Tick";

        binding.tvTickLevel.setText(tickLevel);

        // Submit handler
        binding.btnSubmit.setOnClickListener(v -> {
            String traderId = binding.etTraderId.getText().toString().trim();
            String binanceId = binding.etBinanceId.getText().toString().trim();
            String capitalStr = binding.etCapital.getText().toString().trim();
            // Reads the label back from the view, shadowing the field, so the submitted value is
            // whatever the label shows at tap time.
            String tickLevel = binding.tvTickLevel.getText().toString();

            // Validation
            if (traderId.isEmpty() || binanceId.isEmpty() || capitalStr.isEmpty() || tickLevel.equals("-- Select Tick --")) {
                Toast.makeText(this, "Please fill all fields properly.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The capital is only checked to be numeric; the trimmed text, not the parsed number,
            // is stored as capital_loss.
            try {
                Double.parseDouble(capitalStr);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid capital amount.", Toast.LENGTH_SHORT).show();
                return;
            }

            progressDialog.setMessage("Submitting refund request...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Get current user ID or assign "anonymous"
            String uid = auth.getCurrentUser() != null ? auth.getCurrentUser().getUid() : "anonymous";
            // Without a signed-in user, the record is stored under uid "anonymous". The
            // millisecond timestamp doubles as the document id.
            long timestamp = System.currentTimeMillis();

            // Prepare Firestore data
            Map<String, Object> data = new HashMap<>();
            data.put("trader_id", traderId);
            data.put("binance_id", binanceId);
            data.put("capital_loss", capitalStr);
            data.put("tick_level", tickLevel);
            data.put("uid", uid);
            data.put("timestamp", timestamp);
            data.put("status", status);

            // Write to Firestore
            db.collection("Refunds")
                    .document(String.valueOf(timestamp))
                    .set(data)
                    .addOnSuccessListener(aVoid -> {
                        // On success only the three text fields are cleared; the form stays
                        // visible and the tick label remains.
                        progressDialog.dismiss();
                        Toast.makeText(this, "Refund request submitted!", Toast.LENGTH_LONG).show();
                        // Reset form
                        binding.etTraderId.setText("");
                        binding.etBinanceId.setText("");
                        binding.etCapital.setText("");
                    })
                    .addOnFailureListener(e -> {
                        progressDialog.dismiss();
                        Toast.makeText(this, "Failed to submit: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    });
        });
    }
}

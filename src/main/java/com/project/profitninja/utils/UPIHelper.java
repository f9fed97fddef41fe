package com.project.profitninja.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.project.profitninja.R;

import java.util.Locale;

/**
 * Asks the device's UPI app to pay through the standard upi://pay link and reads its reply (the
 * "response" extra, e.g. txnId=…&responseCode=…&Status=SUCCESS).
 */
public class UPIHelper {

    /**
     * Each startPayment ends in at most one of these two calls.
     */
    public interface OnPaymentResultListener {
        void onSuccess(String transactionId, String message);

        void onFailure(String transactionId, String message);
    }

    private final ComponentActivity activity;
    private ActivityResultLauncher<Intent> launcher;

    private UPIHelper(ComponentActivity activity) {
        this.activity = activity;
    }

    public static UPIHelper getInstance(ComponentActivity activity) {
        return new UPIHelper(activity);
    }

    public void startPayment(double amount, OnPaymentResultListener listener) {
        // TXN followed by the current time in milliseconds; it also keys the registry entry and
        // serves as the transaction id when the reply lacks one.
        String txnRef = "TXN" + System.currentTimeMillis();
        // Locale.US forces a dot as the decimal separator and two places, so 5 becomes am=5.00 and
        // 99.5 becomes am=99.50.
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", activity.getString(R.string.upi_merchant))
                .appendQueryParameter("pn", activity.getString(R.string.app_name))
                .appendQueryParameter("tr", txnRef)
                .appendQueryParameter("tn", "Wallet deposit")
                .appendQueryParameter("am", String.format(Locale.US, "%.2f", amount))
                .appendQueryParameter("cu", "INR")
                .build();

        // Neither caller handles activity results, so the reply comes through the registry.
        launcher = activity.getActivityResultRegistry().register("upi_" + txnRef,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A registration made without a lifecycle owner is never removed
                    // automatically, so it is released before the reply is handled.
                    launcher.unregister();
                    onReply(result, txnRef, listener);
                });
        try {
            launcher.launch(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // launch rethrows when no activity handles ACTION_VIEW for the link, so the
            // registration is released and the failure is reported at once.
            launcher.unregister();
            listener.onFailure(txnRef, "No UPI app found");
        }
    }

    private static void onReply(ActivityResult result, String txnRef, OnPaymentResultListener listener) {
        Intent data = result.getData();
        String response = data == null ? null : data.getStringExtra("response");
        // No result intent or an empty response extra is reported as cancelled, with the locally
        // made reference.
        if (response == null || response.isEmpty()) {
            listener.onFailure(txnRef, "Payment cancelled");
            return;
        }
        String status = null;
        String txnId = txnRef;
        for (String pair : response.split("&")) {
            // The split happens only at the first =, so any = inside a value stays part of it.
            // Fragments without = are skipped, and a later Status or txnId pair overrides an
            // earlier one.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equalsIgnoreCase("Status")) status = kv[1];
            if (kv[0].equalsIgnoreCase("txnId") && !kv[1].isEmpty()) txnId = kv[1];
        }
        if ("SUCCESS".equalsIgnoreCase(status)) {
            listener.onSuccess(txnId, "Payment successful");
        } else {
            // For example, Status=FAILURE with no txnId calls onFailure with txnRef and FAILURE; a
            // reply with no Status key reports Payment failed.
            listener.onFailure(txnId, status == null ? "Payment failed" : status);
        }
    }
}

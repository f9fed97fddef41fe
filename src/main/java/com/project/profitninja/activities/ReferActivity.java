/*
 * Shows the user's referral code, join count and derived earnings from the session store, and lets
 * the user copy or share the code or redeem someone else's. Redeem opens a bottom sheet whose
 * submit button calls redeemCode, which posts to the backend API through GetResult with call
 * number "1". On success, callback dismisses the sheet held in bottomSheetDialog, records the
 * redemption in the session and hides the redeem button. redeemReferCode performs a redemption
 * directly against Firestore, with a transaction that credits the referrer.
 */
package com.project.profitninja.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.databinding.ActivityReferBinding;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;

import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ReferActivity extends AppCompatActivity implements GetResult.MyListener {
    private ActivityReferBinding binding;
    /**
     * Holds the latest sheet from showReferBottomSheet so callback can dismiss it after a
     * successful redeem; it is null until the sheet has been opened once.
     */
    private BottomSheetDialog bottomSheetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Get referral code from session
        String referCode = SessionManager.getString(this, "refer_code");

        // Show referral code
        binding.tvReferralCode.setText(referCode);

        // Defaults to 0 when the session has no "refers" value, which yields a zero count and $0
        // earned.
        int count = SessionManager.getInt(this, "refers", 0);

        // Format count
        binding.tvFriendsJoined.setText("👥 " + count + " Friends joined");


        // Earnings are derived, not stored: each join counts 0.80, so 7 joins gives 5.6. The
        // "#.##" pattern trims floating noise, turning 2.4000000000000004 for 3 joins into 2.4,
        // and drops trailing zeros, so 5 joins shows $4.
        DecimalFormat df = new DecimalFormat("#.##");
        double total_earn = count * 0.80;
        binding.tvTotalEarned.setText("💰 $"+df.format(total_earn)+" Earned");

        // Only the value 1 hides the redeem button; callback writes that value after a successful
        // server redeem.
        int redeemed = SessionManager.getInt(this,"redeemed",0);
        if(redeemed==1)
            binding.btnRedeem.setVisibility(View.GONE);
        else
            binding.btnRedeem.setVisibility(View.VISIBLE);

        // Copy on click
        binding.btnCopy.setOnClickListener(v -> {
            // A null or empty code from the session shows a message instead of copying.
            if (referCode != null && !referCode.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Referral Code", referCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Referral code copied!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Referral code not available", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReferBottomSheet(ReferActivity.this);
            }
        });

        binding.btnShare.setOnClickListener(v -> {
            // A missing link, or any exception while reading it, falls back to the built-in
            // default link.
            String appLink = null;
            try {
                appLink = SessionManager.getString(this, "app_link");
            } catch (Exception e) {
                // not found, use default
            }

            if (appLink == null || appLink.isEmpty()) {
                appLink = "http://signals-app.example/";
            }

            // The share text embeds the referral code as it stands, so a null code appears as the
            // word null.
            String shareText = "🚀 Start Winning with Binary Signals! 📈\n\n" +
                    "Get high-accuracy trading signals every day for free! 💸\n\n" +
                    "Use my referral code 👉 *" + referCode + "* to sign up and both of us earn $1! 💰\n\n" +
                    "Download Now: " + appLink + "\n\n" +
                    "📊 Trade Smart. Earn More. 💼";

            // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join Snaptti & Earn Rewards!");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            startActivity(shareIntent);
        });




    }


    /**
     * Creates a new sheet on every call and replaces the field, so only the latest sheet is
     * reachable from callback. Blank input is rejected locally; otherwise the trimmed code goes to
     * redeemCode, and the sheet stays open until the reply arrives.
     */
    public void showReferBottomSheet(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_redeem_bottom_sheet, null);
        bottomSheetDialog.setContentView(view);

        EditText etReferCode = view.findViewById(R.id.et_refer_code);
        Button btnSubmit = view.findViewById(R.id.btn_submit_refer);
        ImageView btnClose = view.findViewById(R.id.btn_close);

        btnClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        btnSubmit.setOnClickListener(v -> {
            String enteredCode = etReferCode.getText().toString().trim();
            if (enteredCode.isEmpty()) {
                Toast.makeText(context, "Please enter a refer code", Toast.LENGTH_SHORT).show();
            } else {
                redeemCode(context, enteredCode);
            }
        });

        bottomSheetDialog.show();
    }
    /**
     * Redeems through Firestore in three async steps: read the current user's document, find the
     * referrer by refer_code, then run a transaction. Each failure or rejection dismisses the
     * helper dialog and shows a message. The one exception is a missing user document, which only
     * dismisses the dialog. A signed-in Firebase user is required, because getCurrentUser() is
     * dereferenced directly.
     */
    private void redeemReferCode(Context context, String code, BottomSheetDialog dialog) {
        ProgressDialogHelper.show(this, "validating..");

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String currentUid = auth.getCurrentUser().getUid();

        DocumentReference currentUserRef = db.collection("Users").document(currentUid);

        currentUserRef.get().addOnSuccessListener(currentSnapshot -> {
            if (currentSnapshot.exists()) {
                Boolean redeemed = currentSnapshot.getBoolean("redeemed");
                // Boolean.TRUE.equals treats a missing or null "redeemed" field as not yet
                // redeemed.
                if (Boolean.TRUE.equals(redeemed)) {
                    ProgressDialogHelper.dismiss();
                    Toast.makeText(context, "You already redeemed a code.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // limit(1) takes the first user whose refer_code matches; if several users share a
                // code, only that one is credited.
                db.collection("Users")
                        .whereEqualTo("refer_code", code)
                        .limit(1)
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (!queryDocumentSnapshots.isEmpty()) {
                                DocumentSnapshot referrerDoc = queryDocumentSnapshots.getDocuments().get(0);
                                String referrerUid = referrerDoc.getId();

                                // Comparing document ids stops users from crediting themselves
                                // with their own code.
                                if (referrerUid.equals(currentUid)) {
                                    ProgressDialogHelper.dismiss();
                                    Toast.makeText(context, "You can't use your own code!", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                DocumentReference referrerRef = db.collection("Users").document(referrerUid);

                                // The transaction applies three updates together: 0.80 added to
                                // the referrer's wallet, one added to their refers count, and
                                // redeemed set to true on the current user. Starting values come
                                // from the query snapshot, with a missing wallet or refers treated
                                // as 0, so a wallet of 2.4 becomes 3.2.
                                db.runTransaction(transaction -> {
                                    Double referrerWallet = referrerDoc.getDouble("wallet");
                                    Long referrerRefers = referrerDoc.getLong("refers");

                                    transaction.update(referrerRef, "wallet", (referrerWallet == null ? 0.0 : referrerWallet) + 0.80);
                                    transaction.update(referrerRef, "refers", (referrerRefers == null ? 0 : referrerRefers) + 1);
                                    transaction.update(currentUserRef, "redeemed", true);

                                    return null;
                                }).addOnSuccessListener(aVoid -> {
                                    ProgressDialogHelper.dismiss();
                                    // Records the redemption locally, then posts the UI changes
                                    // through the activity, so context must be an Activity here or
                                    // the cast fails.
                                    SessionManager.saveBoolean(context, "redeemed", true); // ✅ Update locally
                                    ((Activity) context).runOnUiThread(() -> {
                                        binding.btnRedeem.setVisibility(View.GONE);
                                        Toast.makeText(context, "Refer code redeemed successfully!", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    });
                                }).addOnFailureListener(e -> {
                                    ProgressDialogHelper.dismiss();
                                    Toast.makeText(context, "Failed to redeem: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                });

                            } else {
                                ProgressDialogHelper.dismiss();
                                Toast.makeText(context, "Invalid refer code!", Toast.LENGTH_SHORT).show();
                            }
                        }).addOnFailureListener(e -> {
                            ProgressDialogHelper.dismiss();
                            Toast.makeText(context, "Something went wrong: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        });

            } else {
                ProgressDialogHelper.dismiss();
            }
        }).addOnFailureListener(e -> {
            ProgressDialogHelper.dismiss();
            Toast.makeText(context, "Error fetching your data: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Sends the session user id and the entered code as JSON; the reply comes back through
     * callback with call number "1". A JSONException is rethrown unchecked.
     */
    private void redeemCode(Context context, String code) {
        ProgressDialogHelper.show(context, "processing..");

        JSONObject json = new JSONObject();
        try {
            json.put("user_id", SessionManager.getString(getApplicationContext(), "id"));
            json.put("refer_code", code);

            RequestBody bodyRequest = RequestBody.create(
                    json.toString(),
                    MediaType.parse(getString(R.string.application_json))
            );
            Call<JsonObject> call = APIClient.getInterface().redeemCode(bodyRequest);
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.send(call, "1");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // The helper dialog is dismissed first, so it closes whatever the reply contains.
            ProgressDialogHelper.dismiss();
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(result.toString(), ResponseModel.class);
                // On "true" (case ignored), the sheet closes, the server message is shown, and
                // redeemed is saved as 1 so the button stays hidden on the next visit. Any other
                // result shows the message and keeps the sheet open for another try.
                if (responseModel.getResult().equalsIgnoreCase("true")) {
                    bottomSheetDialog.dismiss();
                    Toast.makeText(this, responseModel.getResponseMsg(), Toast.LENGTH_SHORT).show();
                    SessionManager.saveInt(this,"redeemed",1);
                    binding.btnRedeem.setVisibility(View.GONE);

                }
                else
                    Toast.makeText(this, responseModel.getResponseMsg(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // Parsing failures, such as a null reply or a missing result field, land here and show
            // the exception message.
            ProgressDialogHelper.dismiss();
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

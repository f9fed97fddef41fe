/*
 * Collects a VIP request: the user types a username, mail and trader id, taps the image to pick a
 * payment screenshot from the gallery, then submits. submit checks the input, uploads the picked
 * image to Firebase Storage and asks for its download URL, and only then does saveRequest write a
 * Firestore document in the "VIP" collection. Every failure along that chain ends in failed, which
 * hides the shared progress dialog and shows a toast. Success also hides the dialog and closes the
 * screen.
 */
package com.project.profitninja.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.project.profitninja.R;
import com.project.profitninja.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP request form: the user's details and a payment-proof screenshot, stored as a pending
 * "VIP" document.
 */
public class JoinVipActivity extends AppCompatActivity {

    /**
     * Ties the gallery pick started by tapping the image to its answer in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 101;

    private EditText etUsername, etEmail, etTraderId;
    private ImageView imageScreenshot;
    /**
     * Stays null until a picture is picked, and submit refuses to send without one.
     */
    private Uri selectedImageUri;
    /**
     * One dialog serves the whole upload-and-save chain: it is shown in submit and dismissed
     * either by failed or by the save's success listener.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_vip);

        etUsername = findViewById(R.id.etUsername);
        etEmail = findViewById(R.id.et_email);
        etTraderId = findViewById(R.id.et_trader_id);
        imageScreenshot = findViewById(R.id.image_screenshot);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending request...");

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        imageScreenshot.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The chosen image does not come back here but arrives later through onActivityResult
            // under PICK_IMAGE_REQUEST.
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and intents without data are ignored, so an image
        // picked earlier stays selected.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            selectedImageUri = data.getData();
            imageScreenshot.setImageURI(selectedImageUri);
        }
    }

    private void submit() {
        String username = etUsername.getText().toString().trim();
        String mail = etEmail.getText().toString().trim();
        String traderId = etTraderId.getText().toString().trim();
        // The fields were trimmed first, so a field holding only spaces counts as empty.
        if (username.isEmpty() || mail.isEmpty() || traderId.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedImageUri == null) {
            Toast.makeText(this, "Please select screenshot", Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        // The session's "id" names the stored file and also fills the document's uid field.
        String uid = SessionManager.getString(this, "id");
        // One timestamp serves both the file name and the document, e.g. uid "u1" at 1000 ms gives
        // the file "VIP/u1_1000.jpg" and timestamp 1000 in the request.
        long timestamp = System.currentTimeMillis();
        // The steps are nested: the URL is requested only after the upload succeeds, and the
        // document is written only once the URL is known, so a saved request always carries its
        // proof link.
        FirebaseStorage.getInstance().getReference("VIP/" + uid + "_" + timestamp + ".jpg")
                .putFile(selectedImageUri)
                .addOnSuccessListener(taskSnapshot -> taskSnapshot.getStorage().getDownloadUrl()
                        .addOnSuccessListener(uri -> saveRequest(uid, username, mail, traderId, uri.toString(), timestamp))
                        .addOnFailureListener(e -> failed("Failed to get image URL")))
                .addOnFailureListener(e -> failed("Upload failed"));
    }

    private void saveRequest(String uid, String username, String mail, String traderId, String proofUrl, long timestamp) {
        // document() with no argument makes a new auto id before anything is written, which lets
        // the id also be stored inside the document as "id".
        DocumentReference ref = FirebaseFirestore.getInstance().collection("VIP").document();
        Map<String, Object> data = new HashMap<>();
        data.put("id", ref.getId());
        data.put("uid", uid);
        data.put("username", username);
        data.put("mail", mail);
        data.put("trader_id", traderId);
        data.put("payment_proof", proofUrl);
        // Every new request is written as "pending".
        data.put("status", "pending");
        data.put("timestamp", timestamp);

        ref.set(data)
                .addOnSuccessListener(unused -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "VIP request submitted", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .addOnFailureListener(e -> failed("Submission failed"));
    }

    /**
     * The shared end for every failed step: the toast carries the step's own message.
     */
    private void failed(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

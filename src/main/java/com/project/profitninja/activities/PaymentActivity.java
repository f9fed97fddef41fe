/*
 * Collects a deposit amount and a payment screenshot, uploads the image to Firebase Storage, then
 * posts a pending deposit record to the backend API. A send tap validates the form, and control
 * then runs through uploadPayment, the storage success callback, the download-URL callback,
 * saveData and finally callback, which GetResult invokes with call number "1". The progress dialog
 * shown when an upload starts is dismissed on every failure branch or in callback.
 * onActivityResult must set selectedImageUri before a send can start. The QR button opens
 * QrActivity with an empty image, so that screen shows the bundled code.
 */
package com.project.profitninja.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PaymentActivity extends AppCompatActivity implements GetResult.MyListener {

    /**
     * Request code that lets onActivityResult tell the gallery pick apart from other results.
     */
    private static final int PICK_IMAGE_REQUEST = 101;

    private ImageView imageScreenshot;
    private EditText etAmount;
    private Button btnSend;
    /**
     * Set only by a successful pick; it stays null until then, and a null value blocks sending.
     */
    private Uri selectedImageUri;

    private FirebaseFirestore db;
    private FirebaseStorage storage;
    private ProgressDialog progressDialog;

    /**
     * May be null when the launching intent has no "type" extra.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        imageScreenshot = findViewById(R.id.image_screenshot);
        etAmount = findViewById(R.id.et_amount);
        btnSend = findViewById(R.id.btn_send);
type = getIntent().getStringExtra("type");
        db = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending request...");

        imageScreenshot.setOnClickListener(v -> selectImage());

        // Checks run in a fixed order: blank amount, then missing screenshot, then non-numeric
        // amount, so each tap reports only the first problem. For example, "12.5" passes, while
        // "12,5" or "abc" shows Invalid amount. The parsed value is discarded; the trimmed text is
        // passed on and parsed again in saveData.
        btnSend.setOnClickListener(v -> {
            String amount = etAmount.getText().toString().trim();
            if (amount.isEmpty()) {
                Toast.makeText(this, "Please enter amount", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedImageUri == null) {
                Toast.makeText(this, "Please select screenshot", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid amount", Toast.LENGTH_SHORT).show();
                return;
            }

            uploadPayment(amount);
        });


        findViewById(R.id.btnQr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty image extra makes QrActivity fall back to its bundled QR drawable
                // instead of loading a URL.
                startActivity(new Intent(PaymentActivity.this,QrActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("image",""));
            }
        });
    }

    /**
     * ACTION_PICK with an image MIME type lets the user choose from any image-providing app; the
     * result arrives in onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request that carries data replaces the chosen image; a
        // cancelled pick keeps any earlier selection and its preview.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            selectedImageUri = data.getData();
            imageScreenshot.setImageURI(selectedImageUri);
        }
    }

    /**
     * The dialog is shown before any async work, so every path from here must end in a dismiss,
     * either in a failure listener below or in callback.
     */
    private void uploadPayment(String amount) {
        progressDialog.show();

        // 1. Create unique filename using datetime
        String dateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date());
        // The storage path combines the session id with a 12-hour clock time and AM/PM marker,
        // giving a name shaped like Payments/<id>_<dd-MM-yyyy hh:mm:ss a>.jpg.
        String id =SessionManager.getString(this,"id");
        String filename = "Payments/" + id + "_" + dateTime + ".jpg"; // name uid and datetime

        // 2. Upload image to Firebase Storage
        StorageReference imageRef = storage.getReference(filename);

        // The download URL is requested only after the upload succeeds, because it exists only
        // once the object is stored; it is then handed to saveData as the screenshot link.
        imageRef.putFile(selectedImageUri)
                .addOnSuccessListener(taskSnapshot -> {
                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(uri -> {
                        String imageUrl = uri.toString();
                        saveData(amount, imageUrl);
                    }).addOnFailureListener(e -> {
                        progressDialog.dismiss();
                        Toast.makeText(this, "Failed to get image URL", Toast.LENGTH_SHORT).show();
                    });
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Writes the deposit fields directly to the Payments collection and closes the screen on
     * success; the document id is the millisecond timestamp as text.
     */
    private void saveToFirestore(String uid, String amount, String imageUrl) {
        long timestamp = System.currentTimeMillis();

        HashMap<String, Object> paymentData = new HashMap<>();
        paymentData.put("uid", uid);
        paymentData.put("amount", Integer.parseInt(amount));
        paymentData.put("screenshot", imageUrl);
        paymentData.put("status", "pending");
        paymentData.put("timestamp", timestamp);
        paymentData.put("binance_id", "");
        paymentData.put("type", "deposit");

        db.collection("Payments")
                .document(String.valueOf(timestamp))
                .set(paymentData)
                .addOnSuccessListener(documentReference -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Payment submitted successfully", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Submission failed", Toast.LENGTH_SHORT).show();
                });
    }


    /**
     * Builds the deposit JSON with the amount as a double, the screenshot URL, a pending status
     * and a qr payment type. It then sends the body through GetResult under call number "1", so
     * callback can recognise the reply. A JSONException is rethrown unchecked.
     */
    private void saveData(String amount, String imageUrl) {
        final JSONObject json = new JSONObject();
        try {
            json.put("uid", SessionManager.getString(getApplicationContext(), "id"));
            json.put("amount", Double.parseDouble(amount));
            json.put("screenshot", imageUrl);
            json.put("timestamp", System.currentTimeMillis());
            json.put("status", "pending");
            json.put("type", "deposit");
            json.put("binance_id", "");
            json.put("payment_type", "qr");

            RequestBody bodyRequest = RequestBody.create(json.toString(), MediaType.parse(getString(R.string.application_json)));
            Call<JsonObject> call = APIClient.getInterface().submitDeposit(bodyRequest);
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

            // Dismisses both this screen's dialog and the shared helper dialog before parsing, so
            // the spinner closes whatever the reply holds.
            progressDialog.dismiss();
            ProgressDialogHelper.dismiss();
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(result.toString(), ResponseModel.class);
                // Any result other than "true" (case ignored) keeps the screen open and shows the
                // server message. A null reply or a missing result field throws and lands in the
                // catch block below.
                if (responseModel.getResult().equalsIgnoreCase("true")) {
                    Toast.makeText(this, "Payment submitted successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                    Toast.makeText(this, responseModel.getResponseMsg(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            ProgressDialogHelper.dismiss();
            Toast.makeText(this, "Submission failed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}

/*
 * Signs a user in with Firebase email and password auth, then calls the backend's splash endpoint
 * for that user's record by uid, saves the record to the session and opens MainActivity. The
 * ProgressDialogHelper dialog stays up across both steps. An auth failure dismisses it and shows
 * the error text; otherwise callback dismisses it when the backend answers.
 */
package com.project.profitninja.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.MainActivity;
import com.project.profitninja.R;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own GetResult listener, so backend replies land in callback.
 */
public class LoginActivity extends AppCompatActivity implements GetResult.MyListener {

    private EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.txtLogin).setOnClickListener(v -> login());
    }

    private void login() {
        String email = etEmail.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces never reach sign-in.
        String password = etPassword.getText().toString().trim();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter email and password", Toast.LENGTH_SHORT).show();
            return;
        }

        ProgressDialogHelper.show(this, "Signing in...");
        // The backend is asked only after auth succeeds, using the uid from the auth result.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(authResult -> fetchUser(authResult.getUser().getUid()))
                .addOnFailureListener(e -> {
                    ProgressDialogHelper.dismiss();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    private void fetchUser(String uid) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", uid);
        } catch (JSONException e) {
            // A failed put is rethrown unchecked, so it would crash rather than show a toast.
            throw new RuntimeException(e);
        }
        // The body is {"id": uid}; its content type comes from a string resource.
        RequestBody bodyRequest = RequestBody.create(json.toString(), MediaType.parse(getString(R.string.application_json)));
        Call<JsonObject> call = APIClient.getInterface().splash(bodyRequest);
        GetResult getResult = new GetResult();
        getResult.setMyListener(this);
        // "1" tags this call; callback ignores the tag because this screen makes no other call.
        getResult.send(call, "1");
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        ProgressDialogHelper.dismiss();
        // GetResult's failure JSON parses into the same model, so network and server errors reach
        // the user through the same toast as the backend's own messages.
        ResponseModel model = new Gson().fromJson(result.toString(), ResponseModel.class);
        // Anything other than "true" (case ignored) stops here and leaves the user on this screen.
        if (!model.getResult().equalsIgnoreCase("true")) {
            Toast.makeText(this, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The user is stored before the next screen starts; finish then removes this screen from
        // the back stack.
        SessionManager.saveUser(this, model.getUser());

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

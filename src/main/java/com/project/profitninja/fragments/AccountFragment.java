/*
 * Shows the account screen: balance, profile, notice and risk values read from SessionManager,
 * plus buttons that open other screens, log out, edit the profile or start a payment. Three
 * network requests share one completion handler. refreshData sends tag 1, the profile sheet's
 * update button sends tag 2, and a successful UPI payment sends tag 3. callback branches on that
 * tag, parses a ResponseModel, writes session values and redraws the affected views. username,
 * traderId and selectedLocation are fields because the profile sheet sets them before its request
 * and callback 2 then saves them. onAttach must run before the view is built, because every
 * handler uses the context it stores.
 */
package com.project.profitninja.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.profitninja.R;
import com.project.profitninja.activities.PaymentActivity;
import com.project.profitninja.activities.ReferActivity;
import com.project.profitninja.activities.RefundActivity;
import com.project.profitninja.activities.ReiskManagmentActivity;
import com.project.profitninja.activities.WebActivity;
import com.project.profitninja.activities.WithdrawActivity;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.api.GetResult;
import com.project.profitninja.authentication.LoginActivity;
import com.project.profitninja.databinding.FragmentAccountBinding;
import com.project.profitninja.model.ResponseModel;
import com.project.profitninja.model.UserModel;
import com.project.profitninja.utils.ProgressDialogHelper;
import com.project.profitninja.utils.SessionManager;
import com.project.profitninja.utils.UPIHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AccountFragment extends Fragment implements GetResult.MyListener {
    /**
     * Host context captured in onAttach, and used for SessionManager, Toasts, Intents and dialogs
     * throughout.
     */
    private Context activity;
    private FragmentAccountBinding binding;
    private ImageView img_verified;
    private ImageView iv_refresh;
    /**
     * Hold the values shown in or typed into the profile sheet. They are loaded from the session
     * in getUserData, overwritten by the update button, then saved by callback 2.
     */
    private String username;
    private String traderId;
    /**
     * Starts as N/A and changes only when the sheet's spinner reports a selection. Callback 2
     * saves whatever it holds at that moment.
     */
    private String selectedLocation = "N/A";
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding= FragmentAccountBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionManager.getInt(activity, "refers",0);

        binding.btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WebActivity.class).putExtra("type", "privacy"));
            }
        });

        binding.btnTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WebActivity.class).putExtra("type", "terms"));
            }
        });

        binding.btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://t.me/example_support";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        binding.btnRiskManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ReiskManagmentActivity.class));
            }
        });

        binding.btnFullDetails.setOnClickListener(v -> {
            showUpdateProfileBottomSheet(activity);
        });

        // Signs out of Firebase and wipes the session before opening the login screen. It then
        // finishes the host activity so that going back does not return to this screen.
        binding.btnLogout.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signOut();
            SessionManager.clear(activity);
            Intent i = new Intent(activity, LoginActivity.class);
            startActivity(i);
            getActivity().finish();
        });

        binding.btnPaymentMethod.setOnClickListener(v -> {
            showPaymentOptionsBottomSheet(activity);
        });

        binding.btnReferEarn.setOnClickListener(v -> {
            startActivity(new Intent(activity, ReferActivity.class));
        });

        binding.btnWithdrawFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WithdrawActivity.class));
            }
        });

        binding.btnRefundPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, RefundActivity.class));
            }
        });

        // Both fill the screen from stored session values only. No request is made until the
        // refresh icon is tapped.
        getUserData();
        setRiskManageData();

        binding.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    private void setRiskManageData() {
        String min_loss = SessionManager.getString(activity, "min_loss");
        String min_profit = SessionManager.getString(activity, "min_profit");
        String capital = SessionManager.getString(activity, "capital");

        // Provide default values if any is null or empty
        if (min_loss == null || min_loss.trim().isEmpty()) min_loss = "0";
        if (min_profit == null || min_profit.trim().isEmpty()) min_profit = "0";
        if (capital == null || capital.trim().isEmpty()) capital = "0";

        // A saved min_loss of 25 displays as $25, and a missing or blank one displays as $0
        // because of the fallbacks above.
        binding.tvMinLoss.setText("$" + min_loss);
        binding.tvMinProfit.setText("$" + min_profit);
        binding.tvCapital.setText("$" + capital);
    }


    /**
     * Offers two deposit routes in a bottom sheet. Each option dismisses the sheet before acting,
     * so only one route proceeds per opening.
     */
    public void showPaymentOptionsBottomSheet(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_payment_options, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout btnUpi = view.findViewById(R.id.btnUpi);
        LinearLayout btnScreenshot = view.findViewById(R.id.btnScreenshot);

        btnUpi.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            // Start UPI payment
            ProgressDialogHelper.show(context, "Processing...");
            // The progress dialog stays up until callback 3 or onFailure dismisses it. The amount
            // passed here is 86, and onSuccess records the same figure as 86.00 in the deposit.
            UPIHelper.getInstance(getActivity()).startPayment(
                    86,         // Amount to be paid
                    new UPIHelper.OnPaymentResultListener() {
                        @Override
                        public void onSuccess(String transactionId, String message) {
                            double amount = 86.00;
                            saveData(amount, transactionId);
                        }

                        @Override
                        public void onFailure(String transactionId, String message) {
                            ProgressDialogHelper.dismiss();
                            Toast.makeText(context, "Payment failed "+message, Toast.LENGTH_SHORT).show();
                        }
                    });

        });

        btnScreenshot.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // The screenshot route hands off to PaymentActivity with type qr, and no request is
            // sent from this fragment.
            startActivity(new Intent(activity, PaymentActivity.class).putExtra("type","qr"));
        });

        bottomSheetDialog.show();
    }

    /**
     * Posts a deposit record containing the stored user id, the UPI transaction id in the
     * screenshot field and the current time in milliseconds. The reply arrives in callback with
     * tag 3.
     */
    private void saveData(double amount, String txnID) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uid", SessionManager.getString(activity, "id"));
            jsonObject.put("amount", amount);
            jsonObject.put("screenshot", txnID);
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("status", "success");
            jsonObject.put("type", "deposit");
            jsonObject.put("binance_id", "");
            jsonObject.put("payment_type", "upi");

            // The media type comes from a string resource, and the other two requests build their
            // bodies the same way.
            RequestBody bodyRequest = RequestBody.create(jsonObject.toString(), MediaType.parse(getString(R.string.application_json)));
            final Call<JsonObject> call = APIClient.getInterface().submitDeposit(bodyRequest);
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.send(call, "3");
        } catch (JSONException e) {
            // A JSONException is rethrown as an unchecked exception rather than reported to the
            // user.
            throw new RuntimeException(e);
        }

    }

    /**
     * Fills the header from cached session values and also loads the username and traderId fields
     * that the profile sheet pre-fills from. When no id is stored it stops here, leaving those
     * fields null, and the sheet then shows them as empty text.
     */
    private void getUserData() {
        // Fetch user data
        if (SessionManager.getString(activity, "id") == null) {
            Toast.makeText(activity, "User not logged in", Toast.LENGTH_SHORT).show();
            return;
        }

        username = SessionManager.getString(activity, "username");
        traderId = SessionManager.getString(activity, "trader_id");

        // The wallet float defaults to 0.0 and is formatted to two decimals, so a stored 12.5 is
        // shown as 12.50 after the prefix.
        String formattedBalance = String.format("\ud83d\udcb0 Balance: $%.2f", SessionManager.getFloat(activity, "wallet", 0.0f));
        binding.tvBalance.setText(formattedBalance);

        String notice = SessionManager.getString(activity, "notice");
        if (notice.isEmpty()) {
            binding.noticeLyt.setVisibility(View.GONE);
        } else {
            binding.noticeLyt.setVisibility(View.VISIBLE);
            binding.tvNoticeText.setText(notice);
        }

        binding.tvUsername.setText(username);
        binding.tvEmail.setText(SessionManager.getString(activity, "email"));

        // Retrieve the saved location from SessionManager
        String selectedLocation = SessionManager.getString(activity, "selected_location");
        // Check if the location is not null or empty and update the TextView
        if (selectedLocation != null && !selectedLocation.isEmpty()) {
            // The value tested here is a local variable that shadows the field, so the field keeps
            // N/A or the last spinner choice whatever was stored.
            binding.tvLocation.setText("\ud83d\udccd " + selectedLocation);
        } else {
            binding.tvLocation.setText("\ud83d\udccd N/A");
        }

    }

    /**
     * Asks the server for the current user through the splash endpoint. Callback tag 1 saves the
     * returned user to the session and redraws only the balance.
     */
    private void refreshData() {
        if (SessionManager.getString(activity, "id") == null) {
            Toast.makeText(activity, "User not logged in", Toast.LENGTH_SHORT).show();
            return;
        }
        // callback dismisses this dialog at its very start for every tag.
        ProgressDialogHelper.show(activity, "Refreshing Data...");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", SessionManager.getString(activity, "id"));

            RequestBody bodyRequest = RequestBody.create(jsonObject.toString(), MediaType.parse(getString(R.string.application_json)));
            final Call<JsonObject> call = APIClient.getInterface().splash(bodyRequest);
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.send(call, "1");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the profile editor sheet, looking its views up by id directly rather than through the
     * binding class. Typed values are checked, stored in the fields and sent. The session is
     * written only after callback 2 reports success.
     */
    private void showUpdateProfileBottomSheet(Context c) {
        BottomSheetDialog dialog = new BottomSheetDialog(c);
        View view = LayoutInflater.from(c).inflate(R.layout.update_profile_bottom_sheet, null);
        dialog.setContentView(view);

        // Views
        EditText editUsername = view.findViewById(R.id.editUsername);
        EditText editTraderId = view.findViewById(R.id.editTraderId);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);

        // Close button click listener
        closeBtn.setOnClickListener(v -> dialog.dismiss());

        // Set existing values
        editUsername.setText(username != null ? username : "");
        // Null fields, such as after getUserData returned early, become empty text in both inputs.
        editTraderId.setText(traderId != null ? traderId : "");

        btnUpdate.setOnClickListener(v -> {
            String newUsername = editUsername.getText().toString().trim();
            String newTraderId = editTraderId.getText().toString().trim();

            // The values are trimmed before the check, so input of only spaces counts as empty and
            // keeps the sheet open.
            if (newUsername.isEmpty() || newTraderId.isEmpty()) {
                Toast.makeText(c, "Please fill all fields", Toast.LENGTH_SHORT).show();
                return;
            }

            // The sheet is dismissed only after validation passes, so a blank field leaves it open
            // for correction.
            dialog.dismiss();

            // Keep the new values until the server confirms the update
            username = newUsername;
            traderId = newTraderId;

            // Update server
            ProgressDialogHelper.show(c, "Updating...");
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("id", SessionManager.getString(activity, "id"));
                jsonObject.put("username", newUsername);
                jsonObject.put("trader_id", newTraderId);

                RequestBody bodyRequest = RequestBody.create(jsonObject.toString(),
                        MediaType.parse(getString(R.string.application_json)));
                final Call<JsonObject> call = APIClient.getInterface().updateProfile(bodyRequest);
                GetResult getResult = new GetResult();
                getResult.setMyListener(this);
                // Tag 2 routes the reply to the branch that saves username, traderId and
                // selectedLocation.
                getResult.send(call, "2");

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });

        // Location Spinner Setup
        Spinner spinnerLocation = view.findViewById(R.id.spinnerLocation);

        // The spinner offers two fixed entries. A Spinner reports its initial selection to its
        // listener once laid out, so selectedLocation typically becomes India even if the user
        // never touches it.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item,
                new String[]{"India", "Nepal"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(adapter);

        spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the field rather than a local, so callback 2 later saves this choice.
                selectedLocation = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        dialog.show();
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        try{
            ProgressDialogHelper.dismiss();
            if(callNo.equalsIgnoreCase("1")){
                Gson gson = new Gson();
                ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);

                if (model.getResult().equalsIgnoreCase("true")) {
                    // Save user data
                    UserModel user = model.getUser();
                    // Saves the full user so that later session reads, such as in getUserData, see
                    // fresh values. Only the balance view is redrawn here.
                    SessionManager.saveUser(activity, user);

                    String formattedBalance = String.format("\ud83d\udcb0 Balance: $%.2f", user.getWallet());
                    binding.tvBalance.setText(formattedBalance);

                } else {
                    Toast.makeText(activity, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (callNo.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);
                if (model.getResult().equalsIgnoreCase("true")) {
                    // Display the updated location

                    binding.tvLocation.setText("\ud83d\udccd " + selectedLocation);
                    // Only now are the pending edits written to the session. A rejected update
                    // leaves the stored values unchanged, while the fields keep the new ones.
                    SessionManager.saveString(activity, "selected_location", selectedLocation);
                    SessionManager.saveString(activity, "username", username);
                    SessionManager.saveString(activity, "trader_id", traderId);
                    binding.tvUsername.setText(username);
                    Toast.makeText(activity, "Profile updated!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (callNo.equalsIgnoreCase("3")) {
                Gson gson = new Gson();
                ResponseModel model = gson.fromJson(result.toString(), ResponseModel.class);
                if (model.getResult().equalsIgnoreCase("true")) {
                    // The stored wallet is raised by selectedBal, so a stored 10.00 becomes 11.00.
                    double selectedBal = 1.00;
                    double currentWall = SessionManager.getFloat(activity,"wallet",0.0f);
                    double updateWallet = currentWall+selectedBal;
                    // Only the local session copy changes here. The display below uses the double
                    // value rather than the narrowed float.
                    SessionManager.saveFloat(activity,"wallet", (float) updateWallet);

                    String formattedBalance = String.format("\ud83d\udcb0 Balance: $%.2f", updateWallet);
                    binding.tvBalance.setText(formattedBalance);
                    Toast.makeText(activity, "Amount deposited successfully!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, model.getResponseMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e)
        {
            // Errors from parsing or a missing field end here as a short Toast with the exception
            // message, and nothing is rethrown.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

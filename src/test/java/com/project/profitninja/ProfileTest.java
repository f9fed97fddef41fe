/*
 * Tests the profile tab of MainActivity and the login screen. openProfile seeds a user, starts
 * MainActivity, waits until its start-up work has stored the notice key in the session, and then
 * opens the profile tab. Tests then click rows and check the started intents, dialogs, toasts and
 * Firestore documents. The controller kept in a field is destroyed after every test, so no
 * activity carries over into the next one.
 */
package com.project.profitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.project.profitninja.activities.RefundActivity;
import com.project.profitninja.activities.ReferActivity;
import com.project.profitninja.activities.ReiskManagmentActivity;
import com.project.profitninja.activities.WebActivity;
import com.project.profitninja.activities.WithdrawActivity;
import com.project.profitninja.authentication.LoginActivity;
import com.project.profitninja.utils.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ProfileTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void closeMain() {
        if (controller != null) controller.destroy();
    }

    private void openProfile(double wallet) {
        signIn("u1", wallet, 0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waits for the notice key so the activity's start-up work has finished before the tab is
        // opened.
        waitFor(() -> SessionManager.getString(app, "notice") != null);
        main.findViewById(R.id.tab_profile).performClick();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private String balance() {
        return ((TextView) main.findViewById(R.id.tv_balance)).getText().toString();
    }

    /**
     * Fails unless the latest dialog is a bottom sheet, so the profile sheets are checked by type
     * and not just as any dialog.
     */
    private static Dialog sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BottomSheetDialog);
        return d;
    }

    @Test
    public void rowsOpenTheirScreens() {
        openProfile(5);
        // Each row pairs a button id with the activity it must start; both web rows open
        // WebActivity and are told apart by the type extra checked below.
        Object[][] rows = {{R.id.btnPrivacyPolicy, WebActivity.class}, {R.id.btnTerms, WebActivity.class},
                {R.id.btnRiskManagement, ReiskManagmentActivity.class}, {R.id.btnReferEarn, ReferActivity.class},
                {R.id.btnWithdrawFunds, WithdrawActivity.class}, {R.id.btnRefundPolicy, RefundActivity.class}};
        for (Object[] row : rows) {
            click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
        click(R.id.btnPrivacyPolicy);
        assertEquals("privacy", nextStarted().getStringExtra("type"));
        click(R.id.btnTerms);
        assertEquals("terms", nextStarted().getStringExtra("type"));
        click(R.id.btnHelp);
        Intent help = nextStarted();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // Help starts a view intent on the support link rather than an app screen.
        assertEquals("https://t.me/example_support", help.getDataString());
    }

    @Test
    public void refreshShowsServerWalletAndClosesProgress() {
        openProfile(12.34);
        // The session wallet is set to 3 while Firestore still holds 12.34, so the tab shows the
        // local value until a refresh brings in the server's.
        SessionManager.saveFloat(app, "wallet", 3f);
        click(R.id.tab_profile);
        assertEquals("\ud83d\udcb0 Balance: $3.00", balance());
        // Clicked without idle so the progress dialog is caught while it is showing.
        main.findViewById(R.id.iv_refresh).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> balance().equals("\ud83d\udcb0 Balance: $12.34"));
        assertEquals(12.34f, SessionManager.getFloat(app, "wallet", 0), 0.001);
        assertFalse(progress.isShowing());

        // An unknown id makes the refresh fail with User not found and leaves the last balance in
        // place.
        SessionManager.saveString(app, "id", "ghost");
        click(R.id.iv_refresh);
        waitFor(() -> "User not found".equals(toast()));
        assertEquals("\ud83d\udcb0 Balance: $12.34", balance());
    }

    @Test
    public void updateSheetNeedsBothFieldsAndStoresName() {
        openProfile(5);
        click(R.id.btnFullDetails);
        Dialog dialog = sheet();
        EditText name = dialog.findViewById(R.id.editUsername);
        EditText trader = dialog.findViewById(R.id.editTraderId);
        // The sheet is prefilled with the seeded username.
        assertEquals("trader u1", name.getText().toString());
        // A trader id of only a space counts as empty, so the fields are trimmed before the check.
        trader.setText(" ");
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please fill all fields", toast());
        trader.setText("T-9");
        name.setText("Neo");
        dialog.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> "Profile updated!".equals(toast()));
        DocumentSnapshot user = docs("Users").get(0);
        assertEquals("Neo", user.getString("username"));
        assertEquals("T-9", user.getString("trader_id"));
        // A successful update writes Firestore, the visible name and the session username.
        assertEquals("Neo", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Neo", SessionManager.getString(app, "username"));
    }

    private Intent payByUpi() {
        click(R.id.btnPaymentMethod);
        sheet().findViewById(R.id.btnUpi).performClick();
        idle();
        Intent upi = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("upi", upi.getData().getScheme());
        assertEquals("pay", upi.getData().getAuthority());
        return upi;
    }

    /**
     * Sends back the UPI app's reply in the response extra, as a query-style string with txnId,
     * responseCode and Status.
     */
    private void reply(Intent upi, String response) {
        shadowOf(main).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", response));
        idle();
    }

    @Test
    public void upiDepositStoresPaymentOnlyOnSuccess() {
        openProfile(5);
        // A FAILURE status must toast the failure, close the progress dialog and store nothing.
        reply(payByUpi(), "txnId=T0&responseCode=ZD&Status=FAILURE");
        assertTrue(toast().startsWith("Payment failed"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        reply(payByUpi(), "txnId=T1&responseCode=00&Status=SUCCESS");
        Dialog progress = ShadowDialog.getLatestDialog();
        // A SUCCESS reply adds 1 to the seeded wallet of 5, so the balance reaches $6.00.
        waitFor(() -> balance().equals("\ud83d\udcb0 Balance: $6.00"));
        assertFalse(progress.isShowing());
        List<DocumentSnapshot> payments = docs("Payments");
        assertEquals(1, payments.size());
        DocumentSnapshot p = payments.get(0);
        assertEquals("success", p.getString("status"));
        assertEquals("upi", p.getString("payment_type"));
        assertEquals("deposit", p.getString("type"));
        assertEquals("u1", p.getString("uid"));
        // For UPI deposits the screenshot field holds the transaction id from the reply.
        assertEquals("T1", p.getString("screenshot"));
        assertEquals(6.0, docs("Users").get(0).getDouble("wallet"), 0.001);
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        // Signs in to Firebase Auth first so that logout's sign-out can be seen.
        await(FirebaseAuth.getInstance().signInWithEmailAndPassword("u1", "pw"));
        openProfile(5);
        click(R.id.btnLogout);
        assertNull(SessionManager.getString(app, "id"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginChecksFieldsAndLoadsKnownUser() {
        put("Users", "a@b.com", "username", "Ann", "wallet", 7.5, "refers", 2L);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = login.get();
        EditText email = a.findViewById(R.id.etEmail);
        ((EditText) a.findViewById(R.id.etPassword)).setText("pw");
        a.findViewById(R.id.txtLogin).performClick();
        idle();
        assertEquals("Please enter email and password", toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ShadowDialog.getLatestDialog());

        email.setText("x@b.com");
        a.findViewById(R.id.txtLogin).performClick();
        // An email with no Users document must neither save a session nor start another screen.
        waitFor(() -> "User not found".equals(toast()));
        assertNull(SessionManager.getString(app, "id"));
        assertNull(nextStarted());

        email.setText("a@b.com");
        a.findViewById(R.id.txtLogin).performClick();
        waitFor(() -> SessionManager.getString(app, "id") != null);
        assertEquals("a@b.com", SessionManager.getString(app, "id"));
        assertEquals("Ann", SessionManager.getString(app, "username"));
        // On success the session values are copied from the Users document.
        assertEquals(7.5f, SessionManager.getFloat(app, "wallet", 0), 0.001);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login.destroy();
    }
}

/*
 * Exercises the money screens against the test Firestore and session store: sharing and redeeming
 * referral codes, withdrawals, deposits with a screenshot, payment history and a server that
 * cannot be reached. Tests seed users with signIn(id, wallet, refers) and drive views by clicking
 * and typing. They call idle() so main-thread work settles, and poll with waitFor where a result
 * arrives asynchronously. Assertions read back both Firestore documents and SessionManager values,
 * since the screens update both.
 */
package com.project.profitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.project.profitninja.activities.PaymentActivity;
import com.project.profitninja.activities.QrActivity;
import com.project.profitninja.activities.ReferActivity;
import com.project.profitninja.activities.WithdrawActivity;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.fragments.ReferFragment;
import com.project.profitninja.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoneyTest extends AppTestBase {

    /**
     * Fetches the Users document from Firestore and blocks until it arrives, so assertions see the
     * stored values rather than the session copy.
     */
    private DocumentSnapshot user(String id) {
        return await(db.collection("Users").document(id).get());
    }

    /**
     * Drains the main looper after the click so the toasts and dialogs it posts are visible to the
     * next assertion.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the text of the first item of the primary clip, so it only works after something has
     * been copied.
     */
    private String copied() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void referScreensCopyAndShareTheCode() {
        signIn("a", 0, 3);
        Activity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        // With 3 friends the screen shows $2.4, which means 0.8 is credited per referral.
        assertEquals("👥 3 Friends joined", text(refer, R.id.tv_friends_joined));
        assertEquals("💰 $2.4 Earned", text(refer, R.id.tv_total_earned));
        assertEquals("CODEa", text(refer, R.id.tv_referral_code));
        click(refer, R.id.btnCopy);
        assertEquals("Referral code copied!", toast());
        assertEquals("CODEa", copied());
        click(refer, R.id.btnShare);
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("CODEa"));

        // The fragment reads the code from the session key refer_code, so overwriting that key is
        // enough to change what it shows.
        SessionManager.saveString(app, "refer_code", "CODEb");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ReferFragment()).commitNow();
        assertEquals("CODEb", text(host, R.id.tv_referral_code));
        click(host, R.id.btn_copy);
        assertEquals("Referral code copied!", toast());
        assertEquals("CODEb", copied());

        // An empty code and a cleared session must both give the not-available toast, in the
        // fragment and in the activity.
        SessionManager.saveString(app, "refer_code", "");
        click(host, R.id.btn_copy);
        assertEquals("Referral code not available", toast());
        SessionManager.clear(app);
        click(Robolectric.buildActivity(ReferActivity.class).setup().get(), R.id.btnCopy);
        assertEquals("Referral code not available", toast());
    }

    @Test
    public void redeemRejectsBadCodesAndCreditsTheOwner() {
        // b is seeded first so its code CODEb exists to be redeemed; a is signed in last and is
        // the one redeeming.
        signIn("b", 1.0, 2);
        signIn("a", 0, 0);
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        click(refer, R.id.btnRedeem);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View submit = sheet.findViewById(R.id.btn_submit_refer);
        submit.performClick();
        assertEquals("Please enter a refer code", toast());
        // The cases run in order: an unknown code, the user's own code, then a valid one, and only
        // the last may credit anyone.
        String[][] cases = {{"NOPE", "Invalid refer code!"}, {"CODEa", "You can't use your own code!"},
                {"CODEb", "Refer code redeemed successfully!"}};
        for (String[] c : cases) {
            type(sheet.getWindow().getDecorView(), R.id.et_refer_code, c[0]);
            submit.performClick();
            // Polls because the code lookup goes through Firestore; each round waits for its own
            // message before the next code is typed.
            waitFor(() -> c[1].equals(toast()));
        }
        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, refer.findViewById(R.id.btnRedeem).getVisibility());
        // b started with wallet 1.0 and 2 refers; one redeem adds 0.8 and one refer, giving 1.8
        // and 3.
        assertEquals(1.8, user("b").getDouble("wallet"), 1e-9);
        assertEquals(3L, (long) user("b").getLong("refers"));
        assertEquals(1, SessionManager.getInt(app, "redeemed", 0));
    }

    @Test
    public void withdrawNeedsThreeRefersAndSevenThirty() {
        // Each row is refers, wallet and the expected button state: meeting both limits enables
        // submit, while one refer short or one cent short disables it.
        Object[][] cases = {{3, 7.30, true}, {2, 7.30, false}, {3, 7.29, false}};
        for (Object[] c : cases) {
            signIn("a", (double) c[1], (int) c[0]);
            Activity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            assertEquals(c[2], a.findViewById(R.id.btn_submit).isEnabled());
        }
    }

    @Test
    public void withdrawChecksInputsThenLowersTheWallet() {
        signIn("a", 10, 3);
        Activity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        click(a, R.id.btn_submit);
        // An empty Binance id is flagged on its own field before the amount is checked.
        assertNotNull(((EditText) a.findViewById(R.id.etBinanceId)).getError());
        type(a, R.id.etBinanceId, "bin1");
        // 11 is more than the 10 in the wallet, so the amount field gets an error and no Payments
        // document is written.
        type(a, R.id.etAmount, "11");
        click(a, R.id.btn_submit);
        assertNotNull(((EditText) a.findViewById(R.id.etAmount)).getError());
        assertTrue(docs("Payments").isEmpty());

        type(a, R.id.etAmount, "2.5");
        click(a, R.id.btn_submit);
        // 10 minus 2.5 leaves 7.50, shown with two decimals once the withdrawal completes.
        waitFor(() -> text(a, R.id.tv_balance_amount).equals("$7.50"));
        DocumentSnapshot p = docs("Payments").get(0);
        assertEquals("withdraw", p.getString("type"));
        assertEquals("pending", p.getString("status"));
        assertEquals("bin1", p.getString("binance_id"));
        assertEquals(2.5, p.getDouble("amount"), 1e-9);
        assertEquals(7.5, user("a").getDouble("wallet"), 1e-9);
        // The session keeps the wallet as a float, hence the looser tolerance than for the
        // Firestore double.
        assertEquals(7.5f, SessionManager.getFloat(app, "wallet", 0), 1e-6);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositNeedsAmountAndScreenshotThenStoresPendingPayment() throws Exception {
        signIn("a", 0, 0);
        Activity a = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        click(a, R.id.btnQr);
        Intent qr = shadowOf(a).getNextStartedActivity();
        assertEquals(QrActivity.class.getName(), qr.getComponent().getClassName());
        // Before any upload, the QR screen is given an empty image extra.
        assertEquals("", qr.getStringExtra("image"));

        // Validation checks the amount first and then the screenshot, so the second click passes
        // only the amount check.
        click(a, R.id.btn_send);
        assertEquals("Please enter amount", toast());
        type(a, R.id.et_amount, "25");
        click(a, R.id.btn_send);
        assertEquals("Please select screenshot", toast());

        click(a, R.id.image_screenshot);
        File shot = png(Color.RED);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Feeds the picker result back as if the user had chosen the generated 7 by 5 red PNG.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        Bitmap box = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_screenshot)).getDrawable()).getBitmap();
        assertEquals(7, box.getWidth());
        assertEquals(5, box.getHeight());
        // A lone dot passes the non-empty check but fails number parsing, so the screen must stay
        // open.
        type(a, R.id.et_amount, ".");
        click(a, R.id.btn_send);
        assertEquals("Invalid amount", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_amount, "25");
        click(a, R.id.btn_send);
        waitFor(a::isFinishing);
        assertEquals("Payment submitted successfully", toast());
        DocumentSnapshot p = docs("Payments").get(0);
        assertEquals("a", p.getString("uid"));
        assertEquals("pending", p.getString("status"));
        assertEquals("deposit", p.getString("type"));
        assertEquals("qr", p.getString("payment_type"));
        assertEquals(25.0, p.getDouble("amount"), 1e-9);
        // The stored screenshot reference carries the file: scheme of the picked local image.
        assertTrue(p.getString("screenshot").startsWith("file:"));
    }

    @Test
    public void historyListsDepositsOrWithdrawalsAndOpensTheScreenshot() {
        signIn("a", 0, 0);
        // Seeds three payments: a deposit and a withdrawal for user a, and a deposit for b that
        // must never appear.
        long t = 1700000000000L;
        put("Payments", "1", "uid", "a", "type", "deposit", "amount", 10.0, "status", "pending",
                "timestamp", t, "screenshot", "file:/s.jpg");
        put("Payments", "2", "uid", "a", "type", "withdraw", "amount", 3.5, "status", "success",
                "timestamp", t + 1, "screenshot", "");
        put("Payments", "3", "uid", "b", "type", "deposit", "amount", 9.0, "status", "pending",
                "timestamp", t + 2, "screenshot", "");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = c.get();
            click(main, R.id.tab_history);
            RecyclerView list = main.findViewById(R.id.recycler_history);
            // The deposits view comes first and lists only a's single deposit, formatted as $10.0.
            waitFor(() -> list.getChildCount() == 1 && text(list, R.id.tvAmount).equals("$10.0"));
            assertEquals("pending", text(list, R.id.tvStatus));
            // Builds the expected date with the same pattern and default locale, so the check
            // holds in any time zone.
            String date = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(t));
            assertEquals(date, text(list, R.id.tvDate));
            // Tapping a row opens QrActivity with that payment's screenshot address.
            list.getChildAt(0).performClick();
            Intent qr = nextStarted();
            assertEquals(QrActivity.class.getName(), qr.getComponent().getClassName());
            assertEquals("file:/s.jpg", qr.getStringExtra("image"));

            // optionTwo switches the list to withdrawals, again only a's.
            click(main, R.id.optionTwo);
            waitFor(() -> list.getChildCount() == 1 && text(list, R.id.tvAmount).equals("$3.5"));
            assertEquals("success", text(list, R.id.tvStatus));

            // Pointing the session id at a user with no payments empties the list, which must hide
            // the RecyclerView and show tv_no_data.
            SessionManager.saveString(app, "id", "c");
            click(main, R.id.optionOne);
            waitFor(() -> main.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            // Runs in finally so the activity is torn down even when an assertion fails.
            c.destroy();
        }
    }

    @Test
    public void serverDownGivesTheErrorAndClosesTheProgress() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so requests to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = System.getProperty(APIClient.BASE_URL_PROPERTY);
        // The API base URL is read from this system property, so setting it sends the withdrawal
        // to the dead port.
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            signIn("a", 10, 3);
            Activity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            type(a, R.id.etBinanceId, "bin1");
            type(a, R.id.etAmount, "2");
            // Clicked without idle so the progress dialog can be caught while it is still showing.
            a.findViewById(R.id.btn_submit).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> toast() != null && toast().startsWith("Network error"));
            assertFalse(progress.isShowing());
            // The failed request leaves the balance at the seeded $10.00.
            assertEquals("$10.00", text(a, R.id.tv_balance_amount));
        } finally {
            // Puts back the earlier base URL so later tests are not sent to the dead port.
            System.setProperty(APIClient.BASE_URL_PROPERTY, url);
        }
    }
}

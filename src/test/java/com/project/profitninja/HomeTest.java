/*
 * Drives MainActivity's Home screen against the emptied Firestore. Tests seed Signals, Admin and
 * user data, open the activity, then check the signal list, dialogs, countdown and saved
 * preferences. open always destroys the previous activity first, and close runs after every test,
 * so only one Home is alive at a time. Rows are read only after waitForRows confirms both the
 * adapter count and the laid-out child count, because view holders for rows not yet laid out are
 * null.
 */
package com.project.profitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.project.profitninja.utils.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** A tall screen, so every signal row is laid out. */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTestBase {
    private static final long HOUR = 3600 * 1000L;
    /**
     * Controller for the open Home activity, or null once closed.
     */
    private ActivityController<MainActivity> home;

    /** Opens the app on Home, closing the one opened before. */
    private void open() {
        close();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @After
    public void close() {
        if (home != null) home.destroy();
        home = null;
    }

    private void signal(String id, String signal, String status, long age) {
        // timestamp is now minus age, so a smaller age makes a newer signal; all other fields are
        // the same for every signal.
        put("Signals", id, "market_name", "PAIR" + id, "signal", signal, "use", 5, "roi", 80,
                "time_duration", "1 min", "status", status, "timestamp", System.currentTimeMillis() - age);
    }

    private RecyclerView list() {
        return home.get().findViewById(R.id.signalRecyclerView);
    }

    private void waitForRows(int n) {
        // Both counts must match, because findViewHolderForAdapterPosition returns null for rows
        // the adapter knows but has not laid out.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == n
                && list().getChildCount() == n);
    }

    private String text(int row, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private View view(int id) {
        return home.get().findViewById(id);
    }

    private String session(String key) {
        return SessionManager.getString(app, key);
    }

    @Test
    public void settingsEitherAskForUpdateOrShowSignalsAndSaveValues() {
        // Tests write this Admin settings document directly, so its data is read first and
        // restored in the finally block.
        DocumentReference admin = db.collection("Admin").document("snaptti123");
        Map<String, Object> seed = await(admin.get()).getData();
        signal("a", "up", "Win", HOUR);
        try {
            Map<String, Object> other = new HashMap<>(seed);
            // With app_version set to 2, Home shows a dialog holding btnUpdate and leaves the list
            // without an adapter.
            other.put("app_version", 2);
            await(admin.set(other));
            open();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.btnUpdate));
            assertNull(list().getAdapter());

            Map<String, Object> same = new HashMap<>(seed);
            same.put("notice", "Maintenance at noon");
            same.put("vip_fee", 7);
            same.put("toppers", "3");
            await(admin.set(same));
            // Clears recorded dialogs so the null check below sees only what the second open
            // showed.
            ShadowDialog.reset();
            open();
            waitForRows(1);
            assertNull(ShadowDialog.getLatestDialog());
            // The settings are copied into preferences: toppers under toppers_count, and vip_fee
            // as an int.
            assertEquals("Maintenance at noon", session("notice"));
            assertEquals(7, SessionManager.getInt(app, "vip_fee", 0));
            assertEquals("3", session("toppers_count"));
        } finally {
            await(admin.set(seed));
        }
    }

    @Test
    public void freeUserSeesTwoSignalsPremiumAllWithDetailsAndLiveUpdates() {
        signal("1", "up", "Win", HOUR);
        signal("2", "down", "Lose", 2 * HOUR);
        signal("3", "sideways", "Pending", 3 * HOUR);
        open();
        // Without a subscription only two of the three signals show, newest first: PAIR1 (one hour
        // old), then PAIR2.
        waitForRows(2);
        assertEquals("PAIR1", text(0, R.id.pair_name));
        assertEquals("PAIR2", text(1, R.id.pair_name));

        // An active subStatus with a start time of now makes the next Home list every signal.
        SessionManager.saveString(app, "subStatus", "active");
        SessionManager.saveLong(app, "subStartTime", System.currentTimeMillis());
        open();
        waitForRows(3);
        // Expected per row: up maps to BUY, down to SELL and sideways to HOLD. Win and Lose show
        // an emoji and Pending hides it, and only the first row gets the highlight background.
        String[] actions = {"↑ BUY", "↓ SELL", "↔ HOLD"};
        String[] emojis = {"😀", "😢", null};
        for (int i = 0; i < 3; i++) {
            assertEquals("PAIR" + (i + 1), text(i, R.id.pair_name));
            assertEquals("Use: 5%", text(i, R.id.use_percent));
            assertEquals("ROI: 80%", text(i, R.id.roi_percent));
            assertEquals("Duration: 1 min", text(i, R.id.duration));
            assertEquals(actions[i], text(i, R.id.action_type));
            View emoji = list().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.emojiStatus);
            assertEquals(emojis[i] == null ? View.GONE : View.VISIBLE, emoji.getVisibility());
            if (emojis[i] != null) assertEquals(emojis[i], text(i, R.id.emojiStatus));
            int bg = shadowOf(list().findViewHolderForAdapterPosition(i).itemView.getBackground()).getCreatedFromResId();
            assertEquals(i == 0 ? R.drawable.highlight_signal_bg : R.drawable.item_signal_bg, bg);
        }

        // Added while Home is open with age 0, so the list updates without reopening and this
        // newest signal becomes row 0.
        signal("0", "up", "Win", 0);
        waitForRows(4);
        assertEquals("PAIR0", text(0, R.id.pair_name));
    }

    @Test
    public void signalsComeBackWhenTheViewIsRebuilt() {
        signal("1", "up", "Win", HOUR);
        open();
        waitForRows(1);
        FragmentManager fragments = home.get().getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.fragment_container);
        // Detaching and reattaching destroys and recreates the fragment's view, so the list must
        // be filled again.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        waitForRows(1);
    }

    @Test
    public void upgradeNeedsBalanceSubscribesAndCountsDownThenExpires() {
        signal("1", "up", "Win", HOUR);
        open();
        // With no stored user, upgrading is refused with a toast.
        view(R.id.btnUpgrade).performClick();
        assertEquals("Insufficient balance!", toast());

        signIn("u1", 5, 0);
        open();
        view(R.id.btnUpgrade).performClick();
        // The purchase completes asynchronously. subStatus turning active marks it done, and the
        // extra idle lets the countdown view update.
        waitFor(() -> "active".equals(session("subStatus")));
        idle();
        assertEquals(View.VISIBLE, view(R.id.countdownLayout).getVisibility());
        TextView countdown = (TextView) view(R.id.tvCountdown);
        String before = countdown.getText().toString();
        assertTrue(before, before.matches("\\d\\dh \\d\\dm \\d\\ds left"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String after = countdown.getText().toString();
        // The fixed-width format makes string order follow time, e.g. 05h 00m 01s left sorts
        // before 05h 00m 04s left, so a smaller string means less time remains.
        assertTrue(after, after.matches("\\d\\dh \\d\\dm \\d\\ds left") && after.compareTo(before) < 0);
        // The signed-in wallet went from 5 to 4, so the upgrade charged 1.
        assertEquals(4.0, docs("Users").get(0).getDouble("wallet"), 0.001);

        // Moving the start thirteen hours back makes the next open treat the subscription as
        // expired: subStatus resets and premiumPlanLayout shows again.
        SessionManager.saveLong(app, "subStartTime", System.currentTimeMillis() - 13 * HOUR);
        open();
        waitForRows(1);
        assertEquals("inactive", session("subStatus"));
        assertEquals(View.VISIBLE, view(R.id.premiumPlanLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.countdownLayout).getVisibility());
    }
}

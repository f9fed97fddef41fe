/*
 * Robolectric tests that drive the VIP tab, the join form and the leaderboard against the
 * in-memory Firestore stub, seeding documents with put and reading the resulting views back with
 * text. openTab builds MainActivity, waits for a setting that Home stores, clicks a tab and
 * returns the decor view, which the tests then search by id. row reads any list position by
 * binding a fresh holder, and advance moves the main looper's clock so timed UI steps run without
 * real waiting. main is destroyed after every test so no activity carries over into the next one.
 */
package com.project.profitninja;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.project.profitninja.activities.JoinVipActivity;
import com.project.profitninja.utils.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.Locale;

public class VipTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // main stays null when a test never opened MainActivity, for example when the form test
        // fails before its last step.
        if (main != null) main.destroy();
    }

    /** Opens the app as launched (Home saves the Admin settings), then the given tab. */
    private View openTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The join test expects the rules sheet to show $50, so the tab must not be clicked before
        // this setting holds 50.
        waitFor(() -> SessionManager.getInt(app, "vip_fee", 0) == 50);
        main.get().findViewById(tab).performClick();
        idle();
        // The decor view holds the whole window, so findViewById on it reaches the tab content as
        // well as the bottom tabs.
        return main.get().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static View row(View a, int listId, int position) {
        // The holder is created with view type 0 and bound directly, so a row can be read even if
        // the RecyclerView never laid it out; a list with several view types would still get the
        // type-0 layout here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                ((RecyclerView) a.findViewById(listId)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(a.findViewById(listId), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void advance(int seconds) {
        // Runs every main-looper task due within the span, which is how the slider's timed page
        // changes are triggered without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void vipTabListsEntriesNewestFirstSlidesAndCountsDownToSaturday() {
        signIn("u1", 0, 0);
        long now = System.currentTimeMillis();
        // "old" is 90,000,000 ms (25 h) earlier and "mid" 1 s earlier; ids a, b, c order them old,
        // new, mid, so the expected new, mid, old order shows sorting by timestamp, newest first,
        // not by id.
        put("VIP", "a", "uid", "x", "username", "old", "trader_id", "T-old", "status", "approved", "timestamp", now - 90_000_000L);
        put("VIP", "b", "uid", "y", "username", "new", "trader_id", "T-new", "status", "pending", "timestamp", now);
        put("VIP", "c", "uid", "z", "username", "mid", "trader_id", "T-mid", "status", "rejected", "timestamp", now - 1000L);
        // The image files do not exist; only the page count and the current page are checked.
        for (String s : new String[]{"s1", "s2", "s3"}) put("Sliders", s, "image", "file:///nonexistent/" + s + ".jpg");
        View a = openTab(R.id.tab_vip);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.tvNoData).getVisibility());
        String[] names = {"new", "mid", "old"};
        String[] statuses = {"pending", "rejected", "approved"};
        long[] times = {now, now - 1000L, now - 90_000_000L};
        for (int i = 0; i < 3; i++) {
            View r = row(a, R.id.recyclerview, i);
            assertEquals(names[i], text(r, R.id.tv_username));
            assertEquals("ID: T-" + names[i], text(r, R.id.tv_trader_id));
            assertEquals(statuses[i], text(r, R.id.tvStatus));
            // The expected date uses the same pattern and default locale as the row, so the check
            // does not depend on the machine's locale.
            assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(times[i])),
                    text(r, R.id.tv_date));
        }
        // The button text is only checked once it is set and visible.
        waitFor(() -> text(a, R.id.btnJoin).length() > 0 && a.findViewById(R.id.btnJoin).isShown());
        assertEquals("Join VIP", text(a, R.id.btnJoin));

        ViewPager2 pager = a.findViewById(R.id.viewPagerSlider);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // With 3 pages and one step every 3 s, the current item goes 0 to 1 to 2 and then wraps
        // back to 0.
        for (int expected : new int[]{1, 2, 0}) {
            advance(3);
            assertEquals(expected, pager.getCurrentItem());
        }

        ZonedDateTime clock = ZonedDateTime.now();
        // The four fields are folded into seconds: 2 d 3 h 4 m 5 s gives 172800 + 10800 + 240 + 5
        // = 183845.
        long shown = Long.parseLong(text(a, R.id.tvDays)) * 86400 + Long.parseLong(text(a, R.id.tvHours)) * 3600
                + Long.parseLong(text(a, R.id.tvMinutes)) * 60 + Long.parseLong(text(a, R.id.tvSeconds));
        // On Saturday the countdown is expected to read zero in every field.
        if (clock.getDayOfWeek() == DayOfWeek.SATURDAY) {
            assertEquals(0, shown);
        } else {
            assertTrue(Long.parseLong(text(a, R.id.tvHours)) < 24 && Long.parseLong(text(a, R.id.tvMinutes)) < 60
                    && Long.parseLong(text(a, R.id.tvSeconds)) < 60);
            // Seconds from now to midnight starting the next Saturday in the local zone; a
            // Thursday at 18:00 gives 30 h, that is 108000 s, and the shown value may differ from
            // it by at most 5 s.
            long left = Duration.between(clock,
                    clock.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)).atStartOfDay(clock.getZone())).getSeconds();
            assertTrue("shown " + shown + " vs " + left, Math.abs(left - shown) <= 5);
        }
    }

    @Test
    public void joinButtonOpensRulesSheetUntilTheUserHasAnEntry() {
        signIn("u1", 0, 0);
        View a = openTab(R.id.tab_vip);
        // With no VIP documents the list is empty and the no-data text is shown.
        waitFor(() -> a.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals("Join VIP", text(a, R.id.btnJoin));
        a.findViewById(R.id.btnJoin).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The fee comes from the vip_fee setting that openTab waited for.
        assertEquals("$50", text(sheet.getWindow().getDecorView(), R.id.tvFeeValue));
        sheet.findViewById(R.id.btnContinue).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // Continue both dismisses the sheet and starts the join form.
        assertEquals(JoinVipActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The entry belongs to the signed-in uid u1, and clicking the tab again makes the screen
        // read the collection afresh.
        put("VIP", "mine", "uid", "u1", "username", "trader u1", "trader_id", "T-u1", "status", "pending", "timestamp", 1L);
        a.findViewById(R.id.tab_vip).performClick();
        waitFor(() -> text(a, R.id.btnJoin).equals("You have already joined"));
        a.findViewById(R.id.btnJoin).performClick();
        idle();
        assertEquals("You have already joined!", toast());
        // No new sheet was opened: the latest dialog is still the one from the first click, and no
        // activity was started.
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void joinVipFormNeedsAllFieldsAndScreenshotThenStoresPendingRequest() throws Exception {
        signIn("u1", 0, 0);
        JoinVipActivity a = Robolectric.buildActivity(JoinVipActivity.class).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        // An empty form fails the field check before the screenshot is looked at.
        assertEquals("Please fill all fields", toast());
        ((EditText) a.findViewById(R.id.etUsername)).setText(" Vip User ");
        ((EditText) a.findViewById(R.id.et_email)).setText("vip@mail.example");
        ((EditText) a.findViewById(R.id.et_trader_id)).setText("TR-9");
        // With all fields filled but no screenshot, the second check fails and nothing is written.
        a.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("Please select screenshot", toast());
        assertTrue(docs("VIP").isEmpty());

        File shot = File.createTempFile("proof", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(shot.toPath(), bytes);
        a.findViewById(R.id.image_screenshot).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked Uri is a bare path with no scheme; the stored proof must still be a file: Uri
        // whose file holds the same five bytes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(shot.getPath())));
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> docs("VIP").size() == 1);
        DocumentSnapshot d = docs("VIP").get(0);
        assertEquals("pending", d.getString("status"));
        assertEquals("u1", d.getString("uid"));
        // The username was typed with surrounding spaces, so it is stored trimmed; the email is
        // stored under the field "mail".
        assertEquals("Vip User", d.getString("username"));
        assertEquals("vip@mail.example", d.getString("mail"));
        assertEquals("TR-9", d.getString("trader_id"));
        Uri proof = Uri.parse(d.getString("payment_proof"));
        assertEquals("file", proof.getScheme());
        assertArrayEquals(bytes, Files.readAllBytes(new File(proof.getPath()).toPath()));
        waitFor(a::isFinishing);

        // The pending entry just saved for u1 is enough for the VIP tab to show the joined state.
        View m = openTab(R.id.tab_vip);
        waitFor(() -> text(m, R.id.btnJoin).equals("You have already joined"));
    }

    @Test
    public void leaderboardTitleCountsToppersAndRowsRankByWinnings() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Home stores 10 on start, so the value is overridden with 4 only after that write, or it
        // would be replaced again.
        waitFor(() -> "10".equals(SessionManager.getString(app, "toppers_count")));
        SessionManager.saveString(app, "toppers_count", "4");
        String[] names = {"carol", "alice", "dave", "bob", "eve"};
        long[] wins = {900, 1500, 300, 1200, 50};
        for (int i = 0; i < names.length; i++) put("Leaderboard", names[i], "name", names[i], "winnings", wins[i]);
        View a = main.get().getWindow().getDecorView();
        a.findViewById(R.id.tab_leaderboard).performClick();
        idle();
        assertEquals("🏆 Top 4 Traders", text(a, R.id.tvTitle));
        RecyclerView list = a.findViewById(R.id.recyclerLeaderboard);
        // The title says top 4, yet all five entries are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        String[] ranked = {"alice", "bob", "carol", "dave", "eve"};
        String[] amounts = {"$1500", "$1200", "$900", "$300", "$50"};
        // The expected colours are read from the same drawables the rows use, so the check follows
        // any change to their colours.
        int top = ((GradientDrawable) app.getDrawable(R.drawable.top1)).getColor().getDefaultColor();
        int plain = ((GradientDrawable) app.getDrawable(R.drawable.bg_item)).getColor().getDefaultColor();
        for (int i = 0; i < 5; i++) {
            View r = row(a, R.id.recyclerLeaderboard, i);
            assertEquals(ranked[i], text(r, R.id.tvUsername));
            assertEquals(amounts[i], text(r, R.id.tvPoints));
            int color = ((GradientDrawable) r.findViewById(R.id.item_container).getBackground()).getColor().getDefaultColor();
            // Only the first three ranks get the top1 background; the rest use bg_item.
            assertEquals(i < 3 ? top : plain, color);
        }
    }
}

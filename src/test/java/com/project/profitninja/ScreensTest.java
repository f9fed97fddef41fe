/*
 * Covers the standalone screens: the risk calculator, web pages, QR view, refund form, admin
 * screen, the video slider adapter and every generated view binding. open() builds an activity
 * whose string extras are passed as alternating key and value arguments. Most tests set up session
 * or Firestore state, open a screen and act on it. They then check views, started intents or
 * stored documents.
 */
package com.project.profitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.project.profitninja.activities.QrActivity;
import com.project.profitninja.activities.RefundActivity;
import com.project.profitninja.activities.ReiskManagmentActivity;
import com.project.profitninja.activities.WebActivity;
import com.project.profitninja.adapters.VideoSliderAdapter;
import com.project.profitninja.databinding.*;
import com.project.profitninja.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ScreensTest extends AppTestBase {

    /**
     * extras alternate key and value; an odd count would read past the end of the array at
     * extras[i + 1].
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void riskCalculatorShowsLimitsAndProfileRepeatsThem() {
        ReiskManagmentActivity risk = open(ReiskManagmentActivity.class);
        risk.findViewById(R.id.btnCalculate).performClick();
        assertNotNull(((EditText) risk.findViewById(R.id.etCapital)).getError());
        assertEquals(View.GONE, risk.findViewById(R.id.resultBox).getVisibility());
        // A lone dot is non-empty but not a number, giving the Enter valid capital error and no
        // result box.
        type(risk, R.id.etCapital, ".");
        risk.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Enter valid capital", ((EditText) risk.findViewById(R.id.etCapital)).getError().toString());
        assertEquals(View.GONE, risk.findViewById(R.id.resultBox).getVisibility());

        type(risk, R.id.etCapital, "1000");
        risk.findViewById(R.id.btnCalculate).performClick();
        // 1000 of capital gives a 10% loss limit of 100.00 and a 25% profit target of 250.00.
        assertEquals("100.00", text(risk, R.id.tvLossAmount));
        assertEquals("250.00", text(risk, R.id.tvProfitAmount));
        assertEquals(View.VISIBLE, risk.findViewById(R.id.resultBox).getVisibility());

        // After the calculation, the profile tab must show the same figures with a dollar sign,
        // with capital shown without decimals as $1000.
        signIn("u1", 5, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            waitFor(() -> SessionManager.getString(app, "notice") != null);
            MainActivity main = controller.get();
            main.findViewById(R.id.tab_profile).performClick();
            idle();
            assertEquals("$100.00", text(main, R.id.tv_min_loss));
            assertEquals("$250.00", text(main, R.id.tv_min_profit));
            assertEquals("$1000", text(main, R.id.tv_capital));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void webPageLoadsTheAddressOfItsType() {
        // Each type extra maps to a fixed page address.
        String[][] cases = {{"privacy", "https://app.example/privacy_policy.html"},
                {"terms", "https://app.example/terms.html"}};
        for (String[] c : cases) {
            WebView web = open(WebActivity.class, "type", c[0]).findViewById(R.id.webView);
            assertEquals(c[1], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void qrShowsDefaultCodeOrTheUploadedScreenshot() throws Exception {
        ImageView qr = open(QrActivity.class, "image", "").findViewById(R.id.imageQr);
        // An empty image extra falls back to the bundled qr drawable.
        assertEquals(R.drawable.qr, shadowOf(qr.getDrawable()).getCreatedFromResId());

        File file = png(Color.RED);
        // Uploads the 7 by 5 red PNG to Firebase Storage, then opens the QR screen with its
        // download URL.
        StorageReference stored = FirebaseStorage.getInstance().getReference("Payments/shot.png");
        await(stored.putFile(Uri.fromFile(file)));
        String url = await(stored.getDownloadUrl()).toString();
        ImageView shot = open(QrActivity.class, "image", url).findViewById(R.id.imageQr);
        // Keeps advancing the main looper until the downloaded bitmap has replaced whatever was
        // shown before; a width of 7 identifies it.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso batches its results
            return shot.getDrawable() instanceof BitmapDrawable d && d.getBitmap().getWidth() == 7;
        });
        Bitmap shown = ((BitmapDrawable) shot.getDrawable()).getBitmap();
        assertEquals(5, shown.getHeight());
        // Pixel (3, 2) lies inside the 7 by 5 image and confirms that the uploaded red content
        // arrived.
        assertEquals(Color.RED, shown.getPixel(3, 2));
    }

    @Test
    public void refundTickLevelFollowsReferrals() {
        // The values sit on each side of the tier edges: up to 10 gives Yellow, 11 to 25 gives
        // Blue, and 26 and up gives Orange.
        int[] refers = {0, 10, 11, 25, 26, 65, 66};
        String[] ticks = {"Yellow Tick", "Yellow Tick", "Blue Tick", "Blue Tick", "Orange Tick", "Orange Tick", "Orange Tick"};
        for (int i = 0; i < refers.length; i++) {
            SessionManager.saveInt(app, "refers", refers[i]);
            assertEquals("refers " + refers[i], ticks[i], text(open(RefundActivity.class), R.id.tv_tick_level));
        }
    }

    @Test
    public void refundFormValidatesAndStoresPendingRequest() {
        SessionManager.saveInt(app, "refers", 12);
        // Signing in sets the uid that the stored refund must carry.
        await(FirebaseAuth.getInstance().signInWithEmailAndPassword("u1@mail.example", "pw"));
        RefundActivity refund = open(RefundActivity.class);
        View form = refund.findViewById(R.id.refundFormLayout);
        assertEquals(View.GONE, form.getVisibility());
        refund.findViewById(R.id.btnApplyRefund).performClick();
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.btnApplyRefund).getVisibility());

        // Each round blanks one of the three fields with a space and fills the other two, so every
        // field must be required on its own after trimming.
        int[] fields = {R.id.etTraderId, R.id.etBinanceId, R.id.etCapital};
        String[] values = {"T-9", "B-9", "300"};
        for (int empty = 0; empty < fields.length; empty++) {
            for (int f = 0; f < fields.length; f++) type(refund, fields[f], f == empty ? " " : values[f]);
            refund.findViewById(R.id.btn_submit).performClick();
            idle();
            assertEquals("Please fill all fields properly.", toast());
            assertTrue(docs("Refunds").isEmpty());
        }

        for (int f = 0; f < fields.length; f++) type(refund, fields[f], values[f]);
        refund.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> docs("Refunds").size() == 1);
        DocumentSnapshot d = docs("Refunds").get(0);
        assertEquals("pending", d.getString("status"));
        assertEquals("T-9", d.getString("trader_id"));
        assertEquals("B-9", d.getString("binance_id"));
        // Capital is stored as the typed text, not as a number.
        assertEquals("300", d.getString("capital_loss"));
        // 12 refers falls in the 11 to 25 band, so the request records Blue Tick.
        assertEquals("Blue Tick", d.getString("tick_level"));
        assertEquals("u1@mail.example", d.getString("uid"));
    }

    @Test
    public void adminScreenOpens() {
        AdminActivity admin = open(AdminActivity.class);
        // Only checks that some content view was set.
        assertNotNull(((ViewGroup) admin.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void videoSliderPlaysOnlyTheChosenSlide() {
        Activity activity = open(AdminActivity.class);
        // Five slides draw on three raw videos, so repeated sources must not blur which slide
        // plays.
        VideoSliderAdapter adapter = new VideoSliderAdapter(activity,
                Arrays.asList(R.raw.first, R.raw.second, R.raw.third, R.raw.first, R.raw.second));
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Set<VideoView> seen = new HashSet<>();
        // The page order jumps back and forth and repeats 3, so recycled and off-screen views are
        // checked too.
        for (int page : new int[]{3, 1, 4, 0, 2, 3}) {
            pager.setCurrentItem(page, false);
            idle();
            adapter.playOnly(page); // as a swipe's onPageSelected, once the page is shown
            // seen keeps every VideoView that has ever been attached, so a view scrolled away must
            // still not be playing.
            for (int i = 0; i < pages.getChildCount(); i++) seen.add(pages.getChildAt(i).findViewById(R.id.videoView));
            VideoView chosen = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.videoView);
            for (VideoView view : seen) {
                // Only the chosen slide's view may be in the START state; every other view seen
                // must not be.
                assertEquals("page " + page, view == chosen,
                        shadowOf(view).getCurrentVideoState() == ShadowVideoView.START);
            }
        }
    }

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The admin activity only supplies a themed inflater.
        LayoutInflater inflater = open(AdminActivity.class).getLayoutInflater();
        Class<?>[] bindings = {ActivityReferBinding.class, ActivityRefundBinding.class, ActivityWithdrawBinding.class,
                FragmentAccountBinding.class, FragmentHomeBinding.class, FragmentVipBinding.class,
                FreePlanLayoutBinding.class, ItemTopUserBinding.class, ItemTransactionBinding.class,
                ItemVideoSlideBinding.class, LayoutRedeemBottomSheetBinding.class, PremiumPlanLayoutBinding.class,
                TabHistoryBinding.class, TabHomeBinding.class, TabLeaderboardBinding.class, TabProfileBinding.class,
                TabReferBinding.class, TabVipBinding.class, UpdateProfileBottomSheetBinding.class};
        for (Class<?> type : bindings) {
            // Calls each binding's static inflate(LayoutInflater), which inflates without a
            // parent, hence the null-parent check.
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), type.getMethod("getRoot").invoke(binding));
            assertNull(((View) type.getMethod("getRoot").invoke(binding)).getParent());
            // Every public instance field is a bound view and must be non-null; static fields are
            // skipped because they do not belong to the binding instance.
            for (Field f : type.getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) assertNotNull(type.getSimpleName() + "." + f.getName(), f.get(binding));
            }
        }
    }
}

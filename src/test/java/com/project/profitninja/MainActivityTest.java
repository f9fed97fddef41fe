/*
 * Drives MainActivity under Robolectric to check bottom-tab navigation and start-up cleanup of old
 * signals. Each test builds a fresh activity and clicks tab views. It then lets queued main-thread
 * work run through idle() before reading the fragment in fragment_container. The cleanup test
 * seeds Firestore documents first and polls until the deletion has landed.
 */
package com.project.profitninja;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.project.profitninja.fragments.AccountFragment;
import com.project.profitninja.fragments.HistoryFragment;
import com.project.profitninja.fragments.HomeFragment;
import com.project.profitninja.fragments.LeaderFragment;
import com.project.profitninja.fragments.VipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachTabShowsItsFragmentAndOnlyItIsSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and fragments are parallel arrays: index i of one stays paired with index i of the
        // other, so adding a tab means adding to both.
        int[] tabs = {R.id.tab_home, R.id.tab_vip, R.id.tab_leaderboard, R.id.tab_history, R.id.tab_profile};
        Class<?>[] fragments = {HomeFragment.class, VipFragment.class, LeaderFragment.class,
                HistoryFragment.class, AccountFragment.class};
        // Walking backward makes the first click land on tab_profile, so every check comes after a
        // switch from a different tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(fragments[i], shown.getClass());
            for (int j = 0; j < tabs.length; j++) {
                View tab = activity.findViewById(tabs[j]);
                // Exactly one tab may be selected, the one just clicked; each round checks all
                // five.
                assertEquals(i == j, tab.isSelected());
            }
        }
    }

    @Test
    public void quickTabSwitchesDropRepliesForViewsAlreadyGone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.tab_home, R.id.tab_vip, R.id.tab_leaderboard}) {
            // There is no idle between clicks, so the three switches queue up before any settles,
            // and only the last one, leaderboard, may end up in the container.
            activity.findViewById(tab).performClick();
        }
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(LeaderFragment.class, shown.getClass());
    }

    @Test
    public void launchDeletesSignalsOlderThanADay() {
        long now = System.currentTimeMillis();
        // 25 hours is past the one-day cut-off and 1 hour is within it, so only "old" should be
        // deleted.
        put("Signals", "old", "timestamp", now - 25 * 3600 * 1000L, "status", "Win");
        put("Signals", "new", "timestamp", now - 3600 * 1000L, "status", "Win");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> docs("Signals").size() == 1);
        assertEquals("new", docs("Signals").get(0).getId());
    }
}

/*
 * Hosts a five-tab bottom bar that swaps one fragment into a shared container, and on each
 * creation removes Firestore signals older than a day. Each tab is drawn by a container, an icon
 * and a label, which initViews looks up once. On a tap, selectTab clears all of them through
 * resetTabStates, marks the chosen three as selected, and hands a newly built fragment to
 * loadFragment. The cleanup query and batch delete run asynchronously and only log their outcome.
 */
package com.project.profitninja;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.project.profitninja.fragments.AccountFragment;
import com.project.profitninja.fragments.HistoryFragment;
import com.project.profitninja.fragments.HomeFragment;
import com.project.profitninja.fragments.LeaderFragment;
import com.project.profitninja.fragments.VipFragment;

public class MainActivity extends AppCompatActivity {
    private LinearLayout tabLeaderboard, tabHome, tabHistory, tabProfile,tabVip;
    private ImageView iconLeaderboard, iconHome, iconHistory, iconProfile,iconVip;
    private TextView textLeaderboard, textHome, textHistory, textProfile,textVip;

    /**
     * Written by selectTab only after a fragment is loaded, so it holds 0 (Home) through 4
     * (Profile).
     */
    private int currentSelectedTab = 0; // Track currently selected tab

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initViews must run before setClickListeners and selectTab, because both use the view
        // fields and would throw NullPointerException while those are still null.
        initViews();
        setClickListeners();

        // Load default fragment
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the fragment shown last, so Home is
            // loaded only on a fresh start; replacing it here would discard the restored one.
            selectTab(0); // Home tab by default
        }

        // Runs on every creation, including configuration changes, and returns at once; the query
        // and deletes finish later in Firestore callbacks.
        deleteExpiredSignals();


    }

    private void initViews() {
        // Linear layouts
        tabLeaderboard = findViewById(R.id.tab_leaderboard);
        tabHome = findViewById(R.id.tab_home);
        tabHistory = findViewById(R.id.tab_history);
        tabProfile = findViewById(R.id.tab_profile);
        tabVip = findViewById(R.id.tab_vip);

        // Icons
        iconLeaderboard = findViewById(R.id.icon_leaderboard);
        iconHome = findViewById(R.id.icon_home);
        iconHistory = findViewById(R.id.icon_history);
        iconProfile = findViewById(R.id.icon_profile);
        iconVip = findViewById(R.id.ic_vip);

        // Labels
        textLeaderboard = findViewById(R.id.text_leaderboard);
        textHome = findViewById(R.id.text_home);
        textHistory = findViewById(R.id.text_history);
        textProfile = findViewById(R.id.text_profile);
        textVip = findViewById(R.id.text_vip);
    }

    /**
     * Indexes match the switch in selectTab: 0 Home, 1 VIP, 2 Leaderboard, 3 History, 4 Profile;
     * the anonymous VIP listener acts like the lambdas.
     */
    private void setClickListeners() {
        tabHome.setOnClickListener(v -> selectTab(0));
        tabVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        tabLeaderboard.setOnClickListener(v -> selectTab(2));
        tabHistory.setOnClickListener(v -> selectTab(3));
        tabProfile.setOnClickListener(v -> selectTab(4));


    }

    /**
     * Clearing first keeps at most one tab marked selected. An index outside 0–4 leaves every tab
     * cleared, the shown fragment unchanged and currentSelectedTab as it was. Each call builds a
     * new fragment, so tapping the active tab again recreates its screen.
     */
    private void selectTab(int tabIndex) {
        // Reset all tab states
        resetTabStates();

        Fragment selectedFragment = null;

        switch (tabIndex) {
            case 0: // Home
                tabHome.setSelected(true);
                iconHome.setSelected(true);
                textHome.setSelected(true);
                selectedFragment = new HomeFragment();
                break;

            case 1: // VIP
                tabVip.setSelected(true);
                iconVip.setSelected(true);
                textVip.setSelected(true);
                selectedFragment = new VipFragment();
                break;

            case 2: // Leader
                tabLeaderboard.setSelected(true);
                iconLeaderboard.setSelected(true);
                textLeaderboard.setSelected(true);
                selectedFragment = new LeaderFragment();
                break;

            case 3: // History
                tabHistory.setSelected(true);
                iconHistory.setSelected(true);
                textHistory.setSelected(true);
                selectedFragment = new HistoryFragment();
                break;

            case 4: // Profile
                tabProfile.setSelected(true);
                iconProfile.setSelected(true);
                textProfile.setSelected(true);
                selectedFragment = new AccountFragment();
                break;
        }

        if (selectedFragment != null) {
            loadFragment(selectedFragment);
            currentSelectedTab = tabIndex;
        }
    }

    private void resetTabStates() {
        // Reset all tabs, icons and labels
        tabLeaderboard.setSelected(false);
        tabHome.setSelected(false);
        tabVip.setSelected(false);
        tabHistory.setSelected(false);
        tabProfile.setSelected(false);

        iconLeaderboard.setSelected(false);
        iconHome.setSelected(false);
        iconHistory.setSelected(false);
        iconVip.setSelected(false);
        iconProfile.setSelected(false);

        tabHome.setSelected(false);

        textLeaderboard.setSelected(false);
        textHome.setSelected(false);
        textHistory.setSelected(false);
        textVip.setSelected(false);
        textProfile.setSelected(false);
    }

    /**
     * replace removes whatever fragment occupies fragment_container before adding the new one;
     * nothing is added to the back stack, so Back leaves the activity rather than returning to the
     * previous tab.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);

        // commit only schedules the change, which the fragment manager applies asynchronously on
        // the main thread.
        fragmentTransaction.commit();
    }


    /**
     * Deletes documents in Signals whose timestamp field is a number below the cutoff; documents
     * holding another value type there are not matched by the query.
     */
    private void deleteExpiredSignals() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // 24*60*60*1000 is 86,400,000 ms, which fits in int before the subtraction from the long
        // clock; at a clock of 1,000,000,000,000 the cutoff is 999,913,600,000.
        long cutoffTime = System.currentTimeMillis() - (24 * 60 * 60 * 1000); // 24 hours ago

        db.collection("Signals")
                .whereLessThan("timestamp", cutoffTime)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // One batch makes the deletes commit together: either all matched documents
                    // are removed or, on failure, none are, and the error is only logged.
                    WriteBatch batch = db.batch();

                    for (DocumentSnapshot doc : queryDocumentSnapshots) {
                        batch.delete(doc.getReference());
                    }

                    // An empty result skips the commit, so no empty batch is sent and only the log
                    // message below is written.
                    if (!queryDocumentSnapshots.isEmpty()) {
                        batch.commit()
                                .addOnSuccessListener(unused ->
                                        Log.d("SignalCleanup", "Expired signals deleted successfully."))
                                .addOnFailureListener(e ->
                                        Log.e("SignalCleanup", "Batch delete failed", e));
                    } else {
                        Log.d("SignalCleanup", "No expired signals to delete.");
                    }
                })
                .addOnFailureListener(e ->
                        Log.e("SignalCleanup", "Failed to fetch expired signals", e));
    }


}

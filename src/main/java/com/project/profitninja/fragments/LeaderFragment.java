/*
 * Shows a ranked leaderboard read once from the Firestore "Leaderboard" collection, highest
 * winnings first. onViewCreated attaches an adapter to leaderList before loading, and
 * fetchLeaderboardData refills that same list in place and notifies the adapter. The number in the
 * title comes from the "toppers_count" value that HomeFragment's settings load caches.
 */
package com.project.profitninja.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.project.profitninja.R;
import com.project.profitninja.adapters.LeaderboardAdapter;
import com.project.profitninja.model.LeaderModel;
import com.project.profitninja.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class LeaderFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LeaderboardAdapter leaderboardAdapter;
    /**
     * Shared with the adapter for its whole life, so it is cleared and refilled rather than
     * replaced.
     */
    private List<LeaderModel> leaderList = new ArrayList<>();
    Context activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_leader, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerLeaderboard);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        leaderboardAdapter = new LeaderboardAdapter(activity, leaderList);
        recyclerView.setAdapter(leaderboardAdapter);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // The count is not fetched here; it is whatever HomeFragment last saved to the session.
        String value = SessionManager.getString(activity, "toppers_count");
        tvTitle.setText("🏆 Top " + value +" Traders");
        fetchLeaderboardData();
    }

    /**
     * A one-shot get rather than a listener, so later changes appear only when the view is created
     * again. Clearing first keeps a reload from duplicating rows, and documents that do not map to
     * LeaderModel are skipped. On failure the old rows stay and a generic message is shown.
     */
    private void fetchLeaderboardData() {
        progressBar.setVisibility(View.VISIBLE);
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("Leaderboard")
                .orderBy("winnings", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(querySnapshot -> {
                    leaderList.clear();
                    for (DocumentSnapshot doc : querySnapshot.getDocuments()) {
                        LeaderModel leader = doc.toObject(LeaderModel.class);
                        if(leader != null){
                            leaderList.add(leader);
                        }
                    }
                    leaderboardAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }).addOnFailureListener(e -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Failed to load leaderboard", Toast.LENGTH_SHORT).show();
                });
    }
}

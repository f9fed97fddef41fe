/*
 * Binds a list of LeaderModel rows into leaderboard items, showing name, winnings, avatar and a
 * rank taken from list position. The list is held by reference and its order is the ranking, so
 * callers must sort and change it themselves and then notify the adapter.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;
import com.project.profitninja.model.LeaderModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    private Context context;
    private List<LeaderModel> userList;

    public LeaderboardAdapter(Context context, List<LeaderModel> userList) {
        this.context = context;
        this.userList = userList;
    }

    @NonNull
    @Override
    public LeaderboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_leaderboard_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardAdapter.ViewHolder holder, int position) {
        LeaderModel user = userList.get(position);
        holder.tvName.setText(user.getName());
        // The winnings value is joined after a dollar sign exactly as the model returns it, with
        // no number formatting.
        holder.tvAmount.setText("$"+user.getWinnings());
        // The rank comes from position and not from the model, so index 0 shows "1".
        holder.tv_rank.setText(String.valueOf(position + 1));
        // The first three rows get the highlight background and raised elevation. The else branch
        // resets both because a recycled view may still carry the highlight from an earlier top
        // row.
        if (position == 0 || position == 1 || position == 2){
            holder.itemContainer.setBackgroundResource(R.drawable.top1);
            holder.itemContainer.setElevation(6f);
        }else{
            holder.itemContainer.setBackgroundResource(R.drawable.bg_item);
            holder.itemContainer.setElevation(0f);
        }
        // Picasso loads the image asynchronously, showing demo_profile while loading and
        // placeholder if the load fails. The catch only covers exceptions thrown synchronously
        // while building the request.
        try {
            Picasso.get().load(user.getImage()).placeholder(R.drawable.demo_profile).error(R.drawable.placeholder).into(holder.imgProfile);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. Its views are looked up
     * once here and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAmount, tv_rank;
        TextView tvAvatar;
        ImageView imgProfile;
        LinearLayout itemContainer;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvUsername);
            tvAmount = itemView.findViewById(R.id.tvPoints);
            tv_rank = itemView.findViewById(R.id.tvRank);
            itemContainer = itemView.findViewById(R.id.item_container);
            imgProfile = itemView.findViewById(R.id.imgAvatar);
        }
    }
}

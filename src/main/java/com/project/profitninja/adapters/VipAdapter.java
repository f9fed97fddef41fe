/*
 * Shows a list of VipModel requests as rows of username, "ID: " plus trader id, status and a
 * formatted date. The list is stored as passed in, so changes the caller makes to it appear once
 * the adapter is notified.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;
import com.project.profitninja.model.VipModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.ViewHolder> {

    private Context context;
    private List<VipModel> vipList;

    public VipAdapter(Context context, List<VipModel> vipList) {
        this.context = context;
        this.vipList = vipList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_joiner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipModel model = vipList.get(position);
        holder.username.setText(model.getUsername());
        // The prefix is added here, so the model holds the bare trader id.
        holder.traderId.setText("ID: " + model.getTrader_id());
        holder.status.setText(model.getStatus());
        // A new formatter is made for every row, using the device locale: a two-digit day, the
        // locale's short month name and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // The timestamp is taken as milliseconds since the epoch and shown in the device's time
        // zone.
        holder.date.setText(sdf.format(new Date(model.getTimestamp())));
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView username, traderId, status, date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.tv_username);
            traderId = itemView.findViewById(R.id.tv_trader_id);
            status = itemView.findViewById(R.id.tvStatus);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}

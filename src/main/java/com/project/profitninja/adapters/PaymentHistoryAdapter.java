/*
 * Shows PaymentModel records as transaction rows: the amount, a status label tinted by its value,
 * and a formatted time. Tapping a row opens QrActivity with that record's screenshot passed under
 * the "image" extra. The list is held by reference, so any change to it must be followed by the
 * caller notifying the adapter.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;
import com.project.profitninja.activities.QrActivity;
import com.project.profitninja.model.PaymentModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PaymentModel> list;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentModel model = list.get(position);
        holder.amount.setText("$"+model.getAmount());
        // Status is compared ignoring case: "success" tints green, "pending" yellow, and every
        // other value orange. Every branch sets a tint, so a recycled row never keeps the previous
        // row's color.
        String status = model.getStatus();
        if (status.equalsIgnoreCase("success")){
            holder.status.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
        }else if (status.equalsIgnoreCase("pending")){
            holder.status.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.yellow));
        }
        else{
            holder.status.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange));
        }
        // The raw status string is shown as stored, so the label keeps the model's own casing.
        holder.status.setText(model.getStatus());
        // A new formatter is made on each bind, using the device locale. It shows day, short
        // month, year and 12-hour time with an AM/PM marker. The timestamp is read as epoch
        // milliseconds, so a value stored in seconds would show a time near the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        holder.time.setText(sdf.format(new Date(model.getTimestamp())));
        // The listener captures this bind's model and is replaced on every rebind, so a recycled
        // row opens the screenshot of the record it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-animation flag suppresses the transition into QrActivity.
                context.startActivity(new Intent(context, QrActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("image", model.getScreenshot()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount, status, time, tvId;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.tvAmount);
            status = itemView.findViewById(R.id.tvStatus);
            time = itemView.findViewById(R.id.tvDate);
            tvId = itemView.findViewById(R.id.tvId);
        }
    }
}

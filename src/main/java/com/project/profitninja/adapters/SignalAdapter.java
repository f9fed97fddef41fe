/*
 * Renders trading signals as rows: pair name, use and ROI percentages, duration, a direction
 * label, a result mark and a relative time. The row at position 0 is treated as the newest signal:
 * it is highlighted, blinks and triggers a short vibration each time it is bound. Each holder owns
 * at most one CountDownTimer. That timer counts seconds for signals under a minute old and then
 * switches the text to getTimeAgo. onBindViewHolder cancels the holder's previous timer before
 * starting another, so a recycled row never keeps ticking for an old model.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;
import com.project.profitninja.model.SignalModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SignalAdapter extends RecyclerView.Adapter<SignalAdapter.SignalViewHolder> {

    private Context context;
    private List<SignalModel> signalList;

    public SignalAdapter(Context context, List<SignalModel> signalList) {
        this.context = context;
        this.signalList = signalList;
    }

    @NonNull
    @Override
    public SignalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_signal, parent, false);
        return new SignalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignalViewHolder holder, int position) {
        SignalModel model = signalList.get(position);

        holder.pairName.setText(model.getMarket_name());
        holder.usePercent.setText("Use: " + model.getUse() + "%");
        holder.roiPercent.setText("ROI: " + model.getRoi() + "%");
        holder.duration.setText("Duration: " + model.getTime_duration());

        // Padding and background are cleared first because only the HOLD branch sets them. Without
        // this, a recycled row that once showed HOLD would keep its shaped background when it
        // shows BUY or SELL.
        holder.actionType.setPadding(0, holder.actionType.getPaddingTop(), 0, holder.actionType.getPaddingBottom());
        holder.actionType.setBackground(null);
        // The constant is compared first, ignoring case: "up" is BUY, "down" is SELL, and any
        // other value, including null, falls through to HOLD.
        if ("up".equalsIgnoreCase(model.getSignal())) {
            holder.actionType.setText("↑ BUY");
            holder.actionType.setTextColor(context.getResources().getColor(R.color.green));
        } else if ("down".equalsIgnoreCase(model.getSignal())) {
            holder.actionType.setText("↓ SELL");
            holder.actionType.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
        } else {
            // HOLD is drawn as a padded gradient shape tinted white, with black text.
            holder.actionType.setText("↔ HOLD");
            holder.actionType.setTextColor(context.getResources().getColor(android.R.color.black));
            holder.actionType.setPadding((int) context.getResources().getDimension(R.dimen.padding_10dp), holder.actionType.getPaddingTop(), (int) context.getResources().getDimension(R.dimen.padding_10dp), holder.actionType.getPaddingBottom());
            holder.actionType.setBackgroundResource(R.drawable.bg_gradient);
            holder.actionType.setBackgroundTintList(ContextCompat.getColorStateList(context, android.R.color.white));
        }

        // Position 0 gets the highlight, the blink animation and a vibration on every bind, so
        // scrolling back to it or refreshing the list repeats them. Every other row gets the
        // normal background.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.highlight_signal_bg);
            Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
            holder.itemView.startAnimation(blinkAnimation);
            vibrateDevice();
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_signal_bg);
        }

        // Win and Lose, ignoring case, each show their own fixed character. Any other status hides
        // the view so a recycled row does not keep an old mark.
        if (model.getStatus().equalsIgnoreCase("Win")) {
            holder.emojiStatus.setVisibility(View.VISIBLE);
            String happy = "\uD83D\uDE00";
            holder.emojiStatus.setText(happy);
        } else if (model.getStatus().equalsIgnoreCase("Lose")) {
            holder.emojiStatus.setVisibility(View.VISIBLE);
            String sad = "\uD83D\uDE22";
            holder.emojiStatus.setText(sad);
        }else{
            holder.emojiStatus.setVisibility(View.GONE);
        }

        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - model.getTimestamp();

        // The old timer still writes to this holder's text view with the previous model, so it
        // must be stopped before the new bind sets any timer text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        // For example, a signal 12,500 ms old gets a timer running 47,500 ms. secondsElapsed
        // starts at 12, so the first tick shows "00:12" and each later tick adds one. When the
        // minute is up, onFinish switches to getTimeAgo, which then returns "just now".
        if (timeDiff < 60000L) {
            holder.countDownTimer = new CountDownTimer(60000L - timeDiff, 1000) {
                long secondsElapsed = timeDiff / 1000;

                @Override
                public void onTick(long millisUntilFinished) {
                    holder.actionTimer.setText("00:" + (secondsElapsed < 10 ? "0" + secondsElapsed : secondsElapsed));
                    secondsElapsed++;
                }

                @Override
                public void onFinish() {
                    holder.actionTimer.setText(getTimeAgo(model.getTimestamp()));
                }
            }.start();
        } else {
            holder.actionTimer.setText(getTimeAgo(model.getTimestamp()));
        }
    }

    /**
     * Vibrates for 150 ms at default strength. From Android 12 the default vibrator comes from
     * VibratorManager. Before that the older service is used, and below Android 8 nothing happens
     * because the VibrationEffect call is skipped.
     */
    private void vibrateDevice() {
        if (context == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vibratorManager != null) {
                Vibrator vibrator = vibratorManager.getDefaultVibrator();
                vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
        }
    }

    /**
     * Turns a timestamp into a coarse label by checking units from smallest to largest, each one
     * truncated. For example, 150 minutes gives hours 2 and "2 hrs ago", and 45 minutes gives "45
     * min ago". Future timestamps and anything under a minute read "just now". Seven days or more
     * falls back to the date in the device locale.
     */
    private String getTimeAgo(long timestampMillis) {
        long now = System.currentTimeMillis();
        long diff = now - timestampMillis;

        if (diff < 0) return "just now";

        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        long days = TimeUnit.MILLISECONDS.toDays(diff);

        if (seconds < 60) return "just now";
        if (minutes < 60) return minutes + " min ago";
        if (hours < 24) return hours + " hr" + (hours == 1 ? "" : "s") + " ago";
        if (days < 7) return days + " d" + (days == 1 ? "" : "s") + " ago";

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return sdf.format(new Date(timestampMillis));
    }

    @Override
    public int getItemCount() {
        return signalList.size();
    }

    public static class SignalViewHolder extends RecyclerView.ViewHolder {
        TextView pairName, usePercent, roiPercent, duration, actionType, actionTimer, emojiStatus;
        CountDownTimer countDownTimer;

        public SignalViewHolder(@NonNull View itemView) {
            super(itemView);
            pairName = itemView.findViewById(R.id.pair_name);
            usePercent = itemView.findViewById(R.id.use_percent);
            roiPercent = itemView.findViewById(R.id.roi_percent);
            duration = itemView.findViewById(R.id.duration);
            actionType = itemView.findViewById(R.id.action_type);
            actionTimer = itemView.findViewById(R.id.action_timer);
            emojiStatus = itemView.findViewById(R.id.emojiStatus);
        }
    }
}

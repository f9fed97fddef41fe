/*
 * Plays bundled video resources in a slider, one VideoView per page. onBindViewHolder points each
 * view at its resource and records it in videoViews by position. When the visible page changes,
 * the owner calls playOnly, which starts the recorded view for that index and pauses all the
 * others. Only the first page starts by itself, once its video is prepared.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSliderAdapter extends RecyclerView.Adapter<VideoSliderAdapter.VideoViewHolder> {

    private final Context context;
    private final List<Integer> videoResIds;
    /**
     * Maps adapter position to the VideoView currently bound there. It only ever holds views that
     * have been bound at least once.
     */
    private final Map<Integer, VideoView> videoViews = new HashMap<>();

    public VideoSliderAdapter(Context context, List<Integer> videoResIds) {
        this.context = context;
        this.videoResIds = videoResIds;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_slide, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Builds an android.resource URI from the package name and the list entry, so every entry
        // must be a raw resource id.
        Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + videoResIds.get(position));
        holder.videoView.setVideoURI(videoUri);

        // Every video loops. Position 0 starts as soon as it is prepared, while the others wait
        // for playOnly.
        holder.videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            if (position == 0) {
                holder.videoView.start();
            }
        });

        // A recycled view is removed from the position it had before it is stored under the new
        // one. This keeps one view from being mapped to two pages, which would let playOnly both
        // start and pause it. remove on the values view drops one matching entry, which is enough
        // while this rule holds.
        videoViews.values().remove(holder.videoView);
        videoViews.put(position, holder.videoView);
    }

    public void playOnly(int index) {
        for (Map.Entry<Integer, VideoView> slide : videoViews.entrySet()) {
            // The key is an Integer compared with an int, so the comparison unboxes it and
            // compares values.
            if (slide.getKey() == index) {
                slide.getValue().start();
            } else {
                slide.getValue().pause();
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoResIds.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
        }
    }
}

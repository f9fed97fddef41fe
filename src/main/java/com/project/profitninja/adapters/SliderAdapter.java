/*
 * Feeds a list of SliderModel items to a RecyclerView, one page per item, each page an ImageView.
 * Picasso loads the item's image URL and shows a placeholder drawable until it arrives. The list
 * is held by reference, so its current size is always the page count.
 */
package com.project.profitninja.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.profitninja.R;
import com.project.profitninja.model.SliderModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of the VIP image slider, one image URL each.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private Context context;
    private List<SliderModel> sliderList;

    public SliderAdapter(Context context, List<SliderModel> sliderList) {
        this.context = context;
        this.sliderList = sliderList;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // An exception while starting the load is only printed, so one bad item does not stop
        // binding; the recycled view then keeps whatever image it last showed.
        try {
            Picasso.get().load(sliderList.get(position).getImageUrl())
                    .placeholder(R.drawable.placeholder).into(holder.sliderImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sliderList.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView sliderImage;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.sliderImage);
        }
    }
}

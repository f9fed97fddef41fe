/*
 * Holds typed references to the nine required views of the fragment_vip layout: a join button, a
 * progress bar, a list, the tvDays, tvHours, tvMinutes and tvSeconds texts, a no-data text and a
 * ViewPager2 slider. inflate creates the layout and passes its root to bind. bind finds each child
 * by id and calls the private constructor only once all of them are found. A layout that lacks any
 * of these ids makes bind throw a NullPointerException naming the first one missing, so callers
 * can use every field without null checks.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;

import com.project.profitninja.R;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout as returned by getRoot; bind's cast requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnJoin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final ViewPager2 viewPagerSlider;

  private FragmentVipBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnJoin,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvDays, @NonNull TextView tvHours, @NonNull TextView tvMinutes,
      @NonNull TextView tvNoData, @NonNull TextView tvSeconds,
      @NonNull ViewPager2 viewPagerSlider) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.tvDays = tvDays;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvNoData = tvNoData;
    this.tvSeconds = tvSeconds;
    this.viewPagerSlider = viewPagerSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by a separate addView instead of by the inflater, and a true
    // value with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run from btnJoin first to viewPagerSlider last. A break on the first null skips
    // construction and leaves id on that view, so only the first of several missing views is
    // reported.
    missingId: {
      id = R.id.btnJoin;
      MaterialButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.viewPagerSlider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a root that is not a LinearLayout, even
      // when all children were found.
      return new FragmentVipBinding((LinearLayout) rootView, btnJoin, progressBar, recyclerview,
          tvDays, tvHours, tvMinutes, tvNoData, tvSeconds, viewPagerSlider);
    }
    // The message carries the resource's full name, so a missing tvNoData yields a name ending in
    // :id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

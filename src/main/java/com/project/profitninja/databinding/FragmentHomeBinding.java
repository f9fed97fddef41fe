/*
 * Gives typed, non-null handles to the views of the fragment_home layout. inflate creates the
 * layout and passes its root to bind, or callers pass a root they already have straight to bind.
 * bind finds each required child by id in a fixed order. It builds the nested
 * FreePlanLayoutBinding and PremiumPlanLayoutBinding from the included layouts' roots, then hands
 * everything to the private constructor. The first id not found stops the lookup with a
 * NullPointerException naming that id, so no binding is ever built with a missing view.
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

import com.project.profitninja.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it, so the root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  /**
   * Binding of the included free-plan layout, built from that include's root view instead of being
   * held as a plain View.
   */
  @NonNull
  public final FreePlanLayoutBinding freePlanLayout;

  @NonNull
  public final PremiumPlanLayoutBinding premiumPlanLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView signalRecyclerView;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView tvCountdown;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countdownLayout,
      @NonNull FreePlanLayoutBinding freePlanLayout,
      @NonNull PremiumPlanLayoutBinding premiumPlanLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView signalRecyclerView, @NonNull TextView t2,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.freePlanLayout = freePlanLayout;
    this.premiumPlanLayout = premiumPlanLayout;
    this.progressBar = progressBar;
    this.signalRecyclerView = signalRecyclerView;
    this.t2 = t2;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params against, so the root's XML
    // layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params that fit it, but never attaches here;
    // attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // error below with id still holding the missing view's id.
    missingId: {
      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.freePlanLayout;
      View freePlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (freePlanLayout == null) {
        break missingId;
      }
      // The include is bound through its own binding class, so its content is reached through
      // freePlanLayout instead of being looked up again here.
      FreePlanLayoutBinding binding_freePlanLayout = FreePlanLayoutBinding.bind(freePlanLayout);

      id = R.id.premiumPlanLayout;
      View premiumPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanLayout == null) {
        break missingId;
      }
      PremiumPlanLayoutBinding binding_premiumPlanLayout = PremiumPlanLayoutBinding.bind(premiumPlanLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signalRecyclerView;
      RecyclerView signalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signalRecyclerView == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, countdownLayout,
          binding_freePlanLayout, binding_premiumPlanLayout, progressBar, signalRecyclerView, t2,
          tvCountdown);
    }
    // getResourceName gives the full name, so a missing t2 is reported as a name ending in :id/t2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

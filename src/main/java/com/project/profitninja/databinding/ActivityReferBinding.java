/*
 * Binds the refer layout's views to typed fields. inflate builds the layout and passes it to bind.
 * bind looks up each required child by id in a fixed order and either returns a binding holding
 * all of them or throws an exception naming the first one missing. The fields are final and set
 * once, so the binding holds the views found at bind time.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.profitninja.R;

public final class ActivityReferBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView tvFriendsJoined;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvTotalEarned;

  private ActivityReferBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull Button btnRedeem, @NonNull Button btnShare, @NonNull TextView tvFriendsJoined,
      @NonNull TextView tvReferralCode, @NonNull TextView tvTotalEarned) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnRedeem = btnRedeem;
    this.btnShare = btnShare;
    this.tvFriendsJoined = tvFriendsJoined;
    this.tvReferralCode = tvReferralCode;
    this.tvTotalEarned = tvTotalEarned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params, then added by hand only when
    // asked; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block to the error below; getting through
    // every lookup returns the binding.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Snake-case ids map to camelCase fields, e.g. tv_friends_joined becomes tvFriendsJoined.
      id = R.id.tv_friends_joined;
      TextView tvFriendsJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsJoined == null) {
        break missingId;
      }

      id = R.id.tv_referral_code;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tv_total_earned;
      TextView tvTotalEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarned == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a layout with another root type fails
      // here.
      return new ActivityReferBinding((LinearLayout) rootView, btnCopy, btnRedeem, btnShare,
          tvFriendsJoined, tvReferralCode, tvTotalEarned);
    }
    // getResourceName gives the full name, e.g. "com.project.profitninja:id/btnShare" when
    // btnShare is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

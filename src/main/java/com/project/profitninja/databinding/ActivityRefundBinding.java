/*
 * Binds the refund layout's views, including its nested refundFormLayout, to typed final fields.
 * inflate builds the layout, attaches it only on request, and hands it to bind. bind checks each
 * required child in a fixed order. It stops at the first one missing and throws with that view's
 * resource name; otherwise it returns a binding whose root is the layout's LinearLayout.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.profitninja.R;

public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button btnApplyRefund;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBinanceId;

  @NonNull
  public final EditText etCapital;

  @NonNull
  public final EditText etTraderId;

  /**
   * A LinearLayout inside the root, looked up like any other child.
   */
  @NonNull
  public final LinearLayout refundFormLayout;

  @NonNull
  public final TextView tvTickLevel;

  private ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Button btnApplyRefund, @NonNull Button btnSubmit, @NonNull EditText etBinanceId,
      @NonNull EditText etCapital, @NonNull EditText etTraderId,
      @NonNull LinearLayout refundFormLayout, @NonNull TextView tvTickLevel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnApplyRefund = btnApplyRefund;
    this.btnSubmit = btnSubmit;
    this.etBinanceId = etBinanceId;
    this.etCapital = etCapital;
    this.etTraderId = etTraderId;
    this.refundFormLayout = refundFormLayout;
    this.tvTickLevel = tvTickLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false; attaching is done below so that a null parent can still be used
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups run in the order the fields are declared, so when several views are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnApplyRefund;
      Button btnApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRefund == null) {
        break missingId;
      }

      // The field is btnSubmit, but the id it reads is btn_submit, the snake-case name in the
      // layout.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBinanceId;
      EditText etBinanceId = ViewBindings.findChildViewById(rootView, id);
      if (etBinanceId == null) {
        break missingId;
      }

      id = R.id.etCapital;
      EditText etCapital = ViewBindings.findChildViewById(rootView, id);
      if (etCapital == null) {
        break missingId;
      }

      id = R.id.etTraderId;
      EditText etTraderId = ViewBindings.findChildViewById(rootView, id);
      if (etTraderId == null) {
        break missingId;
      }

      id = R.id.refundFormLayout;
      LinearLayout refundFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundFormLayout == null) {
        break missingId;
      }

      // tv_tick_level maps to the camelCase field tvTickLevel.
      id = R.id.tv_tick_level;
      TextView tvTickLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTickLevel == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root cast assumes the layout's top view
      // is a LinearLayout.
      return new ActivityRefundBinding((LinearLayout) rootView, backButton, btnApplyRefund,
          btnSubmit, etBinanceId, etCapital, etTraderId, refundFormLayout, tvTickLevel);
    }
    // The name comes from the id of the lookup that failed, e.g.
    // "com.project.profitninja:id/etCapital".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the withdraw layout's back button, submit button, amount and ID inputs and balance text to
 * typed final fields. inflate builds the layout and hands it to bind. bind finds each view by id
 * in order and either returns the full binding or throws with the first missing view's name.
 * Adding a view means adding a field, a constructor parameter and a lookup step in the same order.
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

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBinanceId;

  @NonNull
  public final TextView tvBalanceAmount;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Button btnSubmit, @NonNull EditText etAmount, @NonNull EditText etBinanceId,
      @NonNull TextView tvBalanceAmount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBinanceId = etBinanceId;
    this.tvBalanceAmount = tvBalanceAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A failed lookup leaves id holding that view's id and jumps past the return to the error.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The field name differs from the id: btn_submit becomes btnSubmit.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBinanceId;
      EditText etBinanceId = ViewBindings.findChildViewById(rootView, id);
      if (etBinanceId == null) {
        break missingId;
      }

      // tv_balance_amount maps to the camelCase field tvBalanceAmount.
      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; a mismatch between two views of
      // the same type would compile but bind the wrong view.
      return new ActivityWithdrawBinding((LinearLayout) rootView, backButton, btnSubmit, etAmount,
          etBinanceId, tvBalanceAmount);
    }
    // e.g. a missing amount field is reported as "Missing required view with ID:
    // com.project.profitninja:id/etAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

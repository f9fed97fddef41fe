/*
 * Binds the layout_redeem_bottom_sheet layout to its close image, submit MaterialButton and code
 * EditText. inflate creates the LinearLayout-rooted tree and passes it to bind. bind finds the
 * three children in the order close, submit, code, and builds the binding only when all exist. A
 * missing child ends the search at once and is named in a NullPointerException.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.project.profitninja.R;

public final class LayoutRedeemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnSubmitRefer;

  @NonNull
  public final EditText etReferCode;

  private LayoutRedeemBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnSubmitRefer,
      @NonNull EditText etReferCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmitRefer = btnSubmitRefer;
    this.etReferCode = etReferCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedeemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedeemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_redeem_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedeemBottomSheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Order matters only for the error: if both btn_close and et_refer_code are missing, the
      // message names btn_close because its check runs first.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit_refer;
      MaterialButton btnSubmitRefer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRefer == null) {
        break missingId;
      }

      id = R.id.et_refer_code;
      EditText etReferCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferCode == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all three children were found.
      return new LayoutRedeemBottomSheetBinding((LinearLayout) rootView, btnClose, btnSubmitRefer,
          etReferCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

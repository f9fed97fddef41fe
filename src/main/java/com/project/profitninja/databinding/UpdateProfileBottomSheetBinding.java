/*
 * Binds the update_profile_bottom_sheet layout to typed fields for its update button, close icon,
 * two text inputs, location spinner and title. Both inflate overloads reach bind. bind resolves
 * each child in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name. An instance is built only when all six are found. The root is held as a
 * LinearLayout, so the layout's root must be one or the cast in bind fails.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.project.profitninja.R;

public final class UpdateProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText editTraderId;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final TextView title;

  private UpdateProfileBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull ImageView closeBtn,
      @NonNull EditText editTraderId, @NonNull EditText editUsername,
      @NonNull Spinner spinnerLocation, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.closeBtn = closeBtn;
    this.editTraderId = editTraderId;
    this.editUsername = editUsername;
    this.spinnerLocation = spinnerLocation;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done afterwards with addView, so bind
    // gets the sheet's root and not the parent.
    View root = inflater.inflate(R.layout.update_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateProfileBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below, with
    // id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.editTraderId;
      EditText editTraderId = ViewBindings.findChildViewById(rootView, id);
      if (editTraderId == null) {
        break missingId;
      }

      id = R.id.editUsername;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.spinnerLocation;
      Spinner spinnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is not among the six children that were
      // searched.
      return new UpdateProfileBottomSheetBinding((LinearLayout) rootView, btnUpdate, closeBtn,
          editTraderId, editUsername, spinnerLocation, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

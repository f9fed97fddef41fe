/*
 * Binds the tab_profile layout, a LinearLayout with a profile icon and label. Either inflate
 * overload builds the tree and calls bind. bind finds icon_profile, stores the root as tabProfile
 * and finds text_profile, failing with a NullPointerException that names the first id not found.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.profitninja.R;

public final class TabProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final LinearLayout tabProfile;

  @NonNull
  public final TextView textProfile;

  /**
   * Private, so every instance comes from bind with both children already found, and with rootView
   * and tabProfile pointing at one view.
   */
  private TabProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconProfile,
      @NonNull LinearLayout tabProfile, @NonNull TextView textProfile) {
    this.rootView = rootView;
    this.iconProfile = iconProfile;
    this.tabProfile = tabProfile;
    this.textProfile = textProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only shapes LayoutParams; the view is added to it by addView alone,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabProfileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so an id placed on the root itself would not be
      // found here.
      id = R.id.icon_profile;
      ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      LinearLayout tabProfile = (LinearLayout) rootView;

      id = R.id.text_profile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      return new TabProfileBinding((LinearLayout) rootView, iconProfile, tabProfile, textProfile);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

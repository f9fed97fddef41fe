/*
 * Binds the tab_home layout, a LinearLayout with an icon and a text label, so callers reach them
 * as fields. bind looks up icon_home, casts the root to LinearLayout for tabHome, then looks up
 * text_home. Each inflate overload ends by calling bind on the new root. Any missing child makes
 * bind throw a NullPointerException naming that id.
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

public final class TabHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconHome;

  /**
   * Not a child: bind stores the root itself here, so tabHome and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final TextView textHome;

  private TabHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconHome,
      @NonNull LinearLayout tabHome, @NonNull TextView textHome) {
    this.rootView = rootView;
    this.iconHome = iconHome;
    this.tabHome = tabHome;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view. Attachment happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      LinearLayout tabHome = (LinearLayout) rootView;

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      return new TabHomeBinding((LinearLayout) rootView, iconHome, tabHome, textHome);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tab_history layout: a LinearLayout root holding an icon and a label. inflate produces
 * the tree and hands its root to bind. bind finds icon_history, takes the root itself as
 * tabHistory, then finds text_history, returning the binding only if both lookups succeed. A
 * missing child is reported by resource name in a NullPointerException.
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

public final class TabHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconHistory;

  /**
   * Refers to the same LinearLayout as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout tabHistory;

  @NonNull
  public final TextView textHistory;

  private TabHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconHistory,
      @NonNull LinearLayout tabHistory, @NonNull TextView textHistory) {
    this.rootView = rootView;
    this.iconHistory = iconHistory;
    this.tabHistory = tabHistory;
    this.textHistory = textHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_history;
      ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconHistory == null) {
        break missingId;
      }

      // The root is cast here, after the icon lookup. With a missing icon, the
      // NullPointerException is thrown before any ClassCastException from a wrong root type.
      LinearLayout tabHistory = (LinearLayout) rootView;

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      return new TabHistoryBinding((LinearLayout) rootView, iconHistory, tabHistory, textHistory);
    }
    // Example: if text_history is absent, id holds R.id.text_history and that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tab_refer layout so its icon, label and LinearLayout root are reachable as typed
 * fields. inflate creates the tree and gives its root to bind. bind finds icon_refer and
 * text_refer by id, storing the root itself as tabRefer between the two lookups. If either lookup
 * returns null, bind throws a NullPointerException naming that id; otherwise the binding holds
 * both children.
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

public final class TabReferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRefer;

  /**
   * Holds the root view, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout tabRefer;

  @NonNull
  public final TextView textRefer;

  private TabReferBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRefer,
      @NonNull LinearLayout tabRefer, @NonNull TextView textRefer) {
    this.rootView = rootView;
    this.iconRefer = iconRefer;
    this.tabRefer = tabRefer;
    this.textRefer = textRefer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes get no LayoutParams from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabReferBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_refer;
      ImageView iconRefer = ViewBindings.findChildViewById(rootView, id);
      if (iconRefer == null) {
        break missingId;
      }

      LinearLayout tabRefer = (LinearLayout) rootView;

      id = R.id.text_refer;
      TextView textRefer = ViewBindings.findChildViewById(rootView, id);
      if (textRefer == null) {
        break missingId;
      }

      return new TabReferBinding((LinearLayout) rootView, iconRefer, tabRefer, textRefer);
    }
    // Example: if icon_refer is absent, the break fires before the root cast and the text_refer
    // lookup, and the message names icon_refer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

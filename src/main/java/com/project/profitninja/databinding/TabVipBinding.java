/*
 * Binds the tab_vip layout, whose root LinearLayout holds an icon and a label, to typed fields.
 * Both inflate overloads end in bind, and bind can also be called on a view that was inflated
 * elsewhere. bind looks up each required child and throws at once with the resource name of the
 * first one missing.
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

public final class TabVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icVip;

  /**
   * Refers to the same object as rootView, because the layout's root element carries this id.
   */
  @NonNull
  public final LinearLayout tabVip;

  @NonNull
  public final TextView textVip;

  private TabVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView icVip,
      @NonNull LinearLayout tabVip, @NonNull TextView textVip) {
    this.rootView = rootView;
    this.icVip = icVip;
    this.tabVip = tabVip;
    this.textVip = textVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. This way parent still
    // supplies layout params, but bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.tab_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      // No lookup is needed here, because the root view is the tabVip element itself.
      LinearLayout tabVip = (LinearLayout) rootView;

      id = R.id.text_vip;
      TextView textVip = ViewBindings.findChildViewById(rootView, id);
      if (textVip == null) {
        break missingId;
      }

      return new TabVipBinding((LinearLayout) rootView, icVip, tabVip, textVip);
    }
    // Reached only through a break, so id holds the last id tried and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tab_leaderboard layout so its icon and label are typed fields, with its LinearLayout
 * root doubling as tabLeaderboard. inflate creates the tree and hands its root to bind. bind finds
 * icon_leaderboard, casts the root, finds text_leaderboard, and constructs the binding only when
 * both children exist. The first missing child becomes a NullPointerException carrying its
 * resource name.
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

public final class TabLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLeaderboard;

  /**
   * Same object as rootView; bind assigns the cast root rather than looking up a child.
   */
  @NonNull
  public final LinearLayout tabLeaderboard;

  @NonNull
  public final TextView textLeaderboard;

  private TabLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconLeaderboard, @NonNull LinearLayout tabLeaderboard,
      @NonNull TextView textLeaderboard) {
    this.rootView = rootView;
    this.iconLeaderboard = iconLeaderboard;
    this.tabLeaderboard = tabLeaderboard;
    this.textLeaderboard = textLeaderboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLeaderboardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_leaderboard;
      ImageView iconLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (iconLeaderboard == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when icon_leaderboard was found.
      LinearLayout tabLeaderboard = (LinearLayout) rootView;

      id = R.id.text_leaderboard;
      TextView textLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (textLeaderboard == null) {
        break missingId;
      }

      return new TabLeaderboardBinding((LinearLayout) rootView, iconLeaderboard, tabLeaderboard,
          textLeaderboard);
    }
    // Example: a root with text_leaderboard but no icon_leaderboard stops at the first check. The
    // message names icon_leaderboard, and text_leaderboard is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

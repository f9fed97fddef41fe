/*
 * Wraps the item_top_user layout so callers reach its three-place leaderboard views through typed
 * fields instead of repeated findViewById calls. Either inflate overload turns the layout into a
 * view tree and hands the root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all ten are found. The first missing child stops the search and
 * is reported by resource name in a NullPointerException.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.profitninja.R;

public final class ItemTopUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself to FrameLayout for this field instead
   * of searching for a child.
   */
  @NonNull
  public final FrameLayout leaderboardContainer;

  @NonNull
  public final TextView secondAmount;

  @NonNull
  public final TextView secondFirstLetter;

  @NonNull
  public final TextView secondUsername;

  @NonNull
  public final TextView thirdAmount;

  @NonNull
  public final TextView thirdFirstLetter;

  @NonNull
  public final TextView thirdUsername;

  @NonNull
  public final LinearLayout topThreeContainer;

  @NonNull
  public final TextView topperAmount;

  @NonNull
  public final TextView topperFirstLetter;

  @NonNull
  public final TextView topperName;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view, so each field
   * holds a view from the same tree.
   */
  private ItemTopUserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout leaderboardContainer, @NonNull TextView secondAmount,
      @NonNull TextView secondFirstLetter, @NonNull TextView secondUsername,
      @NonNull TextView thirdAmount, @NonNull TextView thirdFirstLetter,
      @NonNull TextView thirdUsername, @NonNull LinearLayout topThreeContainer,
      @NonNull TextView topperAmount, @NonNull TextView topperFirstLetter,
      @NonNull TextView topperName) {
    this.rootView = rootView;
    this.leaderboardContainer = leaderboardContainer;
    this.secondAmount = secondAmount;
    this.secondFirstLetter = secondFirstLetter;
    this.secondUsername = secondUsername;
    this.thirdAmount = thirdAmount;
    this.thirdFirstLetter = thirdFirstLetter;
    this.thirdUsername = thirdUsername;
    this.topThreeContainer = topThreeContainer;
    this.topperAmount = topperAmount;
    this.topperFirstLetter = topperFirstLetter;
    this.topperName = topperName;
  }

  /**
   * Returns the view that bind received, which is also the object stored in leaderboardContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view, while a non-null parent still
    // supplies LayoutParams. Attaching happens only through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_top_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at the start of the block throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static ItemTopUserBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A break jumps past the return to the error path below; the block can only end normally
    // through that return.
    missingId: {
      FrameLayout leaderboardContainer = (FrameLayout) rootView;

      // Lookups run in this order and the first null wins. If both second_amount and topper_name
      // were absent, only second_amount would be named.
      id = R.id.second_amount;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = R.id.second_first_letter;
      TextView secondFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (secondFirstLetter == null) {
        break missingId;
      }

      id = R.id.second_username;
      TextView secondUsername = ViewBindings.findChildViewById(rootView, id);
      if (secondUsername == null) {
        break missingId;
      }

      id = R.id.third_amount;
      TextView thirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (thirdAmount == null) {
        break missingId;
      }

      id = R.id.third_first_letter;
      TextView thirdFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (thirdFirstLetter == null) {
        break missingId;
      }

      id = R.id.third_username;
      TextView thirdUsername = ViewBindings.findChildViewById(rootView, id);
      if (thirdUsername == null) {
        break missingId;
      }

      id = R.id.topThreeContainer;
      LinearLayout topThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topThreeContainer == null) {
        break missingId;
      }

      id = R.id.topper_amount;
      TextView topperAmount = ViewBindings.findChildViewById(rootView, id);
      if (topperAmount == null) {
        break missingId;
      }

      id = R.id.topper_first_letter;
      TextView topperFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (topperFirstLetter == null) {
        break missingId;
      }

      id = R.id.topper_name;
      TextView topperName = ViewBindings.findChildViewById(rootView, id);
      if (topperName == null) {
        break missingId;
      }

      return new ItemTopUserBinding((FrameLayout) rootView, leaderboardContainer, secondAmount,
          secondFirstLetter, secondUsername, thirdAmount, thirdFirstLetter, thirdUsername,
          topThreeContainer, topperAmount, topperFirstLetter, topperName);
    }
    // Example: if only topper_amount is missing, the first seven lookups succeed and id equals
    // R.id.topper_amount. getResourceName then turns it into a name of the form
    // package:id/topper_amount for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

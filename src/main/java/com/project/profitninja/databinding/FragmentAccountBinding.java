/*
 * Binds the account fragment's layout to typed final fields: a scrolling root holding action rows,
 * a refresh icon, a notice area and account text fields. inflate builds the layout and passes it
 * to bind, which looks up twenty required children by id in one fixed order. It returns a binding
 * only when every one is present; the first missing one ends binding with an exception naming it.
 * The root is cast to ScrollView, so the layout's top view must be one.
 */
package com.project.profitninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.profitninja.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The btn fields are typed TextView, not Button, because the field types follow the view tags in
   * the layout.
   */
  @NonNull
  public final TextView btnFullDetails;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnPaymentMethod;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnReferEarn;

  @NonNull
  public final TextView btnRefundPolicy;

  @NonNull
  public final TextView btnRiskManagement;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final TextView btnWithdrawFunds;

  /**
   * Bound from the id iv_refresh.
   */
  @NonNull
  public final ImageView ivRefresh;

  /**
   * A LinearLayout child, separate from the root; its text sits in tvNoticeText.
   */
  @NonNull
  public final LinearLayout noticeLyt;

  /**
   * The tv fields below come from snake-case ids such as tv_balance and tv_min_profit, except
   * tvNoticeText, whose id is already tvNoticeText.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMinLoss;

  @NonNull
  public final TextView tvMinProfit;

  @NonNull
  public final TextView tvNoticeText;

  @NonNull
  public final TextView tvUsername;

  /**
   * Twenty-one views in all: the root plus the twenty children in declaration order. Many share
   * the TextView type, so an argument swapped here or in bind would compile but bind the wrong
   * view.
   */
  private FragmentAccountBinding(@NonNull ScrollView rootView, @NonNull TextView btnFullDetails,
      @NonNull TextView btnHelp, @NonNull TextView btnLogout, @NonNull TextView btnPaymentMethod,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnReferEarn,
      @NonNull TextView btnRefundPolicy, @NonNull TextView btnRiskManagement,
      @NonNull TextView btnTerms, @NonNull TextView btnWithdrawFunds, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout noticeLyt, @NonNull TextView tvBalance, @NonNull TextView tvCapital,
      @NonNull TextView tvEmail, @NonNull TextView tvLocation, @NonNull TextView tvMinLoss,
      @NonNull TextView tvMinProfit, @NonNull TextView tvNoticeText, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnFullDetails = btnFullDetails;
    this.btnHelp = btnHelp;
    this.btnLogout = btnLogout;
    this.btnPaymentMethod = btnPaymentMethod;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnReferEarn = btnReferEarn;
    this.btnRefundPolicy = btnRefundPolicy;
    this.btnRiskManagement = btnRiskManagement;
    this.btnTerms = btnTerms;
    this.btnWithdrawFunds = btnWithdrawFunds;
    this.ivRefresh = ivRefresh;
    this.noticeLyt = noticeLyt;
    this.tvBalance = tvBalance;
    this.tvCapital = tvCapital;
    this.tvEmail = tvEmail;
    this.tvLocation = tvLocation;
    this.tvMinLoss = tvMinLoss;
    this.tvMinProfit = tvMinProfit;
    this.tvNoticeText = tvNoticeText;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply; the view is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so after a break id holds the view that was not found;
    // the order below decides which view is named when several are missing.
    missingId: {
      // The ten action rows come first, in the same order as the fields.
      id = R.id.btnFullDetails;
      TextView btnFullDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnFullDetails == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPaymentMethod;
      TextView btnPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentMethod == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnReferEarn;
      TextView btnReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnReferEarn == null) {
        break missingId;
      }

      id = R.id.btnRefundPolicy;
      TextView btnRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundPolicy == null) {
        break missingId;
      }

      id = R.id.btnRiskManagement;
      TextView btnRiskManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnRiskManagement == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btnWithdrawFunds;
      TextView btnWithdrawFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawFunds == null) {
        break missingId;
      }

      // A snake-case id mapped to a camelCase field, like the tv_ ids further down.
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Looked up by id like the others, even though it is a container; a layout without it fails
      // binding.
      id = R.id.noticeLyt;
      LinearLayout noticeLyt = ViewBindings.findChildViewById(rootView, id);
      if (noticeLyt == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_capital;
      TextView tvCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvCapital == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_min_loss;
      TextView tvMinLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLoss == null) {
        break missingId;
      }

      id = R.id.tv_min_profit;
      TextView tvMinProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinProfit == null) {
        break missingId;
      }

      // This id is already camelCase, so the field keeps the same name.
      id = R.id.tvNoticeText;
      TextView tvNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the arguments must follow the constructor's
      // order exactly.
      return new FragmentAccountBinding((ScrollView) rootView, btnFullDetails, btnHelp, btnLogout,
          btnPaymentMethod, btnPrivacyPolicy, btnReferEarn, btnRefundPolicy, btnRiskManagement,
          btnTerms, btnWithdrawFunds, ivRefresh, noticeLyt, tvBalance, tvCapital, tvEmail,
          tvLocation, tvMinLoss, tvMinProfit, tvNoticeText, tvUsername);
    }
    // getResourceName gives the full name, e.g. "com.project.profitninja:id/tv_min_loss" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException with the name, not a null field; every public
    // field of a built binding is therefore non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

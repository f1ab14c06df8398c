/*
 * Holds the view-binding, not data-binding, handles for a layout with a title bar, two switch
 * buttons, three text views, a loading view and a content view. inflate inflates the layout,
 * optionally adds it to a parent, and then calls bind. bind looks up every required child by id,
 * casts each one, and either builds the binding or throws with the name of the first id not found.
 * The constructor only stores what bind found, and getRoot returns the root cast to
 * ConstraintLayout.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSwitchButton;
import com.core.uikit.view.UiKitTitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingSwitchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final UiKitSwitchButton firstSwitch;

  @NonNull
  public final UiKitSwitchButton secondSwitch;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Parameter order differs from the field order. bind is the only shown caller and passes the
   * values by position.
   */
  public LoadingSwitchBarBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitSwitchButton firstSwitch,
      @NonNull UiKitSwitchButton secondSwitch, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.firstText = firstText;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleBar = titleBar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSwitchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given. The parent is passed only so
    // the root's layout attributes resolve against it, and attaching happens separately below.
    View root = inflater.inflate(LayoutIds.loadingSwitchBarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object wraps the same root that was added.
    return bind(root);
  }

  @NonNull
  public static LoadingSwitchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The lookups run in a fixed order, so the exception names the earliest missing id in that
    // order. For example, if firstSwitch and titleBar are both absent, id holds
    // switchBarFirstSwitch when the block is left.
    missingId: {
      id = ViewIds.switchBarContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.switchBarLoading;
      // findChildViewById returns null for an absent id. A view that exists but has the wrong type
      // fails at this cast with ClassCastException instead of reaching the missing-view path.
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.switchBarFirstSwitch;
      UiKitSwitchButton firstSwitch = (UiKitSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ViewIds.switchBarSecondSwitch;
      UiKitSwitchButton secondSwitch = (UiKitSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      UiKitTitleBar titleBar = (UiKitTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.switchBarFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.switchBarSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.switchBarThirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root itself must be a ConstraintLayout,
      // or this cast throws.
      return new LoadingSwitchBarBinding((ConstraintLayout) rootView, contentView, loadingView,
          firstSwitch, secondSwitch, titleBar, firstText, secondText, thirdText);
    }
    // Only reached after a break, so id holds the id that was not found. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

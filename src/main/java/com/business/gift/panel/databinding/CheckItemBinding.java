/*
 * Turns the check item layout into typed views. inflate builds GiftPanelLayouts.checkItem against
 * an optional parent without attaching it, adds it to the parent when asked, and then calls bind.
 * bind finds seven child views by id in a fixed order and wraps them with the LinearLayout root.
 * The first id that cannot be found stops bind with a NullPointerException carrying that id's
 * resource name, and no listeners, text or checked state are set here.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

/**
 * All eight fields are final and are assigned once, from bind, after every lookup has succeeded.
 */
public final class CheckItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  public CheckItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull CheckBox checkBox,
      @NonNull LinearLayout rowLayout, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // the returned root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater uses parent only for LayoutParams; the addView
    // below does the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(GiftPanelLayouts.checkItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A success returns from inside this block, so the code after it is reached only through a
    // break.
    missingId: {
      id = ViewIds.checkDivider;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.checkContent;
      ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      CheckBox checkBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.checkRow;
      LinearLayout rowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = ViewIds.checkTitle;
      // findChildViewById infers TextView from the local, so a view of another class under this id
      // throws ClassCastException rather than being reported missing.
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.checkSubtitle;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.checkPrice;
      TextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout but holds all seven views
      // fails here with ClassCastException.
      return new CheckItemBinding((LinearLayout) rootView, dividerView, contentLayout, checkBox,
          rowLayout, titleText, subtitleText, priceText);
    }
    // Resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

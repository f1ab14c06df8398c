/*
 * Holds typed references to a settings item layout with a RelativeLayout root and twenty-one
 * required children, found by id in bind. inflate builds the layout and passes its root to bind.
 * bind checks the children one by one in constructor order and throws NullPointerException naming
 * the first absent id; it casts the root only after all children are found. Three more fields,
 * actionButton, divider and infoContainer, are not checked by bind. The constructor looks them up
 * below the root itself, so any code that builds the binding gets them the same way.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BeautyLevelId;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View badgeContainer;

  @NonNull
  public final Button badgeCount;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final RelativeLayout bottomDivider;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView buttonContainer;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final TextView footerTextOne;

  @NonNull
  public final TextView footerTextTwo;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView iconImage;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topText;

  /** The single button, the line above the buttons and the button row that UiKitTextDialog reads. */
  @NonNull
  public final TextView actionButton;

  /**
   * Both come from findViewById on the root in the constructor, like actionButton, rather than
   * from bind.
   */
  @NonNull
  public final View divider, infoContainer;

  /**
   * Twenty-two arguments: the root, then the children in the same order in which bind finds them.
   * Most are TextView, so putting two of them in the wrong places still compiles and binds the
   * wrong views.
   */
  public SettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull View badgeContainer,
      @NonNull Button badgeCount, @NonNull TextView badgeText, @NonNull View bottomContainer,
      @NonNull RelativeLayout bottomDivider, @NonNull TextView bottomHint,
      @NonNull TextView bottomText, @NonNull TextView buttonContainer,
      @NonNull RelativeLayout cardContainer, @NonNull TextView cardSubtitle,
      @NonNull TextView cardTitle, @NonNull RelativeLayout footerContainer,
      @NonNull TextView footerTextOne, @NonNull TextView footerTextTwo,
      @NonNull RelativeLayout headerContainer, @NonNull TextView iconImage,
      @NonNull TextView separator, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout topLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeCount = badgeCount;
    this.badgeText = badgeText;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.bottomHint = bottomHint;
    this.bottomText = bottomText;
    this.buttonContainer = buttonContainer;
    this.cardContainer = cardContainer;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.footerContainer = footerContainer;
    this.footerTextOne = footerTextOne;
    this.footerTextTwo = footerTextTwo;
    this.headerContainer = headerContainer;
    this.iconImage = iconImage;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.topText = topText;
    // These three lookups run after the checked fields are set and search from rootView, so they
    // depend on rootView being the inflated layout root. bind does not verify them.
    this.actionButton = rootView.findViewById(com.ixlazo.R.id.actionButton);
    this.divider = rootView.findViewById(com.ixlazo.R.id.divider);
    this.infoContainer = rootView.findViewById(com.ixlazo.R.id.infoContainer);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root. The root is
    // then added to parent by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.settingsItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, so the first missing child in that order
      // is the one reported, even if several are absent.
      id = BeautyLevelId.badgeContainer;
      View badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.badgeCount;
      Button badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = BeautyLevelId.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = BeautyLevelId.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.bottomDivider;
      RelativeLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = BeautyLevelId.bottomHint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = BeautyLevelId.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = BeautyLevelId.buttonContainer;
      // The view under buttonContainer is typed as a TextView. A layout that puts a different
      // widget there gets a ClassCastException at this assignment, not the missing-view message.
      TextView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.cardContainer;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.cardSubtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = BeautyLevelId.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = BeautyLevelId.footerContainer;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.footerTextOne;
      TextView footerTextOne = ViewBindings.findChildViewById(rootView, id);
      if (footerTextOne == null) {
        break missingId;
      }

      id = BeautyLevelId.footerTextTwo;
      TextView footerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerTextTwo == null) {
        break missingId;
      }

      id = BeautyLevelId.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = BeautyLevelId.iconImage;
      TextView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = BeautyLevelId.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = BeautyLevelId.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = BeautyLevelId.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BeautyLevelId.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = BeautyLevelId.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root is cast here, after all twenty-one lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only once every child is present.
      return new SettingsItemBinding((RelativeLayout) rootView, badgeContainer, badgeCount,
          badgeText, bottomContainer, bottomDivider, bottomHint, bottomText, buttonContainer,
          cardContainer, cardSubtitle, cardTitle, footerContainer, footerTextOne, footerTextTwo,
          headerContainer, iconImage, separator, subtitleText, titleText, topLayout, topText);
    }
    // id holds the id of the failed lookup. If topLayout is the only absent child, the first
    // nineteen checks pass, id is BeautyLevelId.topLayout at the break, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

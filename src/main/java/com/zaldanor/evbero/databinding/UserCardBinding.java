/*
 * Gives typed access to the room member card layout: its root and thirty-five child views. inflate
 * inflates the layout unattached, adds it to the parent when asked, and passes the root to bind.
 * bind runs thirty-five lookups in a fixed order, recording each id before its lookup. It ends
 * either in a constructor call with all thirty-six views or in a NullPointerException naming the
 * first id not found. Nothing is stored beyond the final fields.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 用户卡片布局 的 `ViewBinding` 实现。
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * The root view itself, cast from the view given to bind; getRoot returns it.
   */
  public final ConstraintLayout root;

  /**
   * The three section layouts are looked up first in bind, in the order top, middle, bottom.
   */
  public final ConstraintLayout topLayout;

  public final ConstraintLayout middleLayout;

  public final ConstraintLayout bottomLayout;

  /**
   * icon1 to icon17 come from ViewIds.cardIcon1 to cardIcon17 with the same number. They are
   * looked up in numeric order after the section layouts.
   */
  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon5;

  public final ImageView icon6;

  public final ImageView icon7;

  public final ImageView icon8;

  public final ImageView icon9;

  public final ImageView icon10;

  public final ImageView icon11;

  public final ImageView icon12;

  public final ImageView icon13;

  public final ImageView icon14;

  public final ImageView icon15;

  public final ImageView icon16;

  public final ImageView icon17;

  /**
   * row1 to row4 come from cardRow1 to cardRow4 and are looked up after all the icons.
   */
  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final LinearLayout row4;

  /**
   * loadingView, avatarView, shapeImage and svgaView use ids without the card prefix.
   * ViewIds.loadingView and ViewIds.avatarView also appear in the list and user-info bindings.
   */
  public final UiKitLoadingView loadingView;

  public final UiKitAvatarView avatarView;

  public final ShapeableImageView shapeImage;

  public final UiKitSVGAImageView svgaView;

  /**
   * label1 to label7 map to cardLabel1 to cardLabel7 and are the last seven lookups in bind.
   */
  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  /**
   * Takes the views in exactly the order bind passes them, which matches the field order. Swapping
   * two arguments of the same type would still compile but put a view in the wrong field.
   */
  public UserCardBinding(
    ConstraintLayout root,
    ConstraintLayout topLayout,
    ConstraintLayout middleLayout,
    ConstraintLayout bottomLayout,
    ImageView icon1,
    ImageView icon2,
    ImageView icon3,
    ImageView icon4,
    ImageView icon5,
    ImageView icon6,
    ImageView icon7,
    ImageView icon8,
    ImageView icon9,
    ImageView icon10,
    ImageView icon11,
    ImageView icon12,
    ImageView icon13,
    ImageView icon14,
    ImageView icon15,
    ImageView icon16,
    ImageView icon17,
    LinearLayout row1,
    LinearLayout row2,
    LinearLayout row3,
    LinearLayout row4,
    UiKitLoadingView loadingView,
    UiKitAvatarView avatarView,
    ShapeableImageView shapeImage,
    UiKitSVGAImageView svgaView,
    TextView label1,
    TextView label2,
    TextView label3,
    TextView label4,
    TextView label5,
    TextView label6,
    TextView label7
  ) {
    this.root = root;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.icon15 = icon15;
    this.icon16 = icon16;
    this.icon17 = icon17;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.loadingView = loadingView;
    this.avatarView = avatarView;
    this.shapeImage = shapeImage;
    this.svgaView = svgaView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the cast root, the same object that was passed to bind or inflated by inflate.
    return root;
  }

  /**
   * 将包含在 `view` 中的布局文件绑定到 `UserCardBinding`。
   *
   * @param view 要绑定的视图。
   * @return 绑定视图后返回的 `UserCardBinding` 实例。
   */
  public static UserCardBinding bind(View view) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // findChildViewById searches only below view, so an id on the card root itself does not
      // count. A view found with the wrong type fails with ClassCastException at the assignment,
      // not with the missing-id message.
      id = ViewIds.cardTopLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(view, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.cardMiddleLayout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(view, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = ViewIds.cardBottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Icons are required one by one. If cardIcon9 is absent, the three layouts and icons 1 to 8
      // succeed, the twelfth lookup returns null, and id stays ViewIds.cardIcon9.
      id = ViewIds.cardIcon1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon3;
      ImageView icon3 = ViewBindings.findChildViewById(view, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon4;
      ImageView icon4 = ViewBindings.findChildViewById(view, id);
      if (icon4 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon5;
      ImageView icon5 = ViewBindings.findChildViewById(view, id);
      if (icon5 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon6;
      ImageView icon6 = ViewBindings.findChildViewById(view, id);
      if (icon6 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon7;
      ImageView icon7 = ViewBindings.findChildViewById(view, id);
      if (icon7 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon8;
      ImageView icon8 = ViewBindings.findChildViewById(view, id);
      if (icon8 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon9;
      ImageView icon9 = ViewBindings.findChildViewById(view, id);
      if (icon9 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon10;
      ImageView icon10 = ViewBindings.findChildViewById(view, id);
      if (icon10 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon11;
      ImageView icon11 = ViewBindings.findChildViewById(view, id);
      if (icon11 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon12;
      ImageView icon12 = ViewBindings.findChildViewById(view, id);
      if (icon12 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon13;
      ImageView icon13 = ViewBindings.findChildViewById(view, id);
      if (icon13 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon14;
      ImageView icon14 = ViewBindings.findChildViewById(view, id);
      if (icon14 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon15;
      ImageView icon15 = ViewBindings.findChildViewById(view, id);
      if (icon15 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon16;
      ImageView icon16 = ViewBindings.findChildViewById(view, id);
      if (icon16 == null) {
        break missingId;
      }

      id = ViewIds.cardIcon17;
      ImageView icon17 = ViewBindings.findChildViewById(view, id);
      if (icon17 == null) {
        break missingId;
      }

      // Rows are checked only after all seventeen icons, so a layout missing both an icon and a
      // row reports the icon.
      id = ViewIds.cardRow1;
      LinearLayout row1 = ViewBindings.findChildViewById(view, id);
      if (row1 == null) {
        break missingId;
      }

      id = ViewIds.cardRow2;
      LinearLayout row2 = ViewBindings.findChildViewById(view, id);
      if (row2 == null) {
        break missingId;
      }

      id = ViewIds.cardRow3;
      LinearLayout row3 = ViewBindings.findChildViewById(view, id);
      if (row3 == null) {
        break missingId;
      }

      id = ViewIds.cardRow4;
      LinearLayout row4 = ViewBindings.findChildViewById(view, id);
      if (row4 == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = ViewIds.svgaView;
      UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(view, id);
      if (svgaView == null) {
        break missingId;
      }

      // Labels come last, so a missing label is reported only when every other view exists.
      id = ViewIds.cardLabel1;
      TextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel2;
      TextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel3;
      TextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel4;
      TextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel5;
      TextView label5 = ViewBindings.findChildViewById(view, id);
      if (label5 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel6;
      TextView label6 = ViewBindings.findChildViewById(view, id);
      if (label6 == null) {
        break missingId;
      }

      id = ViewIds.cardLabel7;
      TextView label7 = ViewBindings.findChildViewById(view, id);
      if (label7 == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view. The cast requires the card root to
      // be a ConstraintLayout and otherwise throws ClassCastException.
      return new UserCardBinding((ConstraintLayout) view, topLayout, middleLayout, bottomLayout,
          icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12,
          icon13, icon14, icon15, icon16, icon17, row1, row2, row3, row4, loadingView,
          avatarView, shapeImage, svgaView, label1, label2, label3, label4, label5, label6,
          label7);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 基于布局 {@code party_user_card} 填充 `UserCardBinding`。
   *
   * @param inflater LayoutInflater
   * @param parent 填充后添加到的父元素。
   * @param attachToParent 确定是否将填充的 layout 添加到 parent。
   * @return 填充并绑定后的 `UserCardBinding` 实例。
   */
  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(com.ixlazo.R.layout.party_user_card, parent, false); // the room's member card (user_card is the chat's online row)
    // With attachToParent true, parent must be non-null. The root is added with the layout params
    // the inflater derived from parent.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs on the fresh root whether or not it was attached, so a missing view throws here
    // after any attach has already happened.
    return bind(view);
  }
}

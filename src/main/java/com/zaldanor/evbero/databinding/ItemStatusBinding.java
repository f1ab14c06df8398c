/*
 * Binds a status item layout to typed view references. `inflate` inflates without attaching, adds
 * the view to the parent itself only when asked, then hands the view to `bind`. `bind` looks up
 * eleven required children in a fixed order. At the first child not found it throws a
 * NullPointerException naming that id; otherwise it wraps the root, cast to ConstraintLayout,
 * together with the children it found.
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
import com.core.uikit.view.UiKitResTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 状态项布局 的 `ViewBinding` 实现。
 */
public final class ItemStatusBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout contentLayout;

  public final ImageView icon1;

  public final ImageView icon2;

  public final LinearLayout row;

  public final UiKitLoadingView loadingView;

  public final ShapeableImageView avatarImage1;

  public final ShapeableImageView avatarImage2;

  /**
   * Filled from the `statusLabel` id.
   */
  public final TextView label1;

  public final UiKitResTextView resTextView;

  /**
   * Filled from the `titleText` id.
   */
  public final TextView label2;

  public final View divider;

  public ItemStatusBinding(
    ConstraintLayout root,
    ConstraintLayout contentLayout,
    ImageView icon1,
    ImageView icon2,
    LinearLayout row,
    UiKitLoadingView loadingView,
    ShapeableImageView avatarImage1,
    ShapeableImageView avatarImage2,
    TextView label1,
    UiKitResTextView resTextView,
    TextView label2,
    View divider
  ) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.row = row;
    this.loadingView = loadingView;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.label1 = label1;
    this.resTextView = resTextView;
    this.label2 = label2;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * 将包含在 `view` 中的布局文件绑定到 `ItemStatusBinding`。
   *
   * @param view 要绑定的视图。
   * @return 绑定视图后返回的 `ItemStatusBinding` 实例。
   */
  public static ItemStatusBinding bind(View view) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below; only a full set of eleven children reaches the constructor.
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.statusIcon1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.statusIcon2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.statusRow;
      LinearLayout row = ViewBindings.findChildViewById(view, id);
      if (row == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.avatarImage1;
      ShapeableImageView avatarImage1 = ViewBindings.findChildViewById(view, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = ViewIds.avatarImage2;
      ShapeableImageView avatarImage2 = ViewBindings.findChildViewById(view, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = ViewIds.statusLabel;
      TextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.resTextView;
      UiKitResTextView resTextView = ViewBindings.findChildViewById(view, id);
      if (resTextView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }

      // The divider is checked last, so when several children are absent the error reports the
      // earliest in this order, for example `contentLayout` rather than `divider`.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the passed view is the ConstraintLayout root itself; the root is not
      // looked up by id.
      return new ItemStatusBinding((ConstraintLayout) view, contentLayout, icon1, icon2, row,
          loadingView, avatarImage1, avatarImage2, label1, resTextView, label2, divider);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 基于布局 {@code LayoutIds.itemStatus} 填充 `ItemStatusBinding`。
   *
   * @param inflater LayoutInflater
   * @param parent 填充后添加到的父元素。
   * @param attachToParent 确定是否将填充的 layout 添加到 parent。
   * @return 填充并绑定后的 `ItemStatusBinding` 实例。
   */
  public static ItemStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated view itself rather than the parent,
    // which `bind` needs, while the parent still supplies the layout params.
    View view = inflater.inflate(LayoutIds.itemStatus, parent, false);
    if (attachToParent) {
      // Adding happens before `bind`, so if a child is missing the view is already in the parent
      // when the exception is thrown.
      parent.addView(view);
    }
    return bind(view);
  }
}

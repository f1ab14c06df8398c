package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 分页布局的 `ViewBinding` 实现。
 */
public final class PagerBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * 对应 {@code app.resource.ViewIds.contentLayout} 视图对应的 {@link ConstraintLayout}。
   */
  public final ConstraintLayout contentLayout;

  /**
   * 对应 {@code app.resource.ViewIds.pagerIcon} 视图对应的 {@link ImageView}。
   */
  public final ImageView icon;

  /**
   * 对应 {@code app.resource.ViewIds.titleText} 视图对应的 {@link TextView}。
   */
  public final TextView titleText;

  /**
   * 对应 {@code app.resource.ViewIds.divider} 视图对应的 {@link View}。
   */
  public final View divider;

  /**
   * 对应 {@code app.resource.ViewIds.pager} 视图对应的 {@link ViewPager}。
   */
  public final ViewPager pager;

  /**
   * 构建一个 `PagerBinding`。
   *
   * @param root 根视图。
   * @param contentLayout 对应 {@code app.resource.ViewIds.contentLayout} 视图。
   * @param icon 对应 {@code app.resource.ViewIds.pagerIcon} 视图。
   * @param titleText 对应 {@code app.resource.ViewIds.titleText} 视图。
   * @param divider 对应 {@code app.resource.ViewIds.divider} 视图。
   * @param pager 对应 {@code app.resource.ViewIds.pager} 视图。
   */
  public PagerBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView icon,
      TextView titleText, View divider, ViewPager pager) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * 将包含在 `view` 中的布局文件绑定到 `PagerBinding`。
   *
   * @param view 要绑定的视图。
   * @return 绑定视图后返回的 `PagerBinding` 实例。
   */
  public static PagerBinding bind(View view) {
    int id;
    // A break from any check jumps past the return to the error path, with id left at the ID whose
    // lookup failed.
    missingIds:
    {
      // 明确找到子视图的引用
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      // The checks run in field order, so when several views are missing only the first one is
      // reported.
      if (contentLayout == null) break missingIds;

      id = ViewIds.pagerIcon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) break missingIds;

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) break missingIds;

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) break missingIds;

      id = ViewIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) break missingIds;

      // This is reached only when all five children were found. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new PagerBinding((ConstraintLayout) view, contentLayout, icon, titleText, divider, pager);

    }
    // Converts the ID of the failed lookup into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 基于布局 {@code LayoutIds.pager} 填充 `PagerBinding`。
   *
   * @param inflater LayoutInflater
   * @param parent 填充后添加到的父元素。
   * @param attachToParent 确定是否将填充的 layout 添加到 parent。
   * @return 填充并绑定后的 `PagerBinding` 实例。
   */
  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent set to false returns the layout root rather than parent.
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View view = inflater.inflate(LayoutIds.pager, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

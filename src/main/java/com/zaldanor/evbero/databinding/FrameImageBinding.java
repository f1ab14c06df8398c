/*
 * Binds an inflated frame layout to typed references. `bind` looks up the single required image
 * child by its id. If that child is absent it throws a NullPointerException naming the missing
 * resource; otherwise it wraps the root, cast to FrameLayout, together with that child.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;

/**
 * 图片帧布局的 `ViewBinding` 实现。
 */
public final class FrameImageBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * 对应 {@code app.resource.ViewIds.frameIcon} 视图对应的 {@link ImageView}。
   */
  public final ImageView icon;

  public FrameImageBinding(FrameLayout root, ImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * 将包含在 `view` 中的布局文件绑定到 `FrameImageBinding`。
   *
   * @param view 要绑定的视图。
   * @return 绑定视图后返回的 `FrameImageBinding` 实例。
   */
  public static FrameImageBinding bind(View view) {
    // 明确找到子视图的引用
    int id = ViewIds.frameIcon;
    ImageView icon = ViewBindings.findChildViewById(view, id);

    if (icon == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the passed view is itself the FrameLayout root, so any other view type
    // throws ClassCastException here.
    return new FrameImageBinding((FrameLayout) view, icon);
  }
}

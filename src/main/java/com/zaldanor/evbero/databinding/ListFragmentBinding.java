package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;

import app.resource.LayoutIds;

/**
 * 列表布局的 DataBinding 基类。
 */
public abstract class ListFragmentBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final UiKitLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final StateTextView statusText;

  public final TextView titleText;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, where it sizes the list of observed
   * local fields.
   */
  public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, UiKitLoadingView loadingView, RecyclerView recyclerView,
      StateTextView statusText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  /**
   * 基于布局 {@code LayoutIds.listFragment} 填充 `ListFragmentBinding`。
   *
   * @param inflater LayoutInflater
   * @param parent 填充后添加到的父元素。
   * @param attachToParent 确定是否将填充的 layout 添加到 parent。
   * @return 填充后的 `ListFragmentBinding` 实例。
   */
  public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses the process-wide default binding component set through DataBindingUtil, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 基于布局 {@code LayoutIds.listFragment} 填充 `ListFragmentBinding`。
   *
   * @param inflater LayoutInflater
   * @param parent 填充后添加到的父元素。
   * @param attachToParent 确定是否将填充的 layout 添加到 parent。
   * @param component 绑定组件。
   * @return 填充后的 `ListFragmentBinding` 实例。
   */
  @Deprecated
  public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // inflateInternal inflates LayoutIds.listFragment and attaches the view when asked. The
    // concrete subclass it returns is the one generated for that layout.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.listFragment, parent, attachToParent, component);
  }
}

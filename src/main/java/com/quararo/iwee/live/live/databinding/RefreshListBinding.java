/*
 * Typed holder for a loading view, a refresh layout, a RecyclerView and a MultiStateContainer,
 * stored once by the constructor. inflate builds it by inflating com_live_video_list_fragment
 * through ViewDataBinding.inflateInternal, using the default DataBindingComponent unless one is
 * given.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

import res.LayoutIds;

public abstract class RefreshListBinding extends ViewDataBinding {

  @NonNull public final UiKitLoadingView loadingView;

  @NonNull public final UiKitRefreshLayout refreshLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final MultiStateContainer stateContainer;

  /**
   * A subclass must pass the four views in this order.
   */
  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitLoadingView loadingView, UiKitRefreshLayout refreshLayout, RecyclerView recyclerView,
      MultiStateContainer stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the LayoutIds class in com.quararo.iwee.live.live, not the imported res.LayoutIds. The
    // result is cast to RefreshListBinding on return.
    return inflateInternal(inflater, com.quararo.iwee.live.live.LayoutIds.com_live_video_list_fragment, root, attachToRoot, component);
  }
}

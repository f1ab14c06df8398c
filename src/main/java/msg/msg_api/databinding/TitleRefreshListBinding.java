/*
 * Declares the view references of a data-binding layout with a title bar, refresh layout,
 * RecyclerView, loading view and a ViewStubProxy, and offers static inflate helpers that return
 * it. Both helpers end in ViewDataBinding.inflateInternal with this layout's id.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitTitleBar;

import res.LayoutIds;

public abstract class TitleRefreshListBinding extends ViewDataBinding {
  public final ViewStubProxy loadingStub;

  public final UiKitLoadingView loadingView;

  public final UiKitRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final UiKitTitleBar titleBar;

  public TitleRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy loadingStub, UiKitLoadingView loadingView, UiKitRefreshLayout refreshLayout,
      RecyclerView recyclerView, UiKitTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStub = loadingStub;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public static TitleRefreshListBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil.
    return TitleRefreshListBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleRefreshListBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // hierarchy itself; the result is cast to this abstract type.
    return (TitleRefreshListBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.title_refresh_list, null, false, component);
  }
}

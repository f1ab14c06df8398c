package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import res.LayoutIds;

/**
 * Data-binding base for the refresh list layout. The concrete fields are filled in by
 * RefreshListBindingImpl.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
  public final ViewStubProxy loadingStub;

  public final UiKitLoadingView loadingView;

  public final UiKitRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final View bottomView;

  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy loadingStub, UiKitLoadingView loadingView, UiKitRefreshLayout refreshLayout,
      RecyclerView recyclerView, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStub = loadingStub;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.bottomView = bottomView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component, so callers without one can use the shorter overload.
    return RefreshListBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefreshListBinding inflate(LayoutInflater inflater, Object component) {
    // Always inflates detached with a null parent, so the caller has to add the root to a
    // container itself.
    // No module mapper names this binding's layout (LayoutIds.refresh_list binds the oioi list), so its own one is bound here.
    return new RefreshListBindingImpl((androidx.databinding.DataBindingComponent) component,
        inflater.inflate(com.ixlazo.R.layout.binding4_refresh_list, null, false));
  }
}

/*
 * Holds the stub, loading view, refresh layout and list of the loading/refresh layout
 * (LayoutIds.e0) and inflates that layout through the data binding library. The result is cast
 * from ViewDataBinding.inflateInternal to this type, and a subclass such as
 * LoadingRefreshImplBinding supplies the views to the constructor.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import app.res.LayoutIds;

public abstract class LoadingRefreshBinding extends ViewDataBinding {
    /**
     * Proxy for a ViewStub; its inner binding is null until the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only stores the views a subclass has already looked up; no lookup or null check happens
     * here.
     */
    public LoadingRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ViewStubProxy viewStub, UiKitLoadingView loadingView,
                                 UiKitRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LoadingRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingRefreshBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with a null parent and no attachment, so the root gets no layout parameters
        // from a parent and the caller must add it to a container itself.
        return (LoadingRefreshBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.e0, null, false, component);
    }
}

/*
 * Holds typed references to the thirteen views of the banner list layout (LayoutIds.f0) and
 * inflates that layout through the data binding library. Both inflate methods end in
 * ViewDataBinding.inflateInternal, and the cast expects it to return a concrete subclass such as
 * BannerListImplBinding, which looks up the views and passes them to the constructor here. Every
 * field is final and set once during construction, so callers read them directly after inflate
 * returns.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.youth.banner.Banner;

import app.res.LayoutIds;

public abstract class BannerListBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    /**
     * Wraps a ViewStub, so the view it stands for exists only after the stub has been inflated;
     * until then the proxy's getBinding returns null.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final View dividerView;

    /**
     * Receives views that a subclass has already looked up, along with the binding component, the
     * root view and the number of observed local fields for the parent; it only stores them and
     * does no lookup or null check of its own.
     */
    public BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Banner banner, CardView cardView, ImageView imageView1,
                             ImageView imageView2, ViewStubProxy viewStub,
                             UiKitLoadingView loadingView, UiKitRefreshLayout refreshLayout,
                             RecyclerView recyclerView1, RecyclerView recyclerView2,
                             TextView textView1, StateTextView stateText, TextView textView2,
                             View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.cardView = cardView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.viewStub = viewStub;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = textView1;
        this.stateText = stateText;
        this.textView2 = textView2;
        this.dividerView = dividerView;
    }

    /**
     * Uses the component set as default on DataBindingUtil, which is null when none has been set.
     */
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.f0 into parent; when attachToParent is false the parent only supplies
     * layout parameters. The cast succeeds only if the library maps that layout to a
     * BannerListBinding subclass, otherwise a ClassCastException is thrown here.
     */
    @Deprecated
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent,
                                            @Nullable Object component) {
        return (BannerListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.f0, parent, attachToParent, component);
    }
}

/*
 * Data-binding holder for a page with a title bar, refresh layout, list, loading view and loading
 * stub, built on TitleRefreshListBinding. mapBindings fills six slots: slot 0 is the root
 * container and slots 1 to 5 come from sViewsWithIds. With no variables or observed fields,
 * rebinding only clears mDirtyFlags and forwards to the stub's binding.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitTitleBar;

import res.ViewIds;

/**
 * 页面列表布局的数据绑定
 */
public class PageListBinding extends TitleRefreshListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 子视图 id 对应绑定数组中的下标
    static {
        // Slots must match the casts in the array constructor; moving an id to another slot breaks
        // the cast there.
        sViewsWithIds.put(ViewIds.titleBar, 1);
        sViewsWithIds.put(ViewIds.refreshLayout, 2);
        sViewsWithIds.put(ViewIds.recyclerView, 3);
        sViewsWithIds.put(ViewIds.loadingView, 4);
        sViewsWithIds.put(ViewIds.loadingStub, 5);
    }

    public final ConstraintLayout containerLayout;

    /**
     * Nonzero means a rebind is pending: -1 at creation, 1 after invalidateAll and 0 once
     * executeBindings runs, always changed under the instance lock.
     */
    public long mDirtyFlags = -1;

    public PageListBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The stub binding exists only after the ViewStub has been inflated, so it is skipped
        // until then.
        if (loadingStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(loadingStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public PageListBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[5]),
                (UiKitLoadingView) bindings[4],
                (UiKitRefreshLayout) bindings[2],
                (RecyclerView) bindings[3],
                (UiKitTitleBar) bindings[1]);
        this.loadingStub.setContainingBinding(this);
        this.containerLayout = (ConstraintLayout) bindings[0];
        // The container's tag is cleared before setRootTag attaches this binding to the root;
        // invalidateAll then schedules the first pass.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

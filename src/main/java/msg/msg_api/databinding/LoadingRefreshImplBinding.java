/*
 * Maps the loading/refresh layout's views into the fields of LoadingRefreshBinding and tracks
 * whether a rebind is pending. sViewsWithIds gives four view IDs slots 1 to 4 in the array filled
 * by mapBindings, slot 0 is the root ConstraintLayout, and the second constructor casts each slot
 * to its field. A dirty flag guarded by this object's lock links invalidateAll, hasPendingBindings
 * and executeBindings, and executing only clears it and forwards to the stub's inner binding when
 * one exists.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import app.res.ViewIds;

public class LoadingRefreshImplBinding extends LoadingRefreshBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots must match the constructor's casts: ViewIds.m1 goes to slot 1, which becomes
        // refreshLayout, and ViewIds.C0 goes to slot 4, the ViewStub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.m1, 1);
        sViewsWithIds.put(ViewIds.y1, 2);
        sViewsWithIds.put(ViewIds.R0, 3);
        sViewsWithIds.put(ViewIds.C0, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so work is reported as pending before the first run; it is 1 after
     * invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LoadingRefreshImplBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // Array size 5 covers slot 0 for the root plus slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LoadingRefreshImplBinding(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[4]),
                (UiKitLoadingView) bindings[3], (UiKitRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
        // Links the stub proxy to this binding so the layout it inflates later is attached to this
        // binding.
        this.viewStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout once mapping is done.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing is forwarded until the stub has been inflated and its binding exists.
        if (this.viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no variable ID is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

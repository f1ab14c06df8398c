/*
 * Binding for the loading layout. mapBindings fills seven slots: the FrameLayout root at 0 and six
 * ids at 1 to 6. The second constructor passes slots 1 to 6 to the superclass constructor and
 * keeps the root in its own field. There are no variables, so binding work amounts to the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BeautyLevelId;

public class UikitViewLoadingBinding extends LoadingViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot that the constructor casts; for example, loading_group at
        // 6 arrives as bindings[6] cast to Group.
        sViewsWithIds.put(BeautyLevelId.placeholder_view, 1);
        sViewsWithIds.put(BeautyLevelId.progress_bar, 2);
        sViewsWithIds.put(BeautyLevelId.svga_view, 3);
        sViewsWithIds.put(BeautyLevelId.loading_barrier, 4);
        sViewsWithIds.put(BeautyLevelId.loading_title, 5);
        sViewsWithIds.put(BeautyLevelId.loading_group, 6);
    }



    /**
     * Starts at -1 with every bit set, until invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    public final FrameLayout root;

    public UikitViewLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        // 7 is the array size: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public UikitViewLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameter list, not the slot numbers: barrier
        // from slot 4 comes first and progress bar from slot 2 comes last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (android.view.View) bindings[1]
                , (com.core.uikit.view.UiKitSVGAImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ProgressBar) bindings[2]
        );

        // Slot 0 is the root; the cast throws ClassCastException if the layout root is not a
        // FrameLayout.
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once.
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a binding is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

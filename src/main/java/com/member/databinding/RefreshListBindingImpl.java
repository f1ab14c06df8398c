/*
 * Concrete binding for AbstractRefreshListBinding in a layout whose root is itself the refresh
 * layout: the root slot supplies it, and the state container and list come from slots 1 and 2.
 * Construction maps the views, clears the root's tag, registers the binding on the root and
 * requests a first rebind. After that the long flag only records whether a pass is pending, since
 * the layout has no variables.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class RefreshListBindingImpl extends com.member.databinding.AbstractRefreshListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.refreshListStateContainer, 1);
        sViewsWithIds.put(ViewIds.refreshListRecycler, 2);
    }
    public long mDirtyFlags = -1L;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the state container at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the parent's parameters: 0 as the refresh
        // layout, 2 as the list and 1 as the state container. The layout root must therefore be a
        // UiKitRefreshLayout or the cast fails.
        super(bindingComponent, root, 0
            , (com.core.uikit.view.UiKitRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.core.uikit.view.statepage.MultiStateContainer) bindings[1]
            );
        // The refresh layout is the root view here, so this clears the root's layout tag.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

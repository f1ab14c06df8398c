/*
 * Binds a refresh-list layout that declares no variables. The constructor has mapBindings collect
 * the layout's views by id into an array, hands seven of them to RefreshListBinding and keeps the
 * root ConstraintLayout itself. mDirtyFlags is the only state: invalidateAll sets it and requests
 * a rebind, executeBindings clears it without writing to any view, and hasPendingBindings reports
 * whether it is non-zero.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitTitleBar;

import app.moment.ViewIds;

public class RefreshListBindingImpl extends RefreshListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slots 1 to 7 hold these views and slot 0
        // holds the root, which is why mapBindings is given 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleBar, 1);
        sViewsWithIds.put(ViewIds.refreshLayout, 2);
        sViewsWithIds.put(ViewIds.listView, 3);
        sViewsWithIds.put(ViewIds.emptyImage, 4);
        sViewsWithIds.put(ViewIds.hintText, 5);
        sViewsWithIds.put(ViewIds.countText, 6);
        sViewsWithIds.put(ViewIds.loadingView, 7);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending from the start; the
     * constructor's invalidateAll then sets it to 1 until executeBindings clears it.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (UiKitLoadingView) bindings[7]
            , (UiKitRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (UiKitTitleBar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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

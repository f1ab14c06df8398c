/*
 * Concrete loading binding that maps eleven view ids to slots 1 to 11, lets mapBindings fill a
 * twelve-slot array whose slot 0 is the root, and passes each slot, cast to its type, to the
 * FragmentLoadingBinding constructor. It declares no variables and observes no fields:
 * invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class FragmentLoadingImplBinding extends FragmentLoadingBinding  {

    public static final ViewDataBinding.IncludedLayouts DEFAULT_INCLUDES = null;
    /**
     * Eleven ids fill slots 1 to 11; slot 0 is the root, so mapBindings receives 12.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        // view id -> index in the bindings array
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(ViewIds.contentLayout, 1);
        VIEW_ID_INDEXES.put(ViewIds.avatarImage, 2);
        VIEW_ID_INDEXES.put(ViewIds.countText, 3);
        VIEW_ID_INDEXES.put(ViewIds.listLayout, 4);
        VIEW_ID_INDEXES.put(ViewIds.detailText, 5);
        VIEW_ID_INDEXES.put(ViewIds.actionText, 6);
        VIEW_ID_INDEXES.put(ViewIds.titleText, 7);
        VIEW_ID_INDEXES.put(ViewIds.footerText, 8);
        VIEW_ID_INDEXES.put(ViewIds.stateText, 9);
        VIEW_ID_INDEXES.put(ViewIds.statusText, 10);
        VIEW_ID_INDEXES.put(ViewIds.loadingView, 11);
    }

    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and returns the twelve-slot array used by the next constructor.
     */
    public FragmentLoadingImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, DEFAULT_INCLUDES, VIEW_ID_INDEXES));
    }
    public FragmentLoadingImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter; for example slot 11
        // becomes loadingView and slot 2 avatarImage. Reordering either side changes which view
        // lands in which field, unnoticed unless a cast fails.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.core.uikit.view.UiKitLoadingView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root layout's tag, records this binding on root and schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock its writers use; any nonzero value, including the initial
     * -1, counts as pending.
     */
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

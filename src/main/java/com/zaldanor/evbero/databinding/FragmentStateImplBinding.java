/*
 * Concrete state binding: nine view ids map to slots 1 to 9, mapBindings fills a ten-slot array
 * with the root in slot 0, and the constructor casts each slot to the FragmentStateBinding
 * parameter it feeds. The layout has no variables or observed fields, so mDirtyFlags only tracks
 * whether the empty binding pass is pending.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class FragmentStateImplBinding extends FragmentStateBinding  {

    public static final ViewDataBinding.IncludedLayouts DEFAULT_INCLUDES = null;
    /**
     * mapBindings is given 10 slots: the highest index, 9, plus the root's slot 0.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        // view id -> index in the bindings array
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(ViewIds.contentLayout, 1);
        VIEW_ID_INDEXES.put(ViewIds.dividerView, 2);
        VIEW_ID_INDEXES.put(ViewIds.avatarImage, 3);
        VIEW_ID_INDEXES.put(ViewIds.secondaryText, 4);
        VIEW_ID_INDEXES.put(ViewIds.labelText, 5);
        VIEW_ID_INDEXES.put(ViewIds.tertiaryText, 6);
        VIEW_ID_INDEXES.put(ViewIds.stateActionText, 7);
        VIEW_ID_INDEXES.put(ViewIds.stateText, 8);
        VIEW_ID_INDEXES.put(ViewIds.spacer, 9);
    }

    /**
     * Begins at -1 so a pass counts as pending from construction; invalidateAll narrows it to 1
     * and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;
    public FragmentStateImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, DEFAULT_INCLUDES, VIEW_ID_INDEXES));
    }
    public FragmentStateImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in parameter order; for example slot 9 is the Space passed fourth and slot 8
        // the StateTextView passed fifth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.Space) bindings[9]
            , (com.core.uikit.view.stateview.StateTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.core.uikit.view.stateview.StateTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the root layout's tag, records the binding on root, then schedules the first
        // pass.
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

    /**
     * Always false: no observable fields are registered, since the local field count passed up is
     * 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

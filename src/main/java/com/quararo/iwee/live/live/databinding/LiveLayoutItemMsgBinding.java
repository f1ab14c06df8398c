/*
 * Binds a card row with avatar, title, divider and subtitle, and has no variables to apply. Views
 * are mapped by id into five slots and passed to ItemCardBaseBinding, whose rootLayout field takes
 * slot 0. The constructor then tags the root and marks the binding dirty, and executeBindings only
 * clears that mark.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class LiveLayoutItemMsgBinding extends ItemCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow this map, not the order of the fields: the divider is 3 and the
        // subtitle is 4.
        sViewsWithIds.put(ViewIds.avatar, 1);
        sViewsWithIds.put(ViewIds.card_title, 2);
        sViewsWithIds.put(ViewIds.card_divider, 3);
        sViewsWithIds.put(ViewIds.card_subtitle, 4);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public LiveLayoutItemMsgBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LiveLayoutItemMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 then 3 fill the parent's subtitle and divider parameters in that order, so the
        // subtitle gets card_subtitle and the divider gets card_divider.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
        );
        // rootLayout is the parent's field, set from slot 0 by super().
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

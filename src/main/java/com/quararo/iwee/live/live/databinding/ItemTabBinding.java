/*
 * Binds a layout whose view fields are declared by FragmentWalletBinding, mapping eight ids to
 * slots and handing the found views to the superclass constructor. A single dirty flag tracks
 * whether a rebind is pending. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateConstraintLayout;

import res.ViewIds;

public class ItemTabBinding extends FragmentWalletBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll call sets it to 1. A new binding therefore
     * reports pending bindings until executeBindings runs and resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        // view id -> position in the bindings array
        sViewsWithIds.put(ViewIds.contentLayout, 1);
        sViewsWithIds.put(ViewIds.walletIconOne, 2);
        sViewsWithIds.put(ViewIds.walletIconThird, 3);
        sViewsWithIds.put(ViewIds.stateLayout, 4);
        sViewsWithIds.put(ViewIds.walletIconTwo, 5);
        sViewsWithIds.put(ViewIds.labelOne, 6);
        sViewsWithIds.put(ViewIds.descText, 7);
        sViewsWithIds.put(ViewIds.nameText, 8);
    }

    public ItemTabBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots, one more than the highest slot in the table, 8. There are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 0 for the
        // root, then slots 1, 4, 3, 5, 2, 8, 7 and 6. Several arguments share a type, so swapping
        // two of them can still compile yet put a view in the wrong field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (StateConstraintLayout) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6]);
        // Clears the tag on the inherited topLayout view before setRootTag stores this binding on
        // the root.
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes a flag change from another thread visible here before the value is read.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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

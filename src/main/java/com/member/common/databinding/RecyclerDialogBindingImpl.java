/*
 * Builds RecyclerDialogBinding from an eight-slot array. mapBindings puts the root in slot 0 and
 * the seven registered views in slots 1 to 7, and the second constructor casts them into the
 * superclass fields. Beyond that, the binding keeps only a synchronized mDirtyFlags value, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.member.Id;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;

public class RecyclerDialogBindingImpl extends RecyclerDialogBinding {

    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The slot numbers here decide the indices read in the constructor below, so changing one
     * requires changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.ContentLayout, 1);
        sViewsWithIds.put(Id.Spacer, 2);
        sViewsWithIds.put(Id.Label, 3);
        sViewsWithIds.put(Id.Caption, 4);
        sViewsWithIds.put(Id.List, 5);
        sViewsWithIds.put(Id.StateText, 6);
        sViewsWithIds.put(Id.Svga, 7);
    }

    public RecyclerDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RecyclerDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Same-typed slots are easy to swap. titleText takes Id.Caption from slot 4 and
        // subtitleText takes Id.Label from 3, while bottomLayout is Id.ContentLayout at 1 and
        // dividerView is Id.Spacer at 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (UiKitSVGAImageView) bindings[7]
            , (StateTextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.topLayout.setTag(null);
        setRootTag(root);
        // Starts the binding as pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted; returning false reports that variableId was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Implements CompactCardBinding with no variables and no observed fields. The constructor maps
 * five views into slots, passes them to the parent and requests a rebind; after that,
 * executeBindings only clears the dirty flag.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.moment.ViewIds;

public class InputBarBindingImpl extends CompactCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from this table and slot 0 is the root, hence the 5 slots passed to
        // mapBindings.
        sViewsWithIds.put(ViewIds.contentLayout, 1);
        sViewsWithIds.put(ViewIds.avatar, 2);
        sViewsWithIds.put(ViewIds.editText, 3);
        sViewsWithIds.put(ViewIds.actionIcon, 4);
    }

    public InputBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public InputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike HomeTabBindingImpl, the root itself (slot 0) goes to the parent as its first
        // ConstraintLayout, and no separate root field is kept. editText (slot 3) precedes avatar
        // (slot 2) to match the parent's parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[3]
                , (ShapeableImageView) bindings[2]
                , (ImageView) bindings[4]
        );
        // The root's tag is cleared before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // The layout has no bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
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
        // Always false, since localFieldCount is 0 and no observable is watched.
        return false;
    }
}

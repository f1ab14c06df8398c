/*
 * Maps an 11-slot room item layout and passes the views to RecyclerListBinding's constructor. The
 * static table assigns slots 1 to 10 by id, and slot 0 holds the root ConstraintLayout. After the
 * super call the constructor clears the root tag, tags the root view with this binding and marks
 * it dirty. The flag methods share mDirtyFlags under the instance lock and bind nothing else,
 * since setVariable and onFieldChange accept nothing.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public class ItemRoomBinding extends RecyclerListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // view id -> position in the bindings array
        sViewsWithIds.put(ViewIds.roomTitleText, 1);
        sViewsWithIds.put(ViewIds.roomContentLayout, 2);
        sViewsWithIds.put(ViewIds.roomRecyclerView, 3);
        sViewsWithIds.put(ViewIds.roomNameText, 4);
        sViewsWithIds.put(ViewIds.roomInfoText, 5);
        sViewsWithIds.put(ViewIds.roomTagText, 6);
        sViewsWithIds.put(ViewIds.roomCountText, 7);
        sViewsWithIds.put(ViewIds.roomSpace, 8);
        sViewsWithIds.put(ViewIds.iconImage, 9);
        sViewsWithIds.put(ViewIds.avatar, 10);
    }

    public ItemRoomBinding(DataBindingComponent bindingComponent, View root) {
        // 11 must exceed the largest slot, 10, by one; a new id at slot 11 needs 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ItemRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by slot but passed in the base constructor's order, not slot order:
        // bindings[9] (iconImage id) comes before bindings[3], and bindings[1] (roomTitleText id)
        // goes last.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[9], (RecyclerView) bindings[3], (ShapeableImageView) bindings[10], (Space) bindings[8], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        // rootLayout is inherited; clearing its tag removes the marker mapBindings used to find
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // at -1 and invalidateAll sets it to 1.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

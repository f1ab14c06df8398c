/*
 * Binds a ConstraintLayout root holding a ShapeableImageView and a divider, with no variables.
 * mapBindings fills a three-slot array, root first, from the two ids in sViewsWithIds. The
 * constructor casts slots 1 and 2 into the superclass fields and keeps slot 0 as rootLayout.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ShapeCardWithIdBinding extends ShapeCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array slots that the constructor reads, so a change here must match the
        // casts below.
        sViewsWithIds.put(ViewIds.shapeImage, 1);
        sViewsWithIds.put(ViewIds.dividerView, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ShapeCardWithIdBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ShapeCardWithIdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The tag on the root is cleared and then replaced by setRootTag, which links the view
        // back to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to every bit once super returns, then set to 1 by invalidateAll, so one rebind is
     * pending after construction.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // With nothing to bind, this only clears the flags, which makes hasPendingBindings return
        // false.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

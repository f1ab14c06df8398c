/*
 * Fills ShapeImageBinding's fields from an eight-slot array. Slot 0 holds the root
 * ConstraintLayout, and slots 1 to 7 hold the views registered in sViewsWithIds, including two
 * ShapeableImageViews from the Material library. The binding keeps no data variables. mDirtyFlags
 * alone records whether a rebind is pending, and it is touched only while holding the binding's
 * lock.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.member.Id;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ShapeImageBindingImpl extends ShapeImageBinding {

    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids Avatar and Cover occupy slots 1 and 2, and both are later cast to ShapeableImageView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.Avatar, 1);
        sViewsWithIds.put(Id.Cover, 2);
        sViewsWithIds.put(Id.Frame, 3);
        sViewsWithIds.put(Id.Separator, 4);
        sViewsWithIds.put(Id.Badge, 5);
        sViewsWithIds.put(Id.Title, 6);
        sViewsWithIds.put(Id.Status, 7);
    }

    public ShapeImageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Eight slots are the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ShapeImageBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts must match the inflated views: Id.Frame at slot 3 must be a FrameLayout,
        // Id.Status at 7 a StateTextView, and Id.Separator at 4 any View. A mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[5]
            , (StateTextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending as its last step, after the root tag is set.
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
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

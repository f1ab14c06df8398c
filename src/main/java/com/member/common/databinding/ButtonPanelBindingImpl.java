/*
 * Wires the button panel layout's views into typed fields with no data variables. The first
 * constructor has mapBindings fill a nine-slot array with the root and eight id-registered views,
 * and the second constructor casts each slot into the superclass constructor. The only state is
 * mDirtyFlags, which is read and written under this object's lock: invalidateAll sets it and
 * requests a rebind, executeBindings zeroes it, and hasPendingBindings tests it.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.member.Id;

public class ButtonPanelBindingImpl extends ButtonPanelBinding {

    /**
     * Nonzero while a rebind is pending. It starts as -1L, with every bit set, and invalidateAll
     * then sets it to 1L.
     */
    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds the slot index for each view id; slot 0 stays free for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.EndGuideline, 1);
        sViewsWithIds.put(Id.StartGuideline, 2);
        sViewsWithIds.put(Id.TopImage, 3);
        sViewsWithIds.put(Id.Label, 4);
        sViewsWithIds.put(Id.Title, 5);
        sViewsWithIds.put(Id.RightButton, 6);
        sViewsWithIds.put(Id.LeftButton, 7);
        sViewsWithIds.put(Id.MiddleButton, 8);
    }

    public ButtonPanelBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Nine slots are the root plus the eight ids. sIncludes is null, so mapBindings gets no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ButtonPanelBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast follows the slot table. Id.LeftButton was put at 7, so bindings[7] must be a
        // Button, and slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

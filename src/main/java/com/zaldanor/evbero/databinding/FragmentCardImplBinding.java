/*
 * Concrete card binding: VIEW_ID_INDEXES places eight view ids in slots 1 to 8, mapBindings fills
 * a nine-slot array with the root in slot 0, and the constructor passes the slots to
 * FragmentCardBinding in its parameter order. With no variables or observed fields, mDirtyFlags
 * only marks a pending pass, set by invalidateAll and cleared by executeBindings.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class FragmentCardImplBinding extends FragmentCardBinding  {

    public static final ViewDataBinding.IncludedLayouts DEFAULT_INCLUDES = null;
    /**
     * The count 9 given to mapBindings is the highest index here plus one for the root slot.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        // view id -> index in the bindings array
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(ViewIds.contentLayout, 1);
        VIEW_ID_INDEXES.put(ViewIds.cardDividerView, 2);
        VIEW_ID_INDEXES.put(ViewIds.cardImage, 3);
        VIEW_ID_INDEXES.put(ViewIds.cardView, 4);
        VIEW_ID_INDEXES.put(ViewIds.progressBar, 5);
        VIEW_ID_INDEXES.put(ViewIds.nameText, 6);
        VIEW_ID_INDEXES.put(ViewIds.labelText, 7);
        VIEW_ID_INDEXES.put(ViewIds.stateText, 8);
    }

    public long mDirtyFlags = -1L;
    public FragmentCardImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, DEFAULT_INCLUDES, VIEW_ID_INDEXES));
    }
    public FragmentCardImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not index order; for example slot 4 becomes
        // cardView while slot 3 becomes imageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (com.core.uikit.view.stateview.StateTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // rootLayout is slot 0 as stored by the superclass; its tag is cleared, this binding is
        // recorded on root, and a first pass is scheduled.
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

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

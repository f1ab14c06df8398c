/*
 * Binding for the media selector layout, whose only bound view is its ConstraintLayout root.
 * Because sViewsWithIds and sIncludes are both null, mapBindings with a count of 1 fills only slot
 * 0. Like the other generated bindings, it keeps a single dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UikitComponentMediaSelectorBinding extends PlaceholderBinding  {


    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Typed as ConstraintLayout, unlike the View that ViewDataBinding.getRoot returns.
     */
    public final ConstraintLayout root;


    /**
     * Starts at -1 and holds 1 once construction ends.
     */
    public long dirtyFlags = -1;

    public UikitComponentMediaSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public UikitComponentMediaSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );


        // Slot 0 is the layout root; the cast throws ClassCastException if the inflated root is
        // not a ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which here only clears the flag again.
        invalidateAll();
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;



    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flag to 0.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

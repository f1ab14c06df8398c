/*
 * Binds the card layout for data binding. The two-argument constructor has mapBindings collect the
 * root and each id listed in viewsWithIds into a six-slot array. The second constructor casts
 * those slots into the CardBinding fields. The layout declares no variables, so binding only
 * tracks a dirty flag: the constructor calls invalidateAll, which marks a pending bind and
 * schedules a rebind, and executeBindings just clears the flag.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import room.RoomViewIds;

public class CardBindingImpl extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at 1,
     * and the top slot here, 5, is why mapBindings is asked for 6 slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.bodyLayout, 1);
        viewsWithIds.put(RoomViewIds.captionText, 2);
        viewsWithIds.put(RoomViewIds.bottomLayout, 3);
        viewsWithIds.put(RoomViewIds.actionLayout, 4);
        viewsWithIds.put(RoomViewIds.coverImage, 5);
    }

    /**
     * Starts with every bit set and is only read or written while holding the lock on this object.
     */
    public long dirtyFlags = -1L;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public CardBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Slots are passed in the superclass parameter order, not slot order: slot 4
        // (actionLayout) comes before slot 3 (bottomLayout), and slot 2 (captionText) goes last.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[5],
                (TextView) bindings[2]);

        this.contentLayout.setTag(null);

        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write to the views, so clearing the flag is
            // the whole bind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected and false tells the caller it was not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the list layout for data binding. mapBindings gathers the root and the five ids of
 * viewsWithIds into a six-slot array, and the second constructor casts the slots into the
 * ListBinding fields. The layout has no variables, so its only state is dirtyFlags. invalidateAll
 * marks a pending bind and schedules a rebind, and executeBindings clears the flag without
 * touching any view.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;

import room.RoomViewIds;

public class ListBindingImpl extends ListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is reserved for the root, so ids take slots 1 to 5 and mapBindings needs 6 slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.bodyLayout, 1);

        viewsWithIds.put(RoomViewIds.emptyText, 2);

        viewsWithIds.put(RoomViewIds.recyclerView, 3);
        viewsWithIds.put(RoomViewIds.listTitleText, 4);
        viewsWithIds.put(RoomViewIds.listSvgaView, 5);
    }

    /**
     * Every bit is set until invalidateAll runs; all reads and writes hold the lock on this
     * object.
     */
    public long dirtyFlags = -1L;

    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public ListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The casts follow the ListBinding parameter order: recyclerView in slot 3 is passed
        // before the SVGA view in slot 5, and emptyText in slot 2 is passed last.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[3],
                (UiKitSVGAImageView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2]
        );

        this.rootLayout.setTag(null);

        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so completing a bind is just clearing the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; a single bit is enough because there is nothing
            // finer to track.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the list item layout for data binding. mapBindings fills a thirteen-slot array with the
 * root and the twelve ids of viewsWithIds. The second constructor passes slots 1 to 12 to
 * ListItemBinding and keeps slot 0 in its own rootLayout field. No variables exist, so the only
 * state is dirtyFlags: the constructor calls invalidateAll to mark a pending bind and schedule a
 * rebind, and executeBindings clears it.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import room.RoomViewIds;

public class ListItemBindingImpl extends ListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 12 in id order; with slot 0 for the root this gives the 13 passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.mainLayout, 1);

        viewsWithIds.put(RoomViewIds.contentLayout, 2);
        viewsWithIds.put(RoomViewIds.headerLayout, 3);
        viewsWithIds.put(RoomViewIds.labelText, 4);

        viewsWithIds.put(RoomViewIds.footerLayout, 5);
        viewsWithIds.put(RoomViewIds.hintText, 6);
        viewsWithIds.put(RoomViewIds.leftLayout, 7);
        viewsWithIds.put(RoomViewIds.valueText, 8);

        viewsWithIds.put(RoomViewIds.nameText, 9);
        viewsWithIds.put(RoomViewIds.statusText, 10);
        viewsWithIds.put(RoomViewIds.stateText, 11);
        viewsWithIds.put(RoomViewIds.amountText, 12);
    }

    /**
     * The root view, held here rather than in ListItemBinding because the superclass constructor
     * is given only slots 1 to 12.
     */
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    public ListItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The casts follow the ListItemBinding parameter order: stateText in slot 11 comes first,
        // and statusText in slot 10 comes last.
        super(
                bindingComponent,
                root,
                0,
                (StateTextView) bindings[11],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[10]
        );

        // Assigned only after super returns, since a final field of this class cannot be set
        // before the superclass constructor runs.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound to the views, running the bindings only clears the pending flag.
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
            // One bit marks the whole layout as pending; no variable or field has a bit of its
            // own.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

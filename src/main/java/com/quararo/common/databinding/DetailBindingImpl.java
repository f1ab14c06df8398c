/*
 * Binds the detail layout for data binding. mapBindings fills a fourteen-slot array with the root
 * in slot 0 and the thirteen ids of viewsWithIds in slots 1 to 13. The second constructor casts
 * those slots into the DetailBinding fields: two groups, three images, a state text and several
 * text views. No variables are declared, so the only state is dirtyFlags: the constructor calls
 * invalidateAll, which marks a pending bind and schedules a rebind, and executeBindings clears it.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import room.RoomViewIds;

public class DetailBindingImpl extends DetailBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers run 1 to 13 with no gaps; adding a view means a new slot here, a larger count
     * passed to mapBindings and a matching cast in the constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.bodyLayout, 1);

        viewsWithIds.put(RoomViewIds.captionText, 2);
        viewsWithIds.put(RoomViewIds.nameText, 3);
        viewsWithIds.put(RoomViewIds.priceText, 4);
        viewsWithIds.put(RoomViewIds.tagText, 5);
        viewsWithIds.put(RoomViewIds.trailingIcon, 6);
        viewsWithIds.put(RoomViewIds.detailTitleText, 7);
        viewsWithIds.put(RoomViewIds.detailSubtitleText, 8);
        viewsWithIds.put(RoomViewIds.leadingIcon, 9);
        viewsWithIds.put(RoomViewIds.secondGroup, 10);
        viewsWithIds.put(RoomViewIds.firstGroup, 11);
        viewsWithIds.put(RoomViewIds.detailStateText, 12);
        viewsWithIds.put(RoomViewIds.coverImage, 13);
    }

    /**
     * All bits set at first; every access holds the lock on this object, since a rebind can be
     * requested from another thread.
     */
    public long dirtyFlags = -1L;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    public DetailBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Order follows the DetailBinding parameters, not the slots: firstGroup in slot 11 comes
        // before secondGroup in slot 10, and captionText in slot 2 is last.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (Group) bindings[11],
                (Group) bindings[10],
                (ImageView) bindings[9],
                (ImageView) bindings[13],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (StateTextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2]
        );

        this.rootLayout.setTag(null);

        // Attaches this binding to the root for later lookup through DataBindingUtil.getBinding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so running the bindings only clears the pending flag.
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
            // A single bit is enough to mark a pending bind because the layout declares no
            // variables or observed fields.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id signals that this layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never treated as needing a rebind.
        return false;
    }
}

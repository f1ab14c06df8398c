/*
 * Binds the profile header layout's views for data binding. A static table gives each view id a
 * slot. The first constructor has mapBindings fill a 10-slot array from the inflated root, and the
 * second casts each slot to its view type and passes it to the ProfileHeaderBinding base. No
 * variables or observed fields exist, so binding work only resets dirtyFlags.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import room.RoomViewIds;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array, filling slots 1 to 9. Each index must
     * match the cast in the second constructor: descText goes to 3, and bindings[3] is passed as a
     * TextView.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.mainLayout, 1);

        viewsWithIds.put(RoomViewIds.avatarImage, 2);
        viewsWithIds.put(RoomViewIds.descText, 3);

        viewsWithIds.put(RoomViewIds.nameText, 4);
        viewsWithIds.put(RoomViewIds.countText, 5);

        viewsWithIds.put(RoomViewIds.stateContainer, 6);
        viewsWithIds.put(RoomViewIds.badgeImage, 7);
        viewsWithIds.put(RoomViewIds.titleText, 8);
        viewsWithIds.put(RoomViewIds.subtitleText, 9);
    }

    /**
     * -1 sets every bit. The constructor's invalidateAll narrows it to 1, and executeBindings then
     * clears it to 0.
     */
    public long dirtyFlags = -1L;

    public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public ProfileHeaderBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 0 is the local field count, so nothing is observed, and onFieldChange always returns
        // false.
        super(
                bindingComponent,
                root,
                0,
                (StateConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (ShapeableImageView) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3]);

        this.contentLayout.setTag(null);

        // setRootTag stores this binding on the root view so the binding can be found from the
        // view. invalidateAll then marks it dirty and schedules a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

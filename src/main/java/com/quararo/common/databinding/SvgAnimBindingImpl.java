/*
 * Binds the SVGA animation layout for data binding. mapBindings collects the root and ten ids into
 * an eleven-slot array, and the second constructor casts each slot into a SvgAnimBinding field.
 * Several ids differ from the field names they fill. The layout has no variables, so binding only
 * tracks dirtyFlags. The constructor calls invalidateAll, which marks a pending bind and schedules
 * a rebind, and executeBindings clears the flag.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;

import room.RoomViewIds;

public class SvgAnimBindingImpl extends SvgAnimBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ten ids in slots 1 to 10 plus the root in slot 0 give the 11 slots passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(RoomViewIds.mainLayout, 1);

        viewsWithIds.put(RoomViewIds.captionText, 2);

        viewsWithIds.put(RoomViewIds.nameText, 3);
        viewsWithIds.put(RoomViewIds.svgaView, 4);

        viewsWithIds.put(RoomViewIds.actionLayout, 5);
        viewsWithIds.put(RoomViewIds.timeText, 6);
        viewsWithIds.put(RoomViewIds.infoText, 7);

        viewsWithIds.put(RoomViewIds.endIcon, 8);
        viewsWithIds.put(RoomViewIds.numberText, 9);

        viewsWithIds.put(RoomViewIds.startIcon, 10);
    }

    /**
     * All bits set at first; every access holds the lock on this object.
     */
    public long dirtyFlags = -1L;

    public SvgAnimBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public SvgAnimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ids map to differently named fields: nameText in slot 3 becomes titleText, infoText in
        // slot 7 becomes subtitleText, numberText in slot 9 becomes countText, and captionText in
        // slot 2 becomes descText.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (StateConstraintLayout) bindings[5],
                (ImageView) bindings[10],
                (ImageView) bindings[8],
                (UiKitSVGAImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[2]
        );

        this.topLayout.setTag(null);

        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);

        // Marks the new binding as pending and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are written to the views, so a bind only clears the pending flag.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binding for a card layout with nineteen views found by id plus the root. VIEW_ID_INDICES maps
 * each id to a slot in the array that mapBindings fills; the second constructor casts each slot to
 * its view type and hands them to BaseCardBinding. No variables or observed fields are bound, so
 * executeBindings only clears the dirty flags.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.moment.ViewIds;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class CardBinding extends BaseCardBinding {

    /**
     * The layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        // Each slot number here must match the index the constructor below casts for that view; a
        // change to one side needs the same change on the other.
        VIEW_ID_INDICES = new SparseIntArray();
        VIEW_ID_INDICES.put(ViewIds.bottomDivider, 1);
        VIEW_ID_INDICES.put(ViewIds.avatarImage, 2);
        VIEW_ID_INDICES.put(ViewIds.frameContainer, 3);
        VIEW_ID_INDICES.put(ViewIds.topDivider, 4);
        VIEW_ID_INDICES.put(ViewIds.playIcon, 5);
        VIEW_ID_INDICES.put(ViewIds.countLabel, 6);
        VIEW_ID_INDICES.put(ViewIds.descText, 7);
        VIEW_ID_INDICES.put(ViewIds.stateLayout, 8);
        VIEW_ID_INDICES.put(ViewIds.thumbImage, 9);
        VIEW_ID_INDICES.put(ViewIds.arrowImage, 10);
        VIEW_ID_INDICES.put(ViewIds.priceText, 11);
        VIEW_ID_INDICES.put(ViewIds.timeText, 12);
        VIEW_ID_INDICES.put(ViewIds.extraText, 13);
        VIEW_ID_INDICES.put(ViewIds.topBarrier, 14);
        VIEW_ID_INDICES.put(ViewIds.tagText, 15);
        VIEW_ID_INDICES.put(ViewIds.svgaImage, 16);
        VIEW_ID_INDICES.put(ViewIds.actionText, 17);
        VIEW_ID_INDICES.put(ViewIds.statusText, 18);
        VIEW_ID_INDICES.put(ViewIds.nameText, 19);
    }

    /**
     * -1 marks all dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root in slot 0 and slots 1 to 19 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_ID_INDICES));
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
            // True from construction or invalidateAll until executeBindings sets the flags to 0.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks dirty and then asks for a rebind, which runs executeBindings later.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseCardBinding's parameter order, not slot order: slot 14
        // (topBarrier) comes first as a Barrier, slot 0 (the root) second as a ConstraintLayout,
        // and slots 4 and 1 (the two dividers) come last.
        super(
            bindingComponent,
            root,
            0,
            (Barrier) bindings[14],
            (ConstraintLayout) bindings[0],
            (StateConstraintLayout) bindings[8],
            (FrameLayout) bindings[3],
            (ShapeableImageView) bindings[2],
            (ImageView) bindings[5],
            (ShapeableImageView) bindings[9],
            (ImageView) bindings[10],
            (UiKitSVGAImageView) bindings[16],
            (StateTextView) bindings[19],
            (StateTextView) bindings[18],
            (TextView) bindings[12],
            (StateTextView) bindings[15],
            (TextView) bindings[11],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (StateTextView) bindings[17],
            (TextView) bindings[13],
            (View) bindings[4],
            (View) bindings[1]
        );
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

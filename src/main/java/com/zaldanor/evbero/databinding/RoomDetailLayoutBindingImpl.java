/*
 * Concrete binding for the room detail layout. A static table assigns each view id a slot from 1
 * to 21, mapBindings fills a 22-slot array from the inflated tree with the root in slot 0, and the
 * constructor casts each slot into the base class's fields. The layout declares no variables or
 * observed fields, so the remaining methods only keep the dirty flag that tells the framework
 * whether a rebind is outstanding.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;

import app.resource.ViewIds;

public class RoomDetailLayoutBindingImpl extends RoomDetailLayoutBinding  {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indexes the constructor reads: micImage gets slot 1 and is
        // read back as bindings[1] for the micImage parameter. The highest slot, 21 for
        // seatLayout, is why 22 is passed to mapBindings.
        sViewsWithIds.put(ViewIds.micImage, 1);
        sViewsWithIds.put(ViewIds.waveView, 2);
        sViewsWithIds.put(ViewIds.avatarView, 3);
        sViewsWithIds.put(ViewIds.containerLayout, 4);
        sViewsWithIds.put(ViewIds.slotLayout, 5);
        sViewsWithIds.put(ViewIds.roomNameText, 6);
        sViewsWithIds.put(ViewIds.countText, 7);
        sViewsWithIds.put(ViewIds.bottomLayout, 8);
        sViewsWithIds.put(ViewIds.coverImage, 9);
        sViewsWithIds.put(ViewIds.giftImage, 10);
        sViewsWithIds.put(ViewIds.roomInfoLayout, 11);
        sViewsWithIds.put(ViewIds.roomTitleText, 12);
        sViewsWithIds.put(ViewIds.closeImage, 13);
        // The imageTwo id fills slot 14, which the constructor passes as backImage. Likewise, the
        // imageFive id on the next line fills slot 15, which is passed as emojiImage.
        sViewsWithIds.put(ViewIds.imageTwo, 14);
        sViewsWithIds.put(ViewIds.imageFive, 15);
        sViewsWithIds.put(ViewIds.lineView, 16);
        sViewsWithIds.put(ViewIds.userInfoText, 17);
        sViewsWithIds.put(ViewIds.shareImage, 18);
        sViewsWithIds.put(ViewIds.maskView, 19);
        sViewsWithIds.put(ViewIds.divider, 20);
        sViewsWithIds.put(ViewIds.seatLayout, 21);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 straight away.
     */
    public long mDirtyFlags = -1L;

    public RoomDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public RoomDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The casts follow the base constructor's parameter order,
        // so bindings[0], the root, becomes rootLayout and bindings[8] becomes bottomLayout. A
        // mapped view whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.core.uikit.view.room.UiKitAvatarView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.core.uikit.view.UiKitWaveView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[16]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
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

/*
 * Concrete binding for the live-room layout, built on one mapBindings walk that fills a 22-slot
 * array. Slot 0 is the root ConstraintLayout and slots 1 to 21 come from the id table. The
 * array-taking constructor casts each slot to the widget type the superclass expects, passes the
 * views on, then tags the root and marks the binding dirty. With no variables or expressions,
 * executeBindings only clears the dirty flag. hasPendingBindings reports whether that has happened
 * since the last invalidateAll.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class LiveRoomBindingImpl extends com.member.databinding.AbstractLiveRoomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a unique slot from 1 to 21, and every slot is handed to the superclass
        // once. Changing a slot number means changing the matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.liveRoomLayoutMiddle, 1);
        sViewsWithIds.put(ViewIds.liveRoomImageRight, 2);
        sViewsWithIds.put(ViewIds.liveRoomAvatar, 3);
        sViewsWithIds.put(ViewIds.liveRoomLayoutContainer, 4);
        sViewsWithIds.put(ViewIds.liveRoomImageLeft, 5);
        sViewsWithIds.put(ViewIds.liveRoomSvgaSecond, 6);
        sViewsWithIds.put(ViewIds.liveRoomTextFourth, 7);
        sViewsWithIds.put(ViewIds.liveRoomLayoutRight, 8);
        sViewsWithIds.put(ViewIds.liveRoomVideo, 9);
        sViewsWithIds.put(ViewIds.liveRoomGiftVideo, 10);
        sViewsWithIds.put(ViewIds.liveRoomSvga, 11);
        sViewsWithIds.put(ViewIds.liveRoomTextFirst, 12);
        sViewsWithIds.put(ViewIds.liveRoomLayoutBottom, 13);
        sViewsWithIds.put(ViewIds.liveRoomImage, 14);
        sViewsWithIds.put(ViewIds.liveRoomLayoutTop, 15);
        sViewsWithIds.put(ViewIds.liveRoomIndicator, 16);
        sViewsWithIds.put(ViewIds.liveRoomPager, 17);
        sViewsWithIds.put(ViewIds.liveRoomLayoutLeft, 18);
        sViewsWithIds.put(ViewIds.liveRoomTextSecond, 19);
        sViewsWithIds.put(ViewIds.liveRoomTextThird, 20);
        sViewsWithIds.put(ViewIds.liveRoomStateText, 21);
    }
    /**
     * -1 is nonzero, so a fresh binding counts as having pending bindings until executeBindings
     * first runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 22 is root slot 0 plus the 21 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public LiveRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 3,
        // from liveRoomAvatar, is cast to UiKitAvatarView and passed first, while slot 17, from
        // liveRoomPager, is passed last as a ViewPager. A view whose real class does not match its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.core.uikit.view.room.UiKitAvatarView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[11]
            , (com.core.uikit.effect.mp4.TransparentVideoView) bindings[9]
            , (com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[16]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (com.core.uikit.view.stateview.StateTextView) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        // Slot 0 is the layout root and is kept here, since the superclass call takes no argument
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the layout root carries for view mapping, now that all views are
        // resolved.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so zeroing the flag is the whole rebind.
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
            // Any nonzero value marks the binding dirty; 1 is the only bit this binding sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for a live room list item whose root is a CardView. mapBindings fills a
 * seventeen-slot array: slot 0 for the card and slots 1 to 16 for the IDs in viewsMap. Those IDs
 * cover four user layouts, an avatar, several images, two animation views, two transparent video
 * views, two texts and a stub view. The array constructor casts each slot, passes sixteen views to
 * LiveRoomBindingBase and keeps the card as cardView. Its rebind-state methods only move
 * dirtyFlags between 1 and 0.
 */
package com.member.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class LiveRoomItemBinding extends LiveRoomBindingBase {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final android.util.SparseIntArray viewsMap = new android.util.SparseIntArray();
    static {
        // Slot numbers link each ID to the obs index cast in the array constructor. For example,
        // pkUserLayout is slot 1 and reaches the superclass as the second argument, a
        // ConstraintLayout.
        viewsMap.put(ViewIds.pkUserLayout, 1);
        viewsMap.put(ViewIds.winOverlayImage, 2);
        viewsMap.put(ViewIds.containerLayout, 3);
        viewsMap.put(ViewIds.srcUserImage, 4);
        viewsMap.put(ViewIds.userAvatar, 5);
        viewsMap.put(ViewIds.playUserLayout, 6);
        viewsMap.put(ViewIds.micLevelImage, 7);
        viewsMap.put(ViewIds.giftEffectSvga, 8);
        viewsMap.put(ViewIds.ownerUserLayout, 9);
        viewsMap.put(ViewIds.pkEffectVideo, 10);
        viewsMap.put(ViewIds.pkAvatarEffectVideo, 11);
        viewsMap.put(ViewIds.pkSvga, 12);
        viewsMap.put(ViewIds.countText, 13);
        viewsMap.put(ViewIds.secondaryText, 14);
        viewsMap.put(ViewIds.extraImage, 15);
        viewsMap.put(ViewIds.inviteStub, 16);
    }

    public final CardView cardView;

    public long dirtyFlags = -1L;

    public LiveRoomItemBinding(DataBindingComponent bindingComponent, View view) {
        // 17 is the card slot plus sixteen mapped IDs.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, inclMap, viewsMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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

    public LiveRoomItemBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        // Arguments follow the superclass parameter order. The avatar from slot 5 comes first,
        // then the four ConstraintLayouts from slots 1, 6, 9 and 3. The inviteStub from slot 16
        // comes last and is cast only to View.
        super(bindingComponent, view, 0,
                (com.core.uikit.view.room.UiKitAvatarView) obs[5],
                (androidx.constraintlayout.widget.ConstraintLayout) obs[1],
                (androidx.constraintlayout.widget.ConstraintLayout) obs[6],
                (androidx.constraintlayout.widget.ConstraintLayout) obs[9],
                (androidx.constraintlayout.widget.ConstraintLayout) obs[3],
                (com.core.uikit.view.UiKitSVGAImageView) obs[12],
                (com.core.uikit.effect.mp4.TransparentVideoView) obs[10],
                (com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView) obs[11],
                (android.widget.ImageView) obs[2],
                (android.widget.ImageView) obs[7],
                (android.widget.ImageView) obs[15],
                (android.widget.ImageView) obs[4],
                (com.core.uikit.view.UiKitSVGAImageView) obs[8],
                (android.widget.TextView) obs[13],
                (android.widget.TextView) obs[14],
                (android.view.View) obs[16]
        );

        // The card in slot 0 is the root. Its tag is cleared, and setRootTag then links the view
        // back to this binding.
        this.cardView = (CardView) obs[0];
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

/*
 * Abstract data-binding base for a prop row that previews frames, effects and entrance cars. It
 * holds sixteen views as final fields, assigned once by a protected constructor that only
 * subclasses can call. inflate creates the binding through ViewDataBinding.inflateInternal with
 * DataBindingUtil's default component. The concrete instance is therefore whichever binding class
 * data binding maps to that layout id, checked against this type on return.
 */
package com.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.TransparentVideoView;
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import ids.LayoutIds;

/**
 * Data-binding base of the backpack's prop row (member_props_new_item): the views of the frame,
 * effect and entrance-car previews, in the order LiveRoomItemBinding hands them over.
 */
public abstract class LiveRoomBindingBase extends ViewDataBinding {

    @NonNull public final UiKitAvatarView avatarView;
    @NonNull public final ConstraintLayout effectLayout;
    @NonNull public final ConstraintLayout carLayout;
    @NonNull public final ConstraintLayout itemLayout;
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * These three car-preview renderers are an SVGA view, a TransparentVideoView and a
     * GiftTransparentVideoView, each held in its own field.
     */
    @NonNull public final UiKitSVGAImageView carSvgaView;
    @NonNull public final TransparentVideoView carTextureView;
    @NonNull public final GiftTransparentVideoView carVideoView;
    @NonNull public final ImageView selectedMark;
    @NonNull public final ImageView iconImage;
    @NonNull public final ImageView effectImage;
    @NonNull public final ImageView propImage;
    @NonNull public final UiKitSVGAImageView effectSvgaView;
    @NonNull public final TextView nameText;
    @NonNull public final TextView statusText;
    /**
     * Typed as a plain View, so any widget in the layout can fill this slot.
     */
    @NonNull public final View statusView;

    /**
     * Each argument is stored in the field of the same name, so subclasses must pass the views in
     * exactly this parameter order.
     */
    protected LiveRoomBindingBase(Object bindingComponent, View root, int localFieldCount,
            UiKitAvatarView avatarView, ConstraintLayout effectLayout, ConstraintLayout carLayout,
            ConstraintLayout itemLayout, ConstraintLayout contentLayout, UiKitSVGAImageView carSvgaView,
            TransparentVideoView carTextureView, GiftTransparentVideoView carVideoView, ImageView selectedMark,
            ImageView iconImage, ImageView effectImage, ImageView propImage, UiKitSVGAImageView effectSvgaView,
            TextView nameText, TextView statusText, View statusView) {
        // The binding component, the root and the observed-field count go to ViewDataBinding
        // before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.effectLayout = effectLayout;
        this.carLayout = carLayout;
        this.itemLayout = itemLayout;
        this.contentLayout = contentLayout;
        this.carSvgaView = carSvgaView;
        this.carTextureView = carTextureView;
        this.carVideoView = carVideoView;
        this.selectedMark = selectedMark;
        this.iconImage = iconImage;
        this.effectImage = effectImage;
        this.propImage = propImage;
        this.effectSvgaView = effectSvgaView;
        this.nameText = nameText;
        this.statusText = statusText;
        this.statusView = statusView;
    }

    @NonNull
    public static LiveRoomBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params. With true, the row is
        // added to it. A mapped binding that is not a LiveRoomBindingBase fails with
        // ClassCastException here.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.member_props_new_item, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /** The row layout declares no variables and observes no fields. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change ever triggers a rebind.
        return false;
    }
}

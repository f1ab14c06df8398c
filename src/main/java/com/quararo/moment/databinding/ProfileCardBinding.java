/*
 * Declares the profile card binding: eleven final view references (a frame, avatar, two icons, an
 * SVGA effect view, five text views and a divider) assigned once by the constructor. Static
 * inflate helpers inflate the profileCard layout into this type. The three-argument inflate
 * supplies the default binding component and delegates to the deprecated four-argument form.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.moment.LayoutIds;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final FrameLayout rootFrame;
    public final UiKitAvatarView avatarView;
    public final ImageView levelIcon;
    public final ImageView frameIcon;
    public final UiKitSVGAImageView svgaEffect;
    public final TextView nameText;
    public final TextView idText;
    public final TextView followText;
    public final TextView genderText;
    public final View divider;
    public final TextView descText;
    /**
     * A subclass must pass the views in exactly this order. Several share the TextView type, so a
     * swap would still compile but bind the wrong view.
     */
    public ProfileCardBinding(Object _bindingComponent, View root, int localFieldCount, 
        FrameLayout rootFrame, UiKitAvatarView avatarView, 
        ImageView levelIcon, ImageView frameIcon, 
        UiKitSVGAImageView svgaEffect, TextView nameText, 
        TextView idText, TextView followText, 
        TextView genderText, View divider, 
        TextView descText) {
        super(_bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.avatarView = avatarView;
        this.levelIcon = levelIcon;
        this.frameIcon = frameIcon;
        this.svgaEffect = svgaEffect;
        this.nameText = nameText;
        this.idText = idText;
        this.followText = followText;
        this.genderText = genderText;
        this.divider = divider;
        this.descText = descText;
    }


    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        // The cast succeeds only if the binding created for profileCard extends this class;
        // otherwise it throws ClassCastException.
        return (ProfileCardBinding) inflateInternal(inflater, LayoutIds.profileCard, root, attachToRoot, _bindingComponent);
    }

}

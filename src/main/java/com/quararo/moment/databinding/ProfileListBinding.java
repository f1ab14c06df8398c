/*
 * Base type for a data-bound profile layout holding an avatar view, two image icons, a
 * RecyclerView, an SVGA effect view, five text views, a divider and a FrameLayout. Each field is
 * final and set once in the constructor. inflate passes LayoutIds.profileList to
 * ViewDataBinding.inflateInternal and casts the result. ProfileListBindingImpl in this package
 * supplies the views in the constructor's parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.moment.LayoutIds;

public abstract class ProfileListBinding extends ViewDataBinding {
    /**
     * This is not the layout root. ProfileListBindingImpl fills it from slot 2, the rootFrame id,
     * while the root itself sits in slot 0.
     */
    public final FrameLayout rootFrame;
    public final UiKitAvatarView avatarView;
    public final ImageView badgeIcon;
    public final ImageView levelIcon;
    public final RecyclerView listView;
    public final UiKitSVGAImageView svgaEffect;
    public final TextView nameText;
    public final TextView idText;
    public final TextView tagText;
    public final TextView infoText;
    public final View divider;
    public final TextView moreText;
    public ProfileListBinding(Object _bindingComponent, View root, int localFieldCount, 
        FrameLayout rootFrame, UiKitAvatarView avatarView, 
        ImageView badgeIcon, ImageView levelIcon, 
        RecyclerView listView, UiKitSVGAImageView svgaEffect, 
        TextView nameText, TextView idText, 
        TextView tagText, TextView infoText, 
        View divider, TextView moreText) {
        super(_bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.levelIcon = levelIcon;
        this.listView = listView;
        this.svgaEffect = svgaEffect;
        this.nameText = nameText;
        this.idText = idText;
        this.tagText = tagText;
        this.infoText = infoText;
        this.divider = divider;
        this.moreText = moreText;
    }


    /**
     * Uses the default component from DataBindingUtil.
     */
    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        return (ProfileListBinding) inflateInternal(inflater, LayoutIds.profileList, root, attachToRoot, _bindingComponent);
    }

}

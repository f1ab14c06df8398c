/*
 * View-binding holder for a marquee item: inflate builds the item from
 * LayoutIds.marqueeItemLayout, and bind collects its required children into final fields. bind
 * looks up the avatar, badge, marquee, title, subtitle and icon views in that order, nesting each
 * check inside the previous one. It builds the holder only when all six are found. The root must
 * be a ConstraintLayout and is stored both as root and as contentLayout.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 跑马灯
 */
public final class MarqueeItemBinding3 implements ViewBinding {
    // root是该布局最父节点
    public final ConstraintLayout root;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ConstraintLayout contentLayout;
    public final UiKitMarqueeView marqueeView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;

    public MarqueeItemBinding3(ConstraintLayout root, ShapeableImageView avatarImage, ImageView badgeImage,
                                ConstraintLayout contentLayout, UiKitMarqueeView marqueeView, TextView titleText,
                                TextView subtitleText, ImageView iconImage) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.marqueeView = marqueeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MarqueeItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The view is inflated against the parent without attaching, so it gets the parent's
        // layout params. It is added by hand only when attachToParent is true, so bind always
        // receives the item's own root.
        int layoutId = LayoutIds.marqueeItemLayout;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarqueeItemBinding3 bind(View rootView) {
        // Each step overwrites id before its lookup, so after a failed check id names the missing
        // view. If titleText is absent, for instance, the error reports the titleText resource,
        // and subtitleText and iconImage are never searched.
        int id;
        id = ViewIds.avatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = ViewIds.badgeImage;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
                // No lookup is needed here, because the root also serves as contentLayout; a root
                // of any other type fails with ClassCastException at this cast.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = ViewIds.marqueeView;
                UiKitMarqueeView marqueeView = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
                if (marqueeView != null) {
                    id = ViewIds.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.subtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ViewIds.iconImage;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                return new MarqueeItemBinding3((ConstraintLayout) rootView, avatarImage,
                                        badgeImage, contentLayout, marqueeView, titleText,
                                        subtitleText, iconImage);
                            }
                        }
                    }
                }
            }
        }
        // The failed lookup is reported as a NullPointerException carrying the resource name in
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

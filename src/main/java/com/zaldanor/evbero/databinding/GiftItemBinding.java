/*
 * View-binding holder for a gift item layout: inflate creates the view tree, and bind resolves
 * each required child by id into final fields. bind checks the children in a fixed nested order
 * and stops at the first absent one, so a returned holder has every field non-null. The root must
 * be a ConstraintLayout, and it is also used as contentLayout.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class GiftItemBinding implements ViewBinding {
    // root是该布局最父节点
    public final ConstraintLayout root;
    public final LinearLayout footerLayout;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ConstraintLayout contentLayout;
    public final Space spacer;
    public final UiKitSVGAImageView effectView;
    public final UiKitMarqueeView marqueeView;
    public final ImageView iconImage;

    public GiftItemBinding(ConstraintLayout root, LinearLayout footerLayout, ShapeableImageView avatarImage, ImageView badgeImage,
                            ConstraintLayout contentLayout, Space spacer, UiKitSVGAImageView effectView, UiKitMarqueeView marqueeView,
                            ImageView iconImage) {
        this.root = root;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.effectView = effectView;
        this.marqueeView = marqueeView;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating against the parent with attachToRoot false lets the inflater build layout params
     * from the parent while still returning the item's own root. Adding the view afterwards with
     * addView keeps that root as the value handed to bind.
     */
    public static GiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        int layoutId = LayoutIds.giftItemLayout;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftItemBinding bind(View rootView) {
        // id always holds the last id tried, so when a lookup fails the exception names exactly
        // that view. For example, if footerLayout is found but avatarImage is not, the message
        // carries the avatarImage resource name.
        int id;
        id = ViewIds.footerLayout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout != null) {
            id = ViewIds.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                // The badgeImage field is filled from the view with the cornerImage id, not from
                // an id named badgeImage.
                id = ViewIds.cornerImage;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    // contentLayout is the root itself, cast to ConstraintLayout, so it needs no
                    // lookup, and the same object is also passed as root.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = ViewIds.spacer;
                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (spacer != null) {
                        id = ViewIds.effectView;
                        UiKitSVGAImageView effectView = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                        if (effectView != null) {
                            id = ViewIds.marqueeView;
                            UiKitMarqueeView marqueeView = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
                            if (marqueeView != null) {
                                id = ViewIds.iconImage;
                                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    return new GiftItemBinding((ConstraintLayout) rootView, footerLayout, avatarImage,
                                            badgeImage, contentLayout, spacer, effectView, marqueeView, iconImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/name form. The method throws instead of
        // returning null, so callers never receive a partly bound holder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

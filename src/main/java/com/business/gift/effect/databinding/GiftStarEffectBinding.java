/*
 * Binds the GiftEffectStarView and its companion views from GiftEffectLayouts.giftStarEffect under
 * a RelativeLayout root. The companions are a plain View, an ImageView, a GiftPeriscopeLayout and
 * a nested RelativeLayout. inflate builds the layout detached, optionally attaches it and passes
 * it to bind. bind looks up the five children in a fixed order and throws a NullPointerException
 * naming the first one missing.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.business.gift.common.widget.GiftPeriscopeLayout;
import com.business.gift.effect.view.GiftEffectStarView;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftStarEffectBinding implements ViewBinding {
    public final ImageView imageView;
    public final GiftPeriscopeLayout periscopeLayout;
    public final RelativeLayout panelLayout;
    public final RelativeLayout root;
    public final GiftEffectStarView starView;
    /**
     * Typed as plain View because bind applies no cast to it, so a view of any class carrying
     * ResourceIds.starOverlayView is accepted.
     */
    public final View overlayView;

    /**
     * Parameter order differs from the field declarations: root, overlay view, image, periscope
     * layout, panel layout, star view.
     */
    public GiftStarEffectBinding(RelativeLayout relativeLayout, View view, ImageView imageView, GiftPeriscopeLayout giftPeriscopeLayout, RelativeLayout relativeLayout2, GiftEffectStarView giftEffectStarView) {
        this.root = relativeLayout;
        this.overlayView = view;
        this.imageView = imageView;
        this.periscopeLayout = giftPeriscopeLayout;
        this.panelLayout = relativeLayout2;
        this.starView = giftEffectStarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static GiftStarEffectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftStarEffect, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftStarEffectBinding bind(View view) {
        // i is set before each lookup so the failing id reaches the throw. For example, with no
        // ResourceIds.starView child, the four earlier checks pass and the message names starView.
        int i = ResourceIds.starOverlayView;
        View overlayView = ViewBindings.findChildViewById(view, i);
        if (overlayView != null) {
            i = ResourceIds.starImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ResourceIds.starPeriscopeLayout;
                GiftPeriscopeLayout giftPeriscopeLayout = (GiftPeriscopeLayout) ViewBindings.findChildViewById(view, i);
                if (giftPeriscopeLayout != null) {
                    i = ResourceIds.starPanelLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = ResourceIds.starView;
                        GiftEffectStarView giftEffectStarView = (GiftEffectStarView) ViewBindings.findChildViewById(view, i);
                        if (giftEffectStarView != null) {
                            // The root is cast only after all five children are found.
                            return new GiftStarEffectBinding((RelativeLayout) view, overlayView, imageView, giftPeriscopeLayout, relativeLayout, giftEffectStarView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

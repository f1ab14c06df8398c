/*
 * Binds a reduced periscope layout, GiftEffectLayouts.giftPeriscopeSimple, holding a
 * GiftPeriscopeLayout and one ImageView under a RelativeLayout root. It uses the same
 * ResourceIds.periscopeLayout and periscopeImageOne ids as GiftPeriscopeBinding, so both layouts
 * must declare them. inflate creates the view detached, optionally attaches it and calls bind.
 * bind throws a NullPointerException naming the first of the two ids it cannot find.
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

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftPeriscopeSimpleBinding implements ViewBinding {
    public final ImageView imageOne;
    public final GiftPeriscopeLayout periscopeLayout;
    public final RelativeLayout root;

    public GiftPeriscopeSimpleBinding(RelativeLayout relativeLayout, GiftPeriscopeLayout giftPeriscopeLayout, ImageView imageView) {
        this.root = relativeLayout;
        this.periscopeLayout = giftPeriscopeLayout;
        this.imageOne = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static GiftPeriscopeSimpleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftPeriscopeSimple, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftPeriscopeSimpleBinding bind(View view) {
        // Set before each lookup so the throw reports the id that failed: periscopeLayout if the
        // first check fails, otherwise periscopeImageOne.
        int i = ResourceIds.periscopeLayout;
        GiftPeriscopeLayout giftPeriscopeLayout = (GiftPeriscopeLayout) ViewBindings.findChildViewById(view, i);
        if (giftPeriscopeLayout != null) {
            i = ResourceIds.periscopeImageOne;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The root cast happens only after both children are found.
                return new GiftPeriscopeSimpleBinding((RelativeLayout) view, giftPeriscopeLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

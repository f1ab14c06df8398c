/*
 * Pairs the FrameLayout root of GiftEffectLayouts.giftFrame with its one LinearLayout child, found
 * under ResourceIds.frameContentLayout. inflate creates the view detached, optionally adds it to
 * the parent and delegates to bind. bind throws a NullPointerException naming that id when the
 * child is absent.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftFrameBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout root;

    public GiftFrameBinding(FrameLayout frameLayout, LinearLayout linearLayout) {
        this.root = frameLayout;
        this.contentLayout = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static GiftFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftFrame, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftFrameBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.frameContentLayout);
        if (linearLayout != null) {
            // The root is cast only after the child is found, so a wrong root type that still has
            // the child fails here with ClassCastException.
            return new GiftFrameBinding((FrameLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ResourceIds.frameContentLayout)));
    }
}

/*
 * Exposes a nested RelativeLayout and five ImageViews from GiftEffectLayouts.giftRelative. inflate
 * creates the layout detached from viewGroup, adds it when z is true, and calls bind. bind
 * resolves the inner layout first and then icons one to five, each by its ResourceIds entry. It
 * returns a binding only when all six are found, casting the root itself to RelativeLayout and
 * keeping it as root.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftRelativeBinding implements ViewBinding {
    /**
     * Found by ResourceIds.relativeInnerLayout beneath the root, so it is a separate view from
     * root even though both are RelativeLayouts.
     */
    public final RelativeLayout innerLayout;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final RelativeLayout root;

    /**
     * relativeLayout is the root and relativeLayout2 the inner layout; because both share a type,
     * only their order decides which field each one fills.
     */
    public GiftRelativeBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.root = relativeLayout;
        this.innerLayout = relativeLayout2;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;
        this.iconFive = imageView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static GiftRelativeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftRelative, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftRelativeBinding bind(View view) {
        // i is reassigned before every lookup. If relativeIconFour is absent, i equals
        // ResourceIds.relativeIconFour when control reaches the throw, and the message names that
        // resource.
        int i = ResourceIds.relativeInnerLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = ResourceIds.relativeIconOne;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ResourceIds.relativeIconTwo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ResourceIds.relativeIconThree;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = ResourceIds.relativeIconFour;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView4 != null) {
                            i = ResourceIds.relativeIconFive;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView5 != null) {
                                // The root cast runs last, so any missing child is reported before
                                // a wrong root type.
                                return new GiftRelativeBinding((RelativeLayout) view, relativeLayout, imageView, imageView2, imageView3, imageView4, imageView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

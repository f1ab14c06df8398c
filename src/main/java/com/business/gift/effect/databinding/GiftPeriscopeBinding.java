/*
 * Collects the GiftPeriscopeLayout and six ImageViews of the GiftEffectLayouts.giftPeriscope
 * layout under its RelativeLayout root. inflate builds the layout without attaching, adds it to
 * viewGroup only when z is true, and passes it to bind. bind resolves the seven children in a
 * fixed order with one null check each. It builds the binding only when all of them are found and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class GiftPeriscopeBinding implements ViewBinding {
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final GiftPeriscopeLayout periscopeLayout;
    public final RelativeLayout root;

    /**
     * The six images are all typed ImageView, so their argument position is the only thing that
     * ties each one to its field.
     */
    public GiftPeriscopeBinding(RelativeLayout relativeLayout, GiftPeriscopeLayout giftPeriscopeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6) {
        this.root = relativeLayout;
        this.periscopeLayout = giftPeriscopeLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.imageFive = imageView5;
        this.imageSix = imageView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static GiftPeriscopeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftPeriscope, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftPeriscopeBinding bind(View view) {
        // i holds the current id through the chain. If periscopeImageThree is missing, the
        // periscope layout and images one and two are found, i is then set to periscopeImageThree,
        // and that name appears in the exception.
        int i = ResourceIds.periscopeLayout;
        GiftPeriscopeLayout giftPeriscopeLayout = (GiftPeriscopeLayout) ViewBindings.findChildViewById(view, i);
        if (giftPeriscopeLayout != null) {
            i = ResourceIds.periscopeImageOne;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ResourceIds.periscopeImageTwo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ResourceIds.periscopeImageThree;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = ResourceIds.periscopeImageFour;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView4 != null) {
                            i = ResourceIds.periscopeImageFive;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView5 != null) {
                                i = ResourceIds.periscopeImageSix;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView6 != null) {
                                    // The root is cast to RelativeLayout only here, after all
                                    // seven lookups have succeeded, so missing children are
                                    // reported before a wrong root type.
                                    return new GiftPeriscopeBinding((RelativeLayout) view, giftPeriscopeLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

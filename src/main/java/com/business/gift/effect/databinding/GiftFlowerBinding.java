/*
 * Binds the views of the GiftEffectLayouts.giftFlower layout into one object. inflate creates the
 * layout detached, attaches it to viewGroup only when asked, and passes the root to bind. bind
 * casts the root to RelativeLayout, then resolves thirteen children by their ResourceIds in a
 * fixed order. It stops at the first missing child with a NullPointerException that names it. The
 * resulting fields are final, and root and container are filled with the same view.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.business.gift.effect.view.GiftEffectFlowerView;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftFlowerBinding implements ViewBinding {
    public final RelativeLayout bottomLayout;
    /**
     * container is not resolved by any id; bind passes the root view here, so container and root
     * are the same object.
     */
    public final RelativeLayout container;
    public final GiftEffectFlowerView flowerView;
    public final ImageView imageEight;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageNine;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageTen;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final LinearLayout infoLayout;
    public final RelativeLayout root;

    /**
     * Parameters are positional and eleven of them share the ImageView type, so swapping two
     * arguments compiles but fills the wrong fields. The order is root, container, flower view,
     * images one to six, info layout, bottom layout, then images seven to ten.
     */
    public GiftFlowerBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, GiftEffectFlowerView giftEffectFlowerView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, RelativeLayout relativeLayout3, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10) {
        this.root = relativeLayout;
        this.container = relativeLayout2;
        this.flowerView = giftEffectFlowerView;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.imageFive = imageView5;
        this.imageSix = imageView6;
        this.infoLayout = linearLayout;
        this.bottomLayout = relativeLayout3;
        this.imageSeven = imageView7;
        this.imageEight = imageView8;
        this.imageNine = imageView9;
        this.imageTen = imageView10;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * z decides attachment. The view is always inflated with attachToRoot false and only added
     * with addView afterwards, so bind receives the layout's own root rather than viewGroup.
     */
    public static GiftFlowerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftFlower, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftFlowerBinding bind(View view) {
        // Here the root cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even when all children exist.
        RelativeLayout relativeLayout2 = (RelativeLayout) view;
        // i tracks the id being resolved. If flowerImageFive is missing, for example, every later
        // lookup is skipped and the throw reports ResourceIds.flowerImageFive.
        int i = ResourceIds.flowerView;
        GiftEffectFlowerView giftEffectFlowerView = (GiftEffectFlowerView) ViewBindings.findChildViewById(view, i);
        if (giftEffectFlowerView != null) {
            i = ResourceIds.flowerImageOne;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ResourceIds.flowerImageTwo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ResourceIds.flowerImageThree;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = ResourceIds.flowerImageFour;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView4 != null) {
                            i = ResourceIds.flowerImageFive;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView5 != null) {
                                i = ResourceIds.flowerImageSix;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView6 != null) {
                                    i = ResourceIds.flowerInfoLayout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = ResourceIds.flowerBottomLayout;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = ResourceIds.flowerImageSeven;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView7 != null) {
                                                i = ResourceIds.flowerImageEight;
                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView8 != null) {
                                                    i = ResourceIds.flowerImageNine;
                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView9 != null) {
                                                        i = ResourceIds.flowerImageTen;
                                                        ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView10 != null) {
                                                            // Arguments follow the constructor order rather than
                                                            // the lookup order. The info layout and the bottom
                                                            // layout (relativeLayout) sit between image six and
                                                            // image seven.
                                                            return new GiftFlowerBinding(relativeLayout2, relativeLayout2, giftEffectFlowerView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout, relativeLayout, imageView7, imageView8, imageView9, imageView10);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check, with i naming the first child that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

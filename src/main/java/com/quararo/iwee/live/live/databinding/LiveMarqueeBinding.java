/*
 * Holds references to a marquee layout: an SVGA image view, a marquee view and a ViewFlipper under
 * one ConstraintLayout root. bind checks the three children in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * resource of the first missing id.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;

import app.live.ViewIds;

public final class LiveMarqueeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    public final UiKitSVGAImageView svgaImage;
    public final UiKitMarqueeView marqueeView;
    public final ViewFlipper flipper;
    public LiveMarqueeBinding(ConstraintLayout rootLayout, ConstraintLayout container,
        UiKitSVGAImageView svgaImage, UiKitMarqueeView marqueeView, ViewFlipper flipper) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.svgaImage = svgaImage;
        this.marqueeView = marqueeView;
        this.flipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before each lookup, so after a break it holds the id that failed. For
     * example, if the SVGA image is found but the marquee view is absent, the message names
     * ViewIds.marqueeView and the flipper is never searched.
     */
    public static LiveMarqueeBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            // Container and root are the same view. The cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = ViewIds.svgaImage;
            UiKitSVGAImageView svgaImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }
            id = ViewIds.marqueeView;
            UiKitMarqueeView marqueeView = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }
            id = ViewIds.flipper;
            ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            return new LiveMarqueeBinding((ConstraintLayout) rootView, container, svgaImage,
                    marqueeView, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

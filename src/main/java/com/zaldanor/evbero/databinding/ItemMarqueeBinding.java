/*
 * Binds a marquee list item through view binding rather than data binding: inflate creates the
 * layout's view tree and bind looks up fourteen required children by id, casting the root to
 * RelativeLayout. Lookups run in a fixed order inside a labelled block; the first null result
 * breaks out and the method throws with that view's resource name, so a successful call always
 * yields a binding whose fields are all non-null. getRoot returns the RelativeLayout that bind
 * received.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ItemMarqueeBinding implements androidx.viewbinding.ViewBinding {
    
    public final android.widget.RelativeLayout rootView;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView coverImage;
    public final com.core.uikit.view.UiKitResImageView resImage;
    public final android.widget.ImageView badgeImage;
    public final android.widget.ImageView arrowImage;
    public final android.widget.LinearLayout tagLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RelativeLayout infoLayout;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView oldPriceText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView descText;
    public final com.core.uikit.view.UiKitMarqueeView marqueeView;
    /**
     * Stores the views as given with no null checks; bind is the path that guarantees each one is
     * present.
     */
    public ItemMarqueeBinding(
        android.widget.RelativeLayout rootView
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView coverImage
        , com.core.uikit.view.UiKitResImageView resImage
        , android.widget.ImageView badgeImage
        , android.widget.ImageView arrowImage
        , android.widget.LinearLayout tagLayout
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout infoLayout
        , androidx.appcompat.widget.AppCompatTextView nameText
        , android.widget.TextView priceText
        , android.widget.TextView oldPriceText
        , android.widget.TextView timeText
        , android.widget.TextView descText
        , com.core.uikit.view.UiKitMarqueeView marqueeView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.resImage = resImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.tagLayout = tagLayout;
        this.progressBar = progressBar;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.timeText = timeText;
        this.descText = descText;
        this.marqueeView = marqueeView;
    }

    /**
     * Returns the RelativeLayout that bind received, which callers use as the item's view.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false so the returned view is the layout root rather
     * than parent, then adds it to parent itself when requested; bind therefore sees the item's
     * own root. With attachToParent true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static ItemMarqueeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemMarquee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Returns a binding only when every id below is found under view; view must be a
     * RelativeLayout or the final cast throws ClassCastException.
     */
    public static ItemMarqueeBinding bind(View view) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this block skips the return and falls through to the error below.
        missingId: {
            id = ViewIds.cardView;
            // ViewBindings.findChildViewById searches the children of view for the id and returns
            // null when none matches.
            androidx.cardview.widget.CardView cardView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.coverImage;
            android.widget.ImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.resImage;
            com.core.uikit.view.UiKitResImageView resImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (resImage == null) {
                break missingId;
            }

            id = ViewIds.badgeImage;
            android.widget.ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.arrowImage;
            android.widget.ImageView arrowImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds.tagLayout;
            android.widget.LinearLayout tagLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            android.widget.ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.infoLayout;
            android.widget.RelativeLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            androidx.appcompat.widget.AppCompatTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            android.widget.TextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.oldPriceText;
            android.widget.TextView oldPriceText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = ViewIds.timeText;
            android.widget.TextView timeText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.descText;
            android.widget.TextView descText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (descText == null) {
                break missingId;
            }

            id = ViewIds.marqueeView;
            com.core.uikit.view.UiKitMarqueeView marqueeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (marqueeView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded.
            return new ItemMarqueeBinding((android.widget.RelativeLayout) view, cardView, coverImage,
                    resImage, badgeImage, arrowImage, tagLayout, progressBar, infoLayout, nameText,
                    priceText, oldPriceText, timeText, descText, marqueeView);
        }
        // Example: if the layout lacks the coverImage view, the cardView lookup passes, id is
        // ViewIds.coverImage at the break, and the message is the prefix followed by that id's
        // full resource name. getResourceName throws Resources.NotFoundException if the id has no
        // name.
        String missingId = view.getResources().getResourceName(id);
        // Reported as NullPointerException, matching the null lookup that caused it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

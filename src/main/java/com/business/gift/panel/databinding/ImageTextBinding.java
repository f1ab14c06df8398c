/*
 * Holds the image-and-text layout's root and five required children, all found by id when the
 * binding is built. inflate always inflates without attaching, adds the root to the parent itself
 * if asked, and then hands the root to bind. bind looks up each child in turn and builds the
 * binding only when all five exist. Otherwise it throws, naming the first one missing.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView titleText;
    @NonNull public final LinearLayout detailLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView priceText;

    public ImageTextBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull ImageView iconImage,
        @NonNull TextView titleText,
        @NonNull LinearLayout detailLayout,
        @NonNull TextView subtitleText,
        @NonNull TextView priceText
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToRoot
    ) {
        // The layout resource comes from GiftPanelLayouts; the parent is passed only so the root
        // gets layout params from it.
        View view = inflater.inflate(GiftPanelLayouts.imageTextLayout, parent, false);
        if (attachToRoot) {
            // Throws when attachToRoot is true and parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so after a failed lookup it names the missing
        // view.
        int id;
        id = ViewIds.iconImageId;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ViewIds.imageTitleId;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.detailLayoutId;
                LinearLayout detailLayout = ViewBindings.findChildViewById(view, id);
                if (detailLayout != null) {
                    id = ViewIds.subtitleTextId;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.priceTextId;
                        TextView priceText = ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            // The root itself is cast, so a layout whose root is not a
                            // RelativeLayout throws ClassCastException here.
                            return new ImageTextBinding(
                                (RelativeLayout) view,
                                iconImage,
                                titleText,
                                detailLayout,
                                subtitleText,
                                priceText
                            );
                        }
                    }
                }
            }
        }
        // For example, if the icon and title are found but detailLayout is not, id is still
        // detailLayoutId and the message carries that resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

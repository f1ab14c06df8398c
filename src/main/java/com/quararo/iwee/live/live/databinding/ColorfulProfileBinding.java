/*
 * Binds the colorful profile layout by looking up each required child view by id under a given
 * root and wrapping them in one immutable holder. bind checks the views in a fixed order and stops
 * at the first one not found, turning its id into a resource name for the exception message. The
 * root view is cast to ConstraintLayout and serves as both the root and the bottom layout, and
 * getRoot returns it.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.ColorfulTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ColorfulProfileBinding implements ViewBinding {

    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ConstraintLayout bottomLayout;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final TextView descText;
    public final TextView nameText;
    public final TextView levelText;
    public final ColorfulTextView colorfulText;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;

    /**
     * Receives rootLayout and bottomLayout separately, though bind passes the same root view for
     * both.
     */
    public ColorfulProfileBinding(
            ConstraintLayout rootLayout,
            Guideline guideline,
            ShapeableImageView avatarImage,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ConstraintLayout bottomLayout,
            TextView nameText,
            TextView levelText,
            TextView descText,
            ColorfulTextView colorfulText,
            ImageView badgeImage
    ) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.descText = descText;
        this.colorfulText = colorfulText;
        this.badgeImage = badgeImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * A missing view raises NullPointerException instead of yielding a partial binding, and a root
     * that is not a ConstraintLayout raises ClassCastException at the cast below.
     */
    public static ColorfulProfileBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it still names the one that
        // was not found.
        int id;
        // Every break out of this labeled block means a required view was absent; only the path
        // with all views found reaches the return inside it.
        missingId:
        {
            id = res.ViewIds.profile_guideline;
            // The guideline is checked first, so if several views are missing the error names the
            // guideline before any other.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = res.ViewIds.profile_avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = res.ViewIds.profile_icon_one;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = res.ViewIds.profile_icon_two;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = res.ViewIds.profile_icon_three;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            // No lookup here: the root itself is taken as the bottom layout, so it needs no null
            // check.
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            id = res.ViewIds.profile_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = res.ViewIds.level_text;
            TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = res.ViewIds.profile_desc_text;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = res.ViewIds.profile_colorful_text;
            ColorfulTextView colorfulText = (ColorfulTextView) ViewBindings.findChildViewById(rootView, id);
            if (colorfulText == null) {
                break missingId;
            }

            id = res.ViewIds.profile_badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // bottomLayout is passed twice, filling both rootLayout and bottomLayout with the root
            // view.
            return new ColorfulProfileBinding(bottomLayout, guideline, avatarImage, iconOne, iconTwo, iconThree,
                    bottomLayout, nameText, levelText, descText, colorfulText, badgeImage);
        }
        // getResourceName gives the full name of the missing id, in the form package:type/entry,
        // so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

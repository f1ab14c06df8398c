/*
 * Holds typed references to the dialog layout's icon, content container, SVGA view, title and
 * message. This is plain view binding: it has no dirty tracking or rebinding, only the lookups
 * made once in bind. inflate builds RoomLayouts.dialog, attaches it if asked, and passes the
 * inflated root to bind. bind checks five children one by one and throws a NullPointerException
 * naming the resource of the first one missing. Only after all five are found does it cast the
 * root to ConstraintLayout.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.UiKitSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import room.RoomLayouts;
import room.RoomViewIds;

public final class DialogBinding implements ViewBinding {

    /**
     * The inflated root itself, returned unchanged by getRoot.
     */
    public final ConstraintLayout root;

    public final ImageView iconView;

    public final LinearLayout contentLayout;

    public final UiKitSVGAImageView svgView;

    public final TextView titleText;

    public final TextView messageText;

    public DialogBinding(
            ConstraintLayout root,
            ImageView iconView,
            LinearLayout contentLayout,
            UiKitSVGAImageView svgView,
            TextView titleText,
            TextView messageText) {

        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.svgView = svgView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // attachToParent is false here so the call returns the inflated root, not the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(
                RoomLayouts.dialog,
                parent,
                false);

        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static DialogBinding bind(View rootView) {

        // Reused for each lookup so each failure message can name the view that was not found.
        int id;

        // Lookups run in this fixed order; if several views are missing, only the first in this
        // order is reported.
        id = RoomViewIds.dialogIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(id));
        }

        id = RoomViewIds.dialogContent;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(id));
        }

        id = RoomViewIds.dialogSvgaView;
        UiKitSVGAImageView svgView = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
        if (svgView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(id));
        }

        id = RoomViewIds.dialogTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(id));
        }

        id = RoomViewIds.messageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(id));
        }

        // The root cast comes after the five checks, so a missing child is reported before a root
        // of the wrong type would throw ClassCastException.
        return new DialogBinding(
                (ConstraintLayout) rootView,
                iconView,
                contentLayout,
                svgView,
                titleText,
                messageText);
    }
}

/*
 * Wraps a profile screen whose root is a ConstraintLayout and exposes nine required children: a
 * nested header ConstraintLayout, a FrameLayout, two images, a LinearLayout for a list and four
 * TextViews. inflate builds the view from the profile layout and calls bind. bind resolves the
 * children in field declaration order and fails with a named-id exception at the first one that is
 * absent.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ProfileBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * A nested ConstraintLayout inside the root, separate from root itself.
     */
    public final ConstraintLayout headerLayout;
    public final FrameLayout headerContainer;
    public final ImageView avatarImage;
    public final ImageView settingsIcon;
    public final LinearLayout listLayout;
    public final TextView followText;
    public final TextView fansText;
    /**
     * Filled from the profileRelationText id, so the field name and the resource name differ.
     */
    public final TextView followFansRelation;
    public final TextView nickText;

    public ProfileBinding(ConstraintLayout root, ConstraintLayout headerLayout, FrameLayout headerContainer, ImageView avatarImage, ImageView settingsIcon, LinearLayout listLayout, TextView followText, TextView fansText, TextView followFansRelation, TextView nickText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.headerContainer = headerContainer;
        this.avatarImage = avatarImage;
        this.settingsIcon = settingsIcon;
        this.listLayout = listLayout;
        this.followText = followText;
        this.fansText = fansText;
        this.followFansRelation = followFansRelation;
        this.nickText = nickText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Runs nine nested checks. id is set before each lookup and left unchanged on failure, so
     * after the nest it names the missing child. For example, if followText and fansText resolve
     * but the relation text does not, id equals profileRelationText.
     */
    public static ProfileBinding bind(View view) {
        int id;
        id = ViewIds.profileHeaderLayout;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = ViewIds.profileHeaderContainer;
            FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (headerContainer != null) {
                id = ViewIds.profileAvatarImage;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = ViewIds.profileSettingsIcon;
                    ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (settingsIcon != null) {
                        id = ViewIds.profileListLayout;
                        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (listLayout != null) {
                            id = ViewIds.profileFollowText;
                            TextView followText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (followText != null) {
                                id = ViewIds.profileFansText;
                                TextView fansText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (fansText != null) {
                                    id = ViewIds.profileRelationText;
                                    TextView followFansRelation = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (followFansRelation != null) {
                                        // Uses the shared nickText id, the same one SummaryBinding
                                        // maps to its detail text slot.
                                        id = ViewIds.nickText;
                                        TextView nickText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (nickText != null) {
                                            return new ProfileBinding((ConstraintLayout) view, headerLayout, headerContainer, avatarImage, settingsIcon, listLayout, followText, fansText, followFansRelation, nickText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reachable only when some lookup returned null. The resource name lets the message
        // identify the view rather than just a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attach set to false and then adds the view by hand, so the parent still
     * supplies layout params. root must be non-null if attachToRoot is true, and addView happens
     * before bind can throw.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.profileLayout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

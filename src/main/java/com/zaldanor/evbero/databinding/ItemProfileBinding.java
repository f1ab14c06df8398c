/*
 * Binds a profile item layout from an already inflated view: bind finds five required children by
 * their profile-specific ids and casts the root to ConstraintLayout. A missing child stops the
 * lookup at once and raises a NullPointerException naming that child's resource. There is no
 * inflate method, so callers inflate the layout themselves and pass its root.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ViewIds;

public final class ItemProfileBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView avatarImage;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView genderText;
    /**
     * Stores views without checks; bind guarantees they are non-null.
     */
    public ItemProfileBinding(
        ConstraintLayout rootLayout
        , ShapeableImageView avatarImage
        , LinearLayout infoLayout
        , TextView nameText
        , TextView levelText
        , TextView genderText
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.genderText = genderText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order avatar, info layout, name, level, gender; only the first missing
     * one is reported even if several are absent. The root must be a ConstraintLayout or the cast
     * throws ClassCastException.
     */
    public static ItemProfileBinding bind(View view) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves id set to the view that failed, which the error below resolves to a name.
        missingId: {
            id = ViewIds.profileAvatarImage;
            com.google.android.material.imageview.ShapeableImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.profileInfoLayout;
            android.widget.LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.profileNameText;
            android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.profileLevelText;
            android.widget.TextView levelText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (levelText == null) {
                break missingId;
            }

            id = ViewIds.profileGenderText;
            android.widget.TextView genderText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (genderText == null) {
                break missingId;
            }

            return new ItemProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                    avatarImage, infoLayout, nameText, levelText, genderText);
        }
        // Example: if profileNameText is absent, the first two lookups succeed, id equals
        // ViewIds.profileNameText, and its resource name is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View-binding holder for a user info item with five images, an info layout, an avatar and four
 * texts under a ConstraintLayout root. bind resolves the eleven children one after another, each
 * lookup nested inside the success of the previous one. It builds the holder only when all are
 * present, and otherwise throws naming the first missing id. Several fields are filled from ids
 * whose names differ from the field names, so a field's name does not tell which view of the
 * layout it holds.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.room.UiKitAvatarView;

import app.resource.ViewIds;

public final class UserInfoItemBinding implements ViewBinding {
    // root是该布局最父节点
    public final ConstraintLayout root;
    /**
     * imageOne through imageFive are plain ImageViews, told apart only by the id each one was
     * found with in bind.
     */
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final LinearLayout infoLayout;
    public final UiKitAvatarView avatarView;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView ageText;
    public final TextView signText;

    public UserInfoItemBinding(ConstraintLayout root, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                                ImageView imageFive, LinearLayout infoLayout, UiKitAvatarView avatarView, TextView nameText, TextView levelText,
                                TextView ageText, TextView signText) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.levelText = levelText;
        this.ageText = ageText;
        this.signText = signText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static UserInfoItemBinding bind(View rootView) {
        // id is reassigned before every lookup, so at the throw it holds the id that came back
        // null. If imageOne exists but imageTwo does not, the message carries the imageTwo
        // resource name, and later views are not searched.
        int id;
        id = ViewIds.imageOne;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageOne != null) {
            id = ViewIds.imageTwo;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo != null) {
                // imageThree is found by the badgeImage id, not by an id named imageThree.
                id = ViewIds.badgeImage;
                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageThree != null) {
                    id = ViewIds.imageFour;
                    ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageFour != null) {
                        id = ViewIds.imageFive;
                        ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageFive != null) {
                            id = ViewIds.infoLayout;
                            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (infoLayout != null) {
                                id = ViewIds.avatarView;
                                UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
                                if (avatarView != null) {
                                    id = ViewIds.nameText;
                                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (nameText != null) {
                                        id = ViewIds.levelText;
                                        TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (levelText != null) {
                                            // ageText is found by the titleText id.
                                            id = ViewIds.titleText;
                                            TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (ageText != null) {
                                                id = ViewIds.signText;
                                                TextView signText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (signText != null) {
                                                    // This line is reached only when all eleven lookups
                                                    // succeeded, so every field of the result is
                                                    // non-null. The root cast throws ClassCastException
                                                    // if the layout root is not a ConstraintLayout.
                                                    return new UserInfoItemBinding((ConstraintLayout) rootView, imageOne, imageTwo,
                                                            imageThree, imageFour, imageFive, infoLayout, avatarView, nameText,
                                                            levelText, ageText, signText);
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
        // getResourceName turns the int id into its package:type/name string for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

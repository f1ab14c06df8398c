/*
 * Binds a list-row layout whose root is a ConstraintLayout to ten typed child references: three
 * images, a StateLinearLayout panel, a UiKitAvatarView, four TextViews and a plain View. inflate
 * builds the row from the layout resource, optionally attaches it, then passes it to bind. bind
 * finds each child in a fixed order and builds the immutable binding. A missing child stops the
 * chain and raises an exception naming it.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateLinearLayout;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ItemUserBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final StateLinearLayout statePanel;
    public final UiKitAvatarView avatarView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * Kept as a plain View because bind does not cast it, so a view of any type with the divider
     * id is accepted.
     */
    public final View divider;

    public ItemUserBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, ImageView thirdImage, StateLinearLayout statePanel, UiKitAvatarView avatarView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View divider) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.statePanel = statePanel;
        this.avatarView = avatarView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Ten lookups run in sequence, each only if the one before succeeded. id is reassigned just
     * before each lookup, so after a failure it holds the id that came back null. When all ten are
     * found, the view itself is cast to ConstraintLayout for the root.
     */
    public static ItemUserBinding bind(View view) {
        int id;
        id = ViewIds.itemFirstImage;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = ViewIds.itemSecondImage;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                id = ViewIds.itemThirdImage;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thirdImage != null) {
                    id = ViewIds.itemStatePanel;
                    StateLinearLayout statePanel = (StateLinearLayout) ViewBindings.findChildViewById(view, id);
                    if (statePanel != null) {
                        id = ViewIds.itemAvatarView;
                        UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, id);
                        if (avatarView != null) {
                            // The first text field is looked up with the subtitleText id rather
                            // than an item-prefixed id like its neighbours, so that id must exist
                            // in this row layout.
                            id = ViewIds.subtitleText;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (firstText != null) {
                                id = ViewIds.itemSecondText;
                                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondText != null) {
                                    id = ViewIds.itemThirdText;
                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (thirdText != null) {
                                        id = ViewIds.itemFourthText;
                                        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (fourthText != null) {
                                            id = ViewIds.itemDivider;
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                return new ItemUserBinding(
                                                    (ConstraintLayout) view, firstImage, secondImage, thirdImage,
                                                    statePanel, avatarView, firstText, secondText, thirdText, fourthText, divider
                                                );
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
        // Reached only after a failed lookup. getResourceName maps the int id to its resource name
        // for the message; for example, a missing fourth text reports the itemFourthText resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root is passed to inflate with attach set to false, so the parent can still supply
     * layout params for the row's root. The view is then added by hand afterward. When
     * attachToRoot is true, root must be non-null.
     */
    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.itemUserLayout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after any addView, so a row missing a child is already attached to root when
        // the exception is thrown.
        return bind(view);
    }
}

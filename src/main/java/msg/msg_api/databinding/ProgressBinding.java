/*
 * Binds a progress row laid out in a ConstraintLayout: an included icon pair, an avatar, a title,
 * a footer container, a ContentLoadingProgressBar and a StateTextView. bind looks the children up
 * one at a time and throws a NullPointerException naming the first missing id, with each check
 * building its own message instead of sharing one exit. The included child is handed to
 * IconPairBinding.bind and kept as a nested binding. The view passed in fills both rootLayout and
 * contentLayout.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public final class ProgressBinding implements ViewBinding {

    /**
     * The same object as contentLayout, because bind passes the root view for both.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Nested binding built from the child found under ViewIds.includedBinding.
     */
    public final IconPairBinding includedBinding;

    public final ShapeableImageView avatarImage;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ConstraintLayout footerLayout;

    public final ContentLoadingProgressBar progressBar;

    public final StateTextView stateText;

    public ProgressBinding(ConstraintLayout rootLayout,
            IconPairBinding includedBinding,
            ShapeableImageView avatarImage,
            ConstraintLayout contentLayout,
            TextView titleText,
            ConstraintLayout footerLayout,
            ContentLoadingProgressBar progressBar,
            StateTextView stateText) {
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.stateText = stateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ProgressBinding bind(View view) {
        int includedBindingId = ViewIds.includedBinding;
        View includedBindingView = ViewBindings.findChildViewById(view, includedBindingId);
        if (includedBindingView == null) {
            // The id is resolved to its resource name only on this failure path, so a successful
            // bind makes no Resources lookups.
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(includedBindingId));
        }
        // Binding the included child here means any exception from IconPairBinding.bind surfaces
        // before the avatar is looked up.
        IconPairBinding includedBinding = IconPairBinding.bind(includedBindingView);

        int avatarImageId = ViewIds.avatarIcon;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, avatarImageId);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarImageId));
        }

        // This cast comes after the first two lookups, so for a view that is not a
        // ConstraintLayout, a missing included or avatar child is still reported first as a
        // NullPointerException.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int titleTextId = ViewIds.infoText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(titleTextId));
        }

        int footerLayoutId = ViewIds.footerView;
        // The footer must itself be a ConstraintLayout, or this cast throws ClassCastException
        // before the null check runs.
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, footerLayoutId);
        if (footerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(footerLayoutId));
        }

        int progressBarId = ViewIds.progressBar;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view,
                progressBarId);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(progressBarId));
        }

        int stateTextId = ViewIds.stateText;
        StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(view, stateTextId);
        if (stateText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(stateTextId));
        }

        // contentLayout is passed twice, as the root and as the content layout, so both fields
        // point at the view given to bind.
        return new ProgressBinding(contentLayout,
                includedBinding,
                avatarImage,
                contentLayout,
                titleText,
                footerLayout,
                progressBar,
                stateText);
    }
}

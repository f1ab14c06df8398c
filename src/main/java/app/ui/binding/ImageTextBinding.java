/*
 * Binds an icon and three text views that sit under a ConstraintLayout root, looked up by id in a
 * view that is already inflated, and keeps them in public final fields for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    public final TextView countText;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Stores the references as given, with no null check; only bind ensures that each one is
     * present.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView icon, TextView titleText,
        TextView subtitleText, TextView countText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up four children in turn and stops at the first null, which leaves i at that id for
     * the error message. The field icon receives the view under ViewIds.itemIcon and countText the
     * view under ViewIds.valueText, so field names and ids differ.
     */
    public static ImageTextBinding bind(View rootView) {
        int i = ViewIds.itemIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            i = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                i = ViewIds.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
                if (subtitleText != null) {
                    i = ViewIds.valueText;
                    TextView countText = ViewBindings.findChildViewById(rootView, i);
                    if (countText != null) {
                        // The root is cast only after all four children are found. A root that is
                        // not a ConstraintLayout throws ClassCastException here.
                        return new ImageTextBinding((ConstraintLayout) rootView, icon, titleText, subtitleText,
                            countText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

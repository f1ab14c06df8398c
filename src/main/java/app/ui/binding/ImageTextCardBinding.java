/*
 * Binds an icon and three text views under a ConstraintLayout root, using the same four ids and
 * lookup order as ImageTextBinding. The two classes differ only in type, so a binding made by one
 * cannot be passed where the other is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class ImageTextCardBinding implements ViewBinding {
    public final TextView countText;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Keeps each reference exactly as passed. Nothing here checks for null, so direct callers must
     * supply views that are already found.
     */
    public ImageTextCardBinding(ConstraintLayout root, ImageView icon, TextView titleText,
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
     * Each lookup runs only if the previous one found its view, so the first null leaves i at the
     * id that failed.
     */
    public static ImageTextCardBinding bind(View rootView) {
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
                        return new ImageTextCardBinding((ConstraintLayout) rootView, icon, titleText,
                            subtitleText, countText);
                    }
                }
            }
        }
        // Example: if the view under ViewIds.subtitleText is absent, icon and titleText are found
        // and subtitleText is null. The message names that id's resource, and ViewIds.valueText is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

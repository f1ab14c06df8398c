package app.ui.frame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import common.CommonViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of android.widget.FrameLayout.
 */
public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout container;
    public final ImageView image;
    public final FrameLayout root;
    public final FrameLayout panel;

    public FrameLayoutBinding(final FrameLayout root, final ImageView image, final FrameLayout container, final FrameLayout panel) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.panel = panel;
    }


    /**
     * Looks up each required child in a fixed order and stops at the first one missing. id always
     * holds the ID of the last lookup, so the exception names the exact view that was absent.
     */
    public static FrameLayoutBinding bind(final View view) {
        int id = CommonViewIds.frame_image;
        final ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = CommonViewIds.frame_container;
            final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = CommonViewIds.frame_panel;
                final FrameLayout panel = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (panel != null) {
                    // The root view itself is cast to FrameLayout, so this binding only fits a
                    // layout whose root is a FrameLayout.
                    return new FrameLayoutBinding((FrameLayout) view, image, container, panel);
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the error readable,
        // where a bare integer ID would not be.
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public FrameLayout getRoot() {
        return root;
    }

}

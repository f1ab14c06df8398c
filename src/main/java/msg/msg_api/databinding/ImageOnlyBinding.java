/*
 * Wraps a layout whose root is a single ShapeableImageView, exposing that one view both as the
 * root and as the image field. inflate builds the view unattached, adds it to the parent if asked,
 * then hands it to bind.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    public final ShapeableImageView rootView;

    public final ShapeableImageView image;

    public ImageOnlyBinding(ShapeableImageView rootView,
            ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public ShapeableImageView getRoot() {
        return rootView;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing false makes the inflater return the layout root; attaching here would return the
        // parent instead.
        View view = inflater.inflate(R.layout.image_only, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ImageOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the image: both fields point to the same view, and a root of any other type
        // fails with ClassCastException.
        ShapeableImageView imageView = (ShapeableImageView) rootView;

        return new ImageOnlyBinding((ShapeableImageView) rootView, imageView);
    }
}

/*
 * Binds or inflates a small item layout with an image and a shaped avatar image. inflate creates
 * LayoutIds.k, optionally adds it to the parent, and hands the root to bind. bind looks up both
 * children by ID and throws with the ID name when one is missing.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ShapeImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Stores the views found by bind; rootView must be a ConstraintLayout for the cast in bind to
     * succeed.
     */
    public ShapeImageItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
                                 @NonNull ShapeableImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShapeImageItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        missingId: {
            id = ViewIds.a0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.I1;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The root view is cast to ConstraintLayout here, so a layout with a different root
            // type fails with ClassCastException even when both children exist.
            return new ShapeImageItemBinding((ConstraintLayout) rootView, imageView, avatarImage);
        }
        // id is the lookup that failed; for example, a missing avatar leaves it at ViewIds.I1.
        // getResourceName throws Resources.NotFoundException for an ID without a resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShapeImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root instead of the parent,
        // which bind needs. parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds.k, parent, false);
        if (attachToParent) {
            // Added by hand only when requested, and after inflation, so the returned binding's
            // root is the new view either way.
            parent.addView(root);
        }
        return bind(root);
    }
}

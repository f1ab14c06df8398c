/*
 * Binds the avatar_image layout with view binding. bind looks up the two required children by id
 * and fails if either one is absent. inflate builds the root first and then calls bind. The root
 * is used as a ConstraintLayout, which it must be.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull

    public final ConstraintLayout root;



    @NonNull

    public final ImageView frameImage;



    @NonNull

    public final ShapeableImageView shapedImage;



    public AvatarImageBinding(

            @NonNull ConstraintLayout root,

            @NonNull ImageView frameImage,

            @NonNull ShapeableImageView shapedImage

    ) {

        this.root = root;

        this.frameImage = frameImage;

        this.shapedImage = shapedImage;

    }



    @NonNull

    @Override

    public ConstraintLayout getRoot() {

        return root;

    }



    @NonNull

    public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent supplies layout params only; the root is added below when attachToParent is
        // set.
        View root = inflater.inflate(res.LayoutIds.avatar_image, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static AvatarImageBinding bind(@NonNull View view) {

        int id;

        // Control leaves the labelled block whenever a lookup returns null, and id still holds the
        // id whose lookup failed.
        missing_id:

        {

            id = res.ViewIds.frame_image;

            ImageView frameImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (frameImage != null) {

                // Example: frame_image is found but shaped_image is not, so id ends as
                // shaped_image and the message names it.
                id = res.ViewIds.shaped_image;

                ShapeableImageView shapedImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (shapedImage != null) {

                    // The cast throws if the layout's root is not a ConstraintLayout.
                    return new AvatarImageBinding((ConstraintLayout) view, frameImage, shapedImage);

                }

            }

        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}

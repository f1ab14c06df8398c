/*
 * Holds typed references to four child views of an inflated layout whose root is a
 * ConstraintLayout. bind searches for each required id in turn and builds the binding only when
 * all four are found. Otherwise it throws a NullPointerException naming the first id that was
 * missing. getRoot returns the same view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.res.ViewIds;

public final class AvatarCardBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ShapeableImageView avatarImage;
    public final TextView captionText;

    public AvatarCardBinding(
            ConstraintLayout root,
            ImageView firstImage,
            ImageView secondImage,
            ShapeableImageView avatarImage,
            TextView captionText
    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
    }

    public static AvatarCardBinding bind(View view)
    {
        // id always holds the id of the lookup in progress, so after a failed lookup it still
        // names that view for the error message.
        int id = ViewIds.first_image;
        ImageView firstImage = ViewBindings.findChildViewById(view, id);

        if (firstImage != null) {
            id = ViewIds.top_image;
            // secondImage is read from the top_image id.
            ImageView secondImage = ViewBindings.findChildViewById(view, id);

            if (secondImage != null) {
                id = ViewIds.avatar_image;
                // The lookup's result is typed by this variable, so a view with this id that is
                // not a ShapeableImageView throws ClassCastException at this assignment.
                ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);

                if (avatarImage != null) {
                    id = ViewIds.caption_text;
                    TextView captionText = ViewBindings.findChildViewById(view, id);

                    if (captionText != null)
                        return new AvatarCardBinding((ConstraintLayout) view, firstImage, secondImage, avatarImage, captionText);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}

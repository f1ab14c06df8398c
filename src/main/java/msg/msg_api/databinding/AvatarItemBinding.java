/*
 * Holds typed references to an avatar row's root ConstraintLayout and its four child views, built
 * through bind from a view that is already inflated. bind looks up each child by id in a fixed
 * order. On the first one not found it throws a NullPointerException naming that id. getRoot
 * returns the same root view the children were found under.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerView;

    public AvatarItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatarImage,
                             @NonNull TextView titleText, @NonNull TextView subtitleText,
                             @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        // id is reassigned before each lookup and never after a failed one, so the error message
        // reports the first missing child and later children are not searched.
        missingId: {
            id = ViewIds.S;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.P1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.q2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.S2;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new AvatarItemBinding((ConstraintLayout) rootView, avatarImage, titleText,
                    subtitleText, dividerView);
        }
        // getResourceName gives the id's full package:type/entry name, so the message names a
        // layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of a profile row: a shapeable avatar, a state text and two text
 * views. Only bind is provided; it takes an inflated root and looks up each child by ID in order.
 * It throws a NullPointerException naming the first one missing. container is the root itself, so
 * it and root refer to the same ConstraintLayout.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public final ConstraintLayout container;

    public final StateTextView stateText;

    public final TextView nameText;

    public final TextView timeText;

    public ProfileItemBinding(ConstraintLayout root, ShapeableImageView avatar,
            ConstraintLayout container, StateTextView stateText,
            TextView nameText, TextView timeText) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.stateText = stateText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileItemBinding bind(View rootView) {
        // Tracks the ID being looked up; for example, if name_text is absent, the break leaves id
        // at R.id.name_text.
        int id;
        missingId: {
            id = R.id.profile_avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.profile_state_text;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // timeText is read from the view with ID colorful_text; the field and ID names differ,
            // so match on the ID when editing the layout.
            id = R.id.colorful_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ProfileItemBinding((ConstraintLayout) rootView, avatar, container,
                    stateText, nameText, timeText);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of a list item built around a shapeable avatar: a nested header binding, a name
 * text, an inner ConstraintLayout row and a state text. There is no inflate method, so bind
 * receives an already inflated root. It looks up each required child by ID and throws on the first
 * one that is absent. container is not looked up; it is the root view cast to ConstraintLayout.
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

public final class ListItemShapeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final IconPairBinding headerBinding;

    public final ShapeableImageView avatar;

    public final ConstraintLayout container;

    public final TextView nameText;

    public final ConstraintLayout rowLayout;

    public final StateTextView stateText;

    public ListItemShapeBinding(ConstraintLayout root,
            IconPairBinding headerBinding, ShapeableImageView avatar,
            ConstraintLayout container, TextView nameText,
            ConstraintLayout rowLayout, StateTextView stateText) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
        this.rowLayout = rowLayout;
        this.stateText = stateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemShapeBinding bind(View rootView) {
        // Records the ID being searched, so after a break the exception names the missing view,
        // for example R.id.shape_avatar.
        int id;
        missingId: {
            id = R.id.header_binding;
            // Only the header's root is checked here; IconPairBinding.bind handles its children.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            IconPairBinding binding_headerBinding = IconPairBinding.bind(headerBinding);

            id = R.id.shape_avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.secondary_text;
            // nameText comes from the view with ID secondary_text, and rowLayout below comes from
            // the ID placeholder, which must be a ConstraintLayout for the cast to succeed.
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ConstraintLayout rowLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.state_text;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            return new ListItemShapeBinding((ConstraintLayout) rootView, binding_headerBinding,
                    avatar, container, nameText, rowLayout, stateText);
        }
        // Reached only via a break; the message carries the resource name for id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

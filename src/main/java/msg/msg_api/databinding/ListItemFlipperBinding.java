/*
 * Collects the views of a list item that combines a title, body and time text with an avatar, a
 * state text, a Placeholder, a divider and an AdapterViewFlipper. inflate builds the layout
 * unattached, optionally adds it to the parent, then calls bind. bind resolves each child by ID in
 * a fixed order and throws on the first missing one. contentLayout and rootView both hold the root
 * view itself rather than a looked-up child.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import com.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemFlipperBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final UiKitEmojiconTextView bodyText;

    public final TextView timeText;

    public final Placeholder placeholder;

    public final ShapeableImageView avatar;

    public final StateTextView stateText;

    public final View divider;

    public final AdapterViewFlipper flipper;

    public ListItemFlipperBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, TextView titleText,
            UiKitEmojiconTextView bodyText, TextView timeText,
            Placeholder placeholder, ShapeableImageView avatar,
            StateTextView stateText, View divider,
            AdapterViewFlipper flipper) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.timeText = timeText;
        this.placeholder = placeholder;
        this.avatar = avatar;
        this.stateText = stateText;
        this.divider = divider;
        this.flipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemFlipperBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false keeps the returned view as the item's own root, which
        // bind needs; adding it manually afterwards requires root to be non-null.
        View view = inflater.inflate(R.layout.list_item_flipper, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ListItemFlipperBinding bind(View rootView) {
        // Holds the ID of the current lookup; the first null result breaks out with id still set,
        // so the error names that view, for example R.id.placeholder when no Placeholder is found.
        int id;
        missingId: {
            // Taken from the root before any lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException before any ID is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.body_text;
            UiKitEmojiconTextView bodyText = (UiKitEmojiconTextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // timeText is read from the view whose ID is count_text, so renaming either side means
            // changing this lookup.
            id = R.id.count_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // The avatar and state text use flipper-prefixed IDs, distinct from the plain avatar
            // and state_text IDs used by the other item bindings.
            id = R.id.flipper_avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.flipper_state_text;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flipper;
            AdapterViewFlipper flipper = (AdapterViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            return new ListItemFlipperBinding((ConstraintLayout) rootView, contentLayout, titleText,
                    bodyText, timeText, placeholder, avatar, stateText, divider, flipper);
        }
        // Reached only after a break; getResourceName converts id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

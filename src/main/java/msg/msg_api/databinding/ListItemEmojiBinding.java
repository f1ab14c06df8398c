/*
 * Gathers the views of an emoji-capable list item into one object: a linear container, a nested
 * header binding, three text views (two of them GIF-emoji text views) and a state text view. Only
 * bind is offered, so callers inflate the layout themselves and pass its root. Each child is
 * looked up by ID in turn. The first one not found stops the process with a NullPointerException
 * naming that ID.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.core.uikit.view.stateview.StateTextView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemEmojiBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayout linearContainer;

    public final IconPairBinding headerBinding;

    public final ConstraintLayout container;

    public final UiKitEmojiconGifTextView primaryText;

    public final TextView secondaryText;

    public final UiKitEmojiconGifTextView tertiaryText;

    public final StateTextView stateText;

    public ListItemEmojiBinding(ConstraintLayout root, LinearLayout linearContainer,
            IconPairBinding headerBinding, ConstraintLayout container,
            UiKitEmojiconGifTextView primaryText, TextView secondaryText,
            UiKitEmojiconGifTextView tertiaryText, StateTextView stateText) {
        this.root = root;
        this.linearContainer = linearContainer;
        this.headerBinding = headerBinding;
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.stateText = stateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemEmojiBinding bind(View rootView) {
        // Tracks the ID currently being looked up; a break leaves it pointing at the missing view,
        // for example R.id.secondary_text if that lookup returns null.
        int id;
        missingId: {
            id = R.id.linear_container;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.header_binding;
            // Fetched as a plain View and handed to IconPairBinding.bind, so the header's own
            // children are resolved by that class; this null check only covers the header's root.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            IconPairBinding binding_headerBinding = IconPairBinding.bind(headerBinding);

            // Same object as root: the cast rootView is stored in both fields, so a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.primary_text;
            UiKitEmojiconGifTextView primaryText = (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            UiKitEmojiconGifTextView tertiaryText = (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            id = R.id.state_text;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            return new ListItemEmojiBinding((ConstraintLayout) rootView, linearContainer,
                    binding_headerBinding, container, primaryText, secondaryText, tertiaryText,
                    stateText);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

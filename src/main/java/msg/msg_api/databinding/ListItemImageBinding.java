/*
 * Binds a list row rooted at a ConstraintLayout holding an icon, a linear container, a nested
 * overlay, three text views and a state text. bind looks up each child in a fixed order. The first
 * one missing ends the labeled block, and the error names it. The child under header_binding is
 * wrapped by OverlayBinding.bind, so the nested binding is built during the same pass.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.core.uikit.view.stateview.StateTextView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemImageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final LinearLayout linearContainer;

    /**
     * Nested binding built from the view with id header_binding.
     */
    public final OverlayBinding footerBinding;

    /**
     * Same object as root; bind fills both from the one root view.
     */
    public final ConstraintLayout container;

    public final UiKitEmojiconGifTextView gifTextPrimary;

    public final TextView textLabel;

    public final UiKitEmojiconGifTextView gifTextSecondary;

    public final StateTextView stateText;

    public ListItemImageBinding(ConstraintLayout root, ImageView icon,
            LinearLayout linearContainer, OverlayBinding footerBinding,
            ConstraintLayout container, UiKitEmojiconGifTextView gifTextPrimary,
            TextView textLabel, UiKitEmojiconGifTextView gifTextSecondary,
            StateTextView stateText) {
        this.root = root;
        this.icon = icon;
        this.linearContainer = linearContainer;
        this.footerBinding = footerBinding;
        this.container = container;
        this.gifTextPrimary = gifTextPrimary;
        this.textLabel = textLabel;
        this.gifTextSecondary = gifTextSecondary;
        this.stateText = stateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemImageBinding bind(View rootView) {
        // Holds the id last searched, so the error after the block can name it.
        int id;
        // Each null lookup breaks out of this block; only a full set of views reaches the return
        // inside it.
        missingId: {
            id = R.id.image_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.linear_container;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.header_binding;
            // Kept as a plain View and handed to OverlayBinding.bind, whose result is what gets
            // stored.
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything OverlayBinding.bind throws surfaces
            // before later ids such as primary_text are checked.
            OverlayBinding binding_footerBinding = OverlayBinding.bind(footerBinding);

            // A root that is not a ConstraintLayout fails this cast.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.primary_text;
            UiKitEmojiconGifTextView gifTextPrimary = (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
            if (gifTextPrimary == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            UiKitEmojiconGifTextView gifTextSecondary = (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
            if (gifTextSecondary == null) {
                break missingId;
            }

            id = R.id.state_text;
            // StateTextView is the last required child; passing this check means all eight lookups
            // succeeded.
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            return new ListItemImageBinding((ConstraintLayout) rootView, icon, linearContainer,
                    binding_footerBinding, container, gifTextPrimary, textLabel, gifTextSecondary,
                    stateText);
        }
        // Example: icon and linear_container are found but header_binding is absent, so id holds
        // the header_binding id, and getResourceName gives its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the chat item tree used for the user's own messages to typed fields using view binding.
 * bind checks six IDs in the same order as ChatItemBinding, but binds the included view under
 * ViewIds.G0 with AvatarPairBinding instead of IconPairBinding. The constructor only stores what
 * bind found. The root ConstraintLayout is exposed both as rootLayout and contentLayout, and the
 * first missing child produces an exception that names its ID.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.core.uikit.view.stateview.StateTextView;

import app.res.ViewIds;

public final class ChatItemSelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Binding for the included view under ViewIds.G0, built by AvatarPairBinding.bind, so that
     * include must hold the views AvatarPairBinding expects.
     */
    @NonNull
    public final AvatarPairBinding includeBar;

    /**
     * Same object as rootLayout, because bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final UiKitEmojiconGifTextView titleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UiKitEmojiconGifTextView contentText;

    @NonNull
    public final StateTextView actionText;

    public ChatItemSelfBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull LinearLayout headerLayout, @NonNull AvatarPairBinding includeBar,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull UiKitEmojiconGifTextView titleText, @NonNull TextView nameText,
                               @NonNull UiKitEmojiconGifTextView contentText,
                               @NonNull StateTextView actionText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.includeBar = includeBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.contentText = contentText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry the IDs ViewIds.B0, G0, d1, g1,
     * h1 and Q1. Each is checked in that order, and the first absent one is reported.
     */
    @NonNull
    public static ChatItemSelfBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        missingId: {
            id = ViewIds.B0;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.G0;
            View includeBar = ViewBindings.findChildViewById(rootView, id);
            if (includeBar == null) {
                break missingId;
            }
            // Bound before the later lookups, so an exception from AvatarPairBinding.bind is
            // thrown before d1, g1, h1 and Q1 are checked.
            AvatarPairBinding binding_includeBar = AvatarPairBinding.bind(includeBar);

            // The root itself is reused, so no lookup can fail at this step.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.d1;
            UiKitEmojiconGifTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.g1;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.h1;
            UiKitEmojiconGifTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ViewIds.Q1;
            // The generic lookup infers StateTextView, so a view of another class under ViewIds.Q1
            // throws ClassCastException instead of being reported as missing.
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new ChatItemSelfBinding((ConstraintLayout) rootView, headerLayout, binding_includeBar,
                    contentLayout, titleText, nameText, contentText, actionText);
        }
        // id is left at the failed lookup's ID; for example, if ViewIds.g1 is absent, the message
        // names that resource. getResourceName throws Resources.NotFoundException if the ID has no
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

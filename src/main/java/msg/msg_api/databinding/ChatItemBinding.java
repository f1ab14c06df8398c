/*
 * Binds an already inflated chat item view tree to typed fields using view binding. bind looks up
 * each required child by ID in a fixed order, binds the included header through IconPairBinding,
 * and passes everything to the constructor. The first lookup that returns null stops the search
 * and becomes an exception that names that ID. getRoot returns the root ConstraintLayout, which is
 * also stored as contentLayout.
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

public final class ChatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Binding for the included view found under ViewIds.G0, made by IconPairBinding.bind on that
     * view.
     */
    @NonNull
    public final IconPairBinding includeHeader;

    /**
     * Same object as rootLayout, because bind passes the root view for both parameters.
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

    public ChatItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull IconPairBinding includeHeader, @NonNull ConstraintLayout contentLayout, @NonNull UiKitEmojiconGifTextView titleText, @NonNull TextView nameText, @NonNull UiKitEmojiconGifTextView contentText, @NonNull StateTextView actionText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.includeHeader = includeHeader;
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
     * rootView must be a ConstraintLayout whose descendants carry all six IDs checked here. If one
     * is absent, the exception names it; if the root is of another type, the cast throws
     * ClassCastException.
     */
    @NonNull
    public static ChatItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        missingId: {
            id = ViewIds.B0;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.G0;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // The include is bound before the remaining lookups, so any exception from
            // IconPairBinding.bind is thrown before the later IDs are checked.
            IconPairBinding binding_includeHeader = IconPairBinding.bind(includeHeader);

            // No lookup is needed here because the root itself is used, so this step cannot fail.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.d1;
            // The generic findChildViewById infers the target type, so a view of another class
            // under this ID fails with ClassCastException rather than returning null.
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
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new ChatItemBinding((ConstraintLayout) rootView, headerLayout, binding_includeHeader,
                    contentLayout, titleText, nameText, contentText, actionText);
        }
        // id still holds the ID whose lookup failed; for example, an absent ViewIds.Q1 view leaves
        // id at ViewIds.Q1. getResourceName turns it into its resource name for the message and
        // throws Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

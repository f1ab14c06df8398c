/*
 * Holds typed references to the views of one list-item layout: an avatar image, title, body, time
 * and count texts, and a Barrier. inflate creates the layout detached from its parent, optionally
 * adds it, then delegates to bind. bind looks up each required child by ID and fails on the first
 * one not found. The root view fills both rootView and container, so the two fields point at the
 * same ConstraintLayout.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.emoji.view.UiKitEmojiconTextView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Barrier barrier;

    public final ConstraintLayout container;

    public final ImageView avatar;

    public final TextView titleText;

    public final UiKitEmojiconTextView bodyText;

    public final TextView timeText;

    public final TextView countText;

    public ListItemAvatarBinding(ConstraintLayout rootView, Barrier barrier,
            ConstraintLayout container, ImageView avatar,
            TextView titleText, UiKitEmojiconTextView bodyText,
            TextView timeText, TextView countText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.container = container;
        this.avatar = avatar;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemAvatarBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing false here and adding the view afterwards keeps bind working on the inflated
        // layout's own root; when attachToRoot is true, root must be non-null or addView throws.
        View view = inflater.inflate(R.layout.list_item_avatar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ListItemAvatarBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so when any check breaks out of the block it
        // names the missing view; for example, a missing avatar leaves id at R.id.avatar.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // No lookup here: the root itself is reused, and the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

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

            id = R.id.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new ListItemAvatarBinding((ConstraintLayout) rootView, barrier, container,
                    avatar, titleText, bodyText, timeText, countText);
        }
        // Reached only through a break, after id was set to the failed lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

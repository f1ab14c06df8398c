/*
 * Wraps a card-style item whose root is a RelativeLayout, holding its icon, barrier, CardView,
 * emoji-capable body text, title, badge, state text and time text. bind finds the eight children
 * in that order under the given root. The first missing one ends the search with a
 * NullPointerException naming its id. Otherwise all eight are passed, with the cast root, into the
 * constructor.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.core.uikit.view.stateview.StateTextView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView icon;

    public final Barrier barrier;

    public final CardView card;

    public final UiKitEmojiconTextView bodyText;

    public final TextView titleText;

    public final ImageView badge;

    public final StateTextView stateText;

    public final TextView timeText;

    public CardItemBinding(RelativeLayout rootView, ImageView icon,
            Barrier barrier, CardView card,
            UiKitEmojiconTextView bodyText, TextView titleText,
            ImageView badge, StateTextView stateText,
            TextView timeText) {
        this.rootView = rootView;
        this.icon = icon;
        this.barrier = barrier;
        this.card = card;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.badge = badge;
        this.stateText = stateText;
        this.timeText = timeText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Ids come from the imported R class. Each lookup sets id first, so the shared error path
     * below can report whichever lookup failed.
     */
    public static CardItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.card_barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.card_body_text;
            // Cast to the uikit emoji text view; any other view class at that id throws
            // ClassCastException rather than the missing-view error.
            UiKitEmojiconTextView bodyText = (UiKitEmojiconTextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.card_state_text;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.card_time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // rootView is cast only here, so a root that is not a RelativeLayout passes every
            // child check and then throws ClassCastException.
            return new CardItemBinding((RelativeLayout) rootView, icon, barrier, card, bodyText,
                    titleText, badge, stateText, timeText);
        }
        // Reached only through a break, since the block ends in a return; id then holds the
        // missing child's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

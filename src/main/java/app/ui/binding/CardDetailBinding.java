/*
 * Binds a card layout by checking eight child ids one after another. Only when every lookup
 * returns a view does bind construct the binding, passing the root CardView twice so that root and
 * innerCard refer to the same object. A missing child stops the chain and ends in a
 * NullPointerException naming that id. getRoot returns the card that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class CardDetailBinding implements ViewBinding
{
    public final CardView root;

    public final TextView firstText;
    public final TextView secondText;
    public final AppCompatImageView firstIcon;
    public final TextView thirdText;
    public final TextView fourthText;
    public final AppCompatImageView secondIcon;
    /**
     * bind never looks this up by id; it is set to the root view itself, so changes made through
     * innerCard or root affect the same card.
     */
    public final CardView innerCard;
    public final TextView lastText;
    public final View divider;

    /**
     * Stores the references as given, without checks; only bind guarantees that every field is
     * non-null.
     */
    public CardDetailBinding(
            CardView root,
            TextView firstText,
            TextView secondText,
            AppCompatImageView firstIcon,
            TextView thirdText,
            TextView fourthText,
            AppCompatImageView secondIcon,
            CardView innerCard,
            TextView lastText,
            View divider
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstIcon = firstIcon;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondIcon = secondIcon;
        this.innerCard = innerCard;
        this.lastText = lastText;
        this.divider = divider;
    }

    public static CardDetailBinding bind(View view)
    {
        int id = ViewIds.first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);

        if (firstText != null) {
            id = ViewIds.second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);

            if (secondText != null) {
                id = ViewIds.icon;
                AppCompatImageView firstIcon = ViewBindings.findChildViewById(view, id);

                if (firstIcon != null) {
                    id = ViewIds.third_text;
                    TextView thirdText = ViewBindings.findChildViewById(view, id);

                    if (thirdText != null) {
                        id = ViewIds.fourth_text;
                        TextView fourthText = ViewBindings.findChildViewById(view, id);

                        if (fourthText != null) {
                            id = ViewIds.second_icon;
                            AppCompatImageView secondIcon = ViewBindings.findChildViewById(view, id);

                            if (secondIcon != null) {
                                // The root card also fills the innerCard field
                                CardView card = (CardView) view;
                                // The cast above runs before the last two lookups. A root that is
                                // not a CardView therefore throws ClassCastException even when
                                // last_text or divider is missing.
                                id = ViewIds.last_text;
                                TextView lastText = ViewBindings.findChildViewById(view, id);

                                if (lastText != null) {
                                    id = ViewIds.divider;
                                    View divider = ViewBindings.findChildViewById(view, id);

                                    // Argument order matters: card is passed first as root and
                                    // again, eighth, as innerCard. Any TextView parameter accepts
                                    // any TextView, so swapping two of them would still compile.
                                    if (divider != null)
                                        return new CardDetailBinding(card, firstText, secondText, firstIcon, thirdText, fourthText, secondIcon, card, lastText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id then holds that lookup's id. For
        // example, if the first five views exist but second_icon is missing, the message names
        // second_icon.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CardView getRoot()
    {
        return root;
    }
}

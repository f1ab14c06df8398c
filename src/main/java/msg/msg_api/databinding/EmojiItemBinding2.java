/*
 * Binds the emojiItem layout: inflate builds the view tree and hands its root to bind, which looks
 * up each required child by id and throws a NullPointerException naming the missing id before it
 * builds the holder. The root view is stored twice, as rootLayout and as contentLayout, and
 * getRoot returns it. Fields are set only in the constructor, so a binding does not change once it
 * is made.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.emoji.view.UiKitEmojiconTextView;

import res.LayoutIds;
import res.ViewIds;

/**
 * emojiItem 布局的视图绑定
 */
public final class EmojiItemBinding2 implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final Barrier barrier;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final UiKitEmojiconTextView emojiText;

    public final TextView detailText;

    public final TextView subtitleText;

    public EmojiItemBinding2(ConstraintLayout rootLayout,
            Barrier barrier,
            ConstraintLayout contentLayout,
            ImageView iconImage,
            TextView titleText,
            UiKitEmojiconTextView emojiText,
            TextView detailText,
            TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.emojiText = emojiText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static EmojiItemBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind receives the item view while parent still supplies layout params; adding
        // the view afterwards means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.emojiItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiItemBinding2 bind(View view) {
        int barrierId = ViewIds.barrier;
        // findChildViewById searches below the given view, so the root itself never matches; a
        // null result means the layout lacks the id.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, barrierId);
        if (barrier == null) {
            // getResourceName turns the int id into its resource name so the message says which
            // view is missing.
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(barrierId));
        }

        // The root is cast directly; a layout whose root is not a ConstraintLayout fails here with
        // ClassCastException.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int avatarImageId = ViewIds.avatarImage;
        // The avatarImage id fills the iconImage field, and nameText below fills titleText.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, avatarImageId);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarImageId));
        }

        int nameTextId = ViewIds.nameText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, nameTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(nameTextId));
        }

        int emojiTextId = ViewIds.emojiText;
        UiKitEmojiconTextView emojiText = (UiKitEmojiconTextView) ViewBindings.findChildViewById(view, emojiTextId);
        if (emojiText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(emojiTextId));
        }

        int subtitleTextId = ViewIds.subtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, subtitleTextId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(subtitleTextId));
        }

        int detailTextId = ViewIds.detailText;
        TextView detailText = (TextView) ViewBindings.findChildViewById(view, detailTextId);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(detailTextId));
        }

        // Arguments follow constructor order, where detailText comes before subtitleText, the
        // reverse of the lookup order above; the root is passed for both rootLayout and
        // contentLayout.
        return new EmojiItemBinding2((ConstraintLayout) view,
                barrier,
                contentLayout,
                iconImage,
                titleText,
                emojiText,
                detailText,
                subtitleText);
    }
}

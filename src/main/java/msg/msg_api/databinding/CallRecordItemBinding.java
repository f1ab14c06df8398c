/*
 * Binds a call-record list item. inflate creates the item view without attaching it, optionally
 * adds it to a parent, and hands it to bind. bind resolves twelve children by id and wraps them,
 * with the root, in one holder whose fields are final. Every lookup is required: the first one
 * that returns null stops bind with a NullPointerException naming that id's resource. A layout
 * change that drops any of these ids therefore fails at bind time rather than later, when the
 * field is used.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.room.UiKitAvatarView;

import res.LayoutIds;
import res.ViewIds;

/**
 * userCard 布局的视图绑定
 */
public final class CallRecordItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final View divider1;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    /**
     * Not a separate child: bind fills this with the root view itself, so it and rootLayout are
     * the same instance.
     */
    public final ConstraintLayout contentLayout;

    public final View divider2;

    public final ImageView iconThree;

    public final View divider3;

    public final TextView nameText;

    public final TextView ageText;

    public final TextView cityText;

    public final TextView tagText;

    /**
     * Declared as the uikit avatar view, so bind casts the found child to that class, and a view
     * of another class under that id throws ClassCastException.
     */
    public final UiKitAvatarView avatarView;

    public final ImageView badgeImage;

    public CallRecordItemBinding(ConstraintLayout rootLayout,
            View divider1,
            ImageView iconOne,
            ImageView iconTwo,
            ConstraintLayout contentLayout,
            View divider2,
            ImageView iconThree,
            View divider3,
            TextView nameText,
            TextView ageText,
            TextView cityText,
            TextView tagText,
            UiKitAvatarView avatarView,
            ImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.divider1 = divider1;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLayout = contentLayout;
        this.divider2 = divider2;
        this.iconThree = iconThree;
        this.divider3 = divider3;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.tagText = tagText;
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * it is false, parent only lets the inflater build layout params and may be null.
     */
    public static CallRecordItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout's
        // own root rather than the parent, which is what bind casts to ConstraintLayout.
        View root = inflater.inflate(com.ixlazo.R.layout.call_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in field order, and the first failure throws. findChildViewById
     * searches below the given view, so the root itself never matches. Each cast runs before its
     * null check, so a view of the wrong class throws ClassCastException instead of this message.
     */
    public static CallRecordItemBinding bind(View view) {
        int divider1Id = ViewIds.divider1;
        View divider1 = ViewBindings.findChildViewById(view, divider1Id);
        if (divider1 == null) {
            // The integer id is turned into its resource name, so the message identifies the
            // layout id instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(divider1Id));
        }

        int iconOneId = ViewIds.iconOne;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, iconOneId);
        if (iconOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconOneId));
        }

        int iconTwoId = ViewIds.iconSixth;
        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, iconTwoId);
        if (iconTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconTwoId));
        }

        // The root itself serves as the content layout. This cast comes before the remaining
        // lookups, so a root of another type fails before divider2 is searched.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int divider2Id = ViewIds.avatarImage;
        View divider2 = ViewBindings.findChildViewById(view, divider2Id);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(divider2Id));
        }

        int iconThreeId = ViewIds.iconThree;
        ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, iconThreeId);
        if (iconThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconThreeId));
        }

        int divider3Id = ViewIds.divider3;
        View divider3 = ViewBindings.findChildViewById(view, divider3Id);
        if (divider3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(divider3Id));
        }

        int nameTextId = ViewIds.nameText;
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, nameTextId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(nameTextId));
        }

        int ageTextId = ViewIds.ageText;
        TextView ageText = (TextView) ViewBindings.findChildViewById(view, ageTextId);
        if (ageText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(ageTextId));
        }

        int cityTextId = ViewIds.subtitleText;
        TextView cityText = (TextView) ViewBindings.findChildViewById(view, cityTextId);
        if (cityText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(cityTextId));
        }

        int tagTextId = ViewIds.detailText;
        TextView tagText = (TextView) ViewBindings.findChildViewById(view, tagTextId);
        if (tagText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(tagTextId));
        }

        int avatarViewId = ViewIds.avatarView;
        UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, avatarViewId);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarViewId));
        }

        int badgeImageId = ViewIds.badgeImage;
        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, badgeImageId);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(badgeImageId));
        }

        // The root goes in as rootLayout and again, as contentLayout, further down the list.
        // Arguments must follow the constructor's parameter order exactly, because many share a
        // type and a swap would still compile.
        return new CallRecordItemBinding((ConstraintLayout) view,
                divider1,
                iconOne,
                iconTwo,
                contentLayout,
                divider2,
                iconThree,
                divider3,
                nameText,
                ageText,
                cityText,
                tagText,
                avatarView,
                badgeImage);
    }
}

/*
 * Binds the head-spread layout. inflate creates it unattached, optionally adds it to a parent,
 * then calls bind, which collects eighteen child views and the root into one holder with final
 * fields. bind checks children strictly in field order. It throws a NullPointerException with the
 * id's resource name at the first one not found, so earlier children are located and later ones
 * are never searched. The root doubles as contentLayout. Several children are typed as uikit or
 * material view classes that bind casts to, so the layout must keep both the ids and those classes
 * for binding to succeed.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.core.uikit.view.ColorfulTextView;
import com.core.uikit.view.UikitHeadSpreadView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.google.android.material.imageview.ShapeableImageView;

import res.LayoutIds;
import res.ViewIds;

/**
 * 头像铺开布局的视图绑定
 */
public final class HeadSpreadBinding implements ViewBinding {

    /**
     * The inflated root, which getRoot returns; contentLayout holds the same instance.
     */
    public final ConstraintLayout rootLayout;

    public final Barrier barrier;

    public final UikitHeadSpreadView headSpread;

    /**
     * Seven ImageViews, first to seventh, each with its own id. bind requires all seven, so the
     * layout must contain every one of these ids even if fewer are shown.
     */
    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final ImageView iconFourth;

    public final ImageView iconFifth;

    public final ImageView iconSixth;

    public final ImageView iconSeventh;

    /**
     * Not a child: bind assigns the root view itself here.
     */
    public final ConstraintLayout contentLayout;

    public final ShapeableImageView avatarImage;

    /**
     * Found by id as a child, unlike contentLayout, so it is a separate view from the root.
     */
    public final ConstraintLayout footerLayout;

    /**
     * An AppCompatTextView, while subtitleText, detailText and badgeText are plain TextViews; bind
     * casts each to its declared type.
     */
    public final AppCompatTextView titleText;

    public final ColorfulTextView nameText;

    public final UiKitEmojiconTextView emojiText;

    public final TextView subtitleText;

    public final TextView detailText;

    /**
     * Declared as the uikit avatar view and found by its own id, separate from the
     * ShapeableImageView in avatarImage.
     */
    public final UiKitAvatarView avatarView;

    public final TextView badgeText;

    public HeadSpreadBinding(ConstraintLayout rootLayout,
            Barrier barrier,
            UikitHeadSpreadView headSpread,
            ImageView iconFirst,
            ImageView iconSecond,
            ImageView iconThird,
            ImageView iconFourth,
            ImageView iconFifth,
            ImageView iconSixth,
            ImageView iconSeventh,
            ConstraintLayout contentLayout,
            ShapeableImageView avatarImage,
            ConstraintLayout footerLayout,
            AppCompatTextView titleText,
            ColorfulTextView nameText,
            UiKitEmojiconTextView emojiText,
            TextView subtitleText,
            TextView detailText,
            UiKitAvatarView avatarView,
            TextView badgeText) {
        // Each field is assigned once here and is final, so a holder always points at the views
        // found when it was built.
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.headSpread = headSpread;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.emojiText = emojiText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.avatarView = avatarView;
        this.badgeText = badgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise; the layout resource comes from LayoutIds.
     */
    public static HeadSpreadBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, which bind casts;
        // parent still supplies layout params.
        View root = inflater.inflate(LayoutIds.headSpread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks below the given view, so the root cannot match any id here. Each
     * child's cast runs before its null check, so a view of the wrong class throws
     * ClassCastException instead of the message below.
     */
    public static HeadSpreadBinding bind(View view) {
        int barrierId = ViewIds.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, barrierId);
        if (barrier == null) {
            // getResourceName turns the integer id into its package:type/entry name, so the
            // message identifies the layout id rather than a raw number.
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(barrierId));
        }

        int headSpreadId = ViewIds.headSpread;
        UikitHeadSpreadView headSpread = (UikitHeadSpreadView) ViewBindings.findChildViewById(view, headSpreadId);
        if (headSpread == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(headSpreadId));
        }

        int iconFirstId = ViewIds.iconFirst;
        ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(view, iconFirstId);
        if (iconFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconFirstId));
        }

        int iconSecondId = ViewIds.iconSecond;
        ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(view, iconSecondId);
        if (iconSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconSecondId));
        }

        int iconThirdId = ViewIds.iconThird;
        ImageView iconThird = (ImageView) ViewBindings.findChildViewById(view, iconThirdId);
        // Example: if iconThird is the only missing child, barrier, headSpread, iconFirst and
        // iconSecond are found first. This throw then fires with the name of ViewIds.iconThird,
        // and no later id is searched.
        if (iconThird == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconThirdId));
        }

        int iconFourthId = ViewIds.iconFourth;
        ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(view, iconFourthId);
        if (iconFourth == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconFourthId));
        }

        int iconFifthId = ViewIds.iconFifth;
        ImageView iconFifth = (ImageView) ViewBindings.findChildViewById(view, iconFifthId);
        if (iconFifth == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconFifthId));
        }

        int iconSixthId = ViewIds.iconSixth;
        ImageView iconSixth = (ImageView) ViewBindings.findChildViewById(view, iconSixthId);
        if (iconSixth == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconSixthId));
        }

        int iconSeventhId = ViewIds.iconSeventh;
        ImageView iconSeventh = (ImageView) ViewBindings.findChildViewById(view, iconSeventhId);
        if (iconSeventh == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconSeventhId));
        }

        // The root is cast after the nine lookups above and before the rest. A root of another
        // type therefore throws ClassCastException with the icons already found but avatarImage
        // not yet searched.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int avatarImageId = ViewIds.avatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, avatarImageId);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarImageId));
        }

        int footerLayoutId = ViewIds.footerLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, footerLayoutId);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(footerLayoutId));
        }

        int titleTextId = ViewIds.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(titleTextId));
        }

        int nameTextId = ViewIds.nameText;
        ColorfulTextView nameText = (ColorfulTextView) ViewBindings.findChildViewById(view, nameTextId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(nameTextId));
        }

        int emojiTextId = ViewIds.emojiText;
        // This emoji text view and the avatar view below are uikit classes; the layout must
        // declare those classes, or subclasses of them, under these ids for the casts to pass.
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

        int avatarViewId = ViewIds.avatarView;
        UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, avatarViewId);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarViewId));
        }

        int badgeTextId = ViewIds.badgeText;
        TextView badgeText = (TextView) ViewBindings.findChildViewById(view, badgeTextId);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(badgeTextId));
        }

        // The root is passed as rootLayout and again as contentLayout. Arguments must follow the
        // constructor's order exactly, because many share the ImageView or TextView type and a
        // swap would still compile.
        return new HeadSpreadBinding((ConstraintLayout) view,
                barrier,
                headSpread,
                iconFirst,
                iconSecond,
                iconThird,
                iconFourth,
                iconFifth,
                iconSixth,
                iconSeventh,
                contentLayout,
                avatarImage,
                footerLayout,
                titleText,
                nameText,
                emojiText,
                subtitleText,
                detailText,
                avatarView,
                badgeText);
    }
}

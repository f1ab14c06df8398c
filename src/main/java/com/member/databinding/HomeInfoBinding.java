/*
 * Binds the home info layout by looking up thirty child views by id under a ConstraintLayout root.
 * bind checks each view in a fixed order and stops at the first one it cannot find. It then throws
 * a NullPointerException that names that id's resource, so a successfully built instance always
 * holds every view. inflate, getRoot and the constructor all depend on bind having succeeded.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import app.ids.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.member.common.view.ItemInfoView;
import com.youth.banner.Banner;

/**
 * Every view is looked up in the static bind method, and instances are only created once all
 * lookups succeed.
 */
public final class HomeInfoBinding implements ViewBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ItemInfoView itemFirst;

    @NonNull
    public final ItemInfoView itemSecond;

    @NonNull
    public final ItemInfoView itemThird;

    @NonNull
    public final ItemInfoView itemFourth;

    @NonNull
    public final ItemInfoView itemFifth;

    @NonNull
    public final ItemInfoView itemSixth;

    @NonNull
    public final ItemInfoView itemSeventh;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout containerFirst;

    @NonNull
    public final LinearLayout containerSecond;

    @NonNull
    public final LinearLayout containerThird;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    /**
     * Returned by getRoot. It is the same object as the view passed to bind, cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are stored one by one in the matching fields. bind passes them in this same order,
     * so adding a view means changing the parameter list, this body and the call in bind together.
     */
    public HomeInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner,
            @NonNull ConstraintLayout contentLayout, @NonNull ItemInfoView itemFirst,
            @NonNull ItemInfoView itemSecond, @NonNull ItemInfoView itemThird,
            @NonNull ItemInfoView itemFourth, @NonNull ItemInfoView itemFifth,
            @NonNull ItemInfoView itemSixth, @NonNull ItemInfoView itemSeventh,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull TextView titleText, @NonNull ImageView imageThird,
            @NonNull ImageView imageFourth, @NonNull View divider,
            @NonNull LinearLayout containerFirst, @NonNull LinearLayout containerSecond,
            @NonNull LinearLayout containerThird, @NonNull RecyclerView recyclerList,
            @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
            @NonNull ImageView badgeImage, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
            @NonNull TextView textFifth, @NonNull View dividerTop, @NonNull View dividerMiddle,
            @NonNull View dividerBottom) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.itemSeventh = itemSeventh;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.divider = divider;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.containerThird = containerThird;
        this.recyclerList = recyclerList;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the parent's layout params still apply, then attaches
        // by hand. The result is bound only after it has been attached.
        View root = inflater.inflate(LayoutIds.homeInfo, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // missing.
        int id;
        // The labelled block turns thirty null checks into one failure path. A successful run
        // returns from inside the block, and any break falls through to the throw below.
        missingId: {
            // The id is assigned before each search. If the assignment were moved after the null
            // check, the error message would name the previous view instead.
            id = ViewIds.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null when no descendant has the id. Because the order is
            // fixed, only the first missing view in the sequence is reported, even if several are
            // absent.
            if (banner == null) {
                break missingId;
            }

            id = ViewIds.homeContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.itemFirst;
            ItemInfoView itemFirst = ViewBindings.findChildViewById(rootView, id);
            if (itemFirst == null) {
                break missingId;
            }

            id = ViewIds.itemSecond;
            ItemInfoView itemSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemSecond == null) {
                break missingId;
            }

            id = ViewIds.itemThird;
            ItemInfoView itemThird = ViewBindings.findChildViewById(rootView, id);
            if (itemThird == null) {
                break missingId;
            }

            id = ViewIds.itemFourth;
            ItemInfoView itemFourth = ViewBindings.findChildViewById(rootView, id);
            if (itemFourth == null) {
                break missingId;
            }

            id = ViewIds.itemFifth;
            ItemInfoView itemFifth = ViewBindings.findChildViewById(rootView, id);
            if (itemFifth == null) {
                break missingId;
            }

            id = ViewIds.itemSixth;
            ItemInfoView itemSixth = ViewBindings.findChildViewById(rootView, id);
            if (itemSixth == null) {
                break missingId;
            }

            id = ViewIds.itemSeventh;
            ItemInfoView itemSeventh = ViewBindings.findChildViewById(rootView, id);
            if (itemSeventh == null) {
                break missingId;
            }

            id = ViewIds.imageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.imageSecond;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            // The titleText field is filled from ViewIds.homeTitleText, not from an id spelled
            // like the field.
            id = ViewIds.homeTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.imageThird;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.imageFourth;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            // The field named divider comes from ViewIds.homeDivider.
            id = ViewIds.homeDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.containerFirst;
            LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
            if (containerFirst == null) {
                break missingId;
            }

            id = ViewIds.containerSecond;
            LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
            if (containerSecond == null) {
                break missingId;
            }

            id = ViewIds.containerThird;
            LinearLayout containerThird = ViewBindings.findChildViewById(rootView, id);
            if (containerThird == null) {
                break missingId;
            }

            id = ViewIds.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // avatarImage comes from ViewIds.homeAvatarImage.
            id = ViewIds.homeAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // badgeImage comes from ViewIds.homeBadgeImage.
            id = ViewIds.homeBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.textFirst;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ViewIds.textSecond;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // The field textThird is filled from ViewIds.subtitleText, so renaming either the
            // field or the id does not keep the two in step.
            id = ViewIds.subtitleText;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ViewIds.textFourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = ViewIds.textFifth;
            TextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // dividerTop comes from ViewIds.homeDividerTop, whereas dividerMiddle below uses an id
            // without the home prefix.
            id = ViewIds.homeDividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ViewIds.dividerMiddle;
            View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            // Last lookup in the chain. dividerBottom comes from ViewIds.homeDividerBottom.
            id = ViewIds.homeDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // This point is reached only when every lookup returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new HomeInfoBinding((ConstraintLayout) rootView, banner, contentLayout,
                    itemFirst, itemSecond, itemThird, itemFourth, itemFifth, itemSixth, itemSeventh,
                    imageFirst, imageSecond, titleText, imageThird, imageFourth, divider,
                    containerFirst, containerSecond, containerThird, recyclerList, avatarImage,
                    nameText, badgeImage, textFirst, textSecond, textThird, textFourth, textFifth,
                    dividerTop, dividerMiddle, dividerBottom);
        }
        // Resolves the stored id to its resource name for the message. getResourceName throws its
        // own NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers see one exception type for any missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

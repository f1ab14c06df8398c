/*
 * Binds the views of the swipe cards layout to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree and hands it to bind. bind finds each of the thirteen
 * required children under the root and builds an immutable holder, or throws an exception naming
 * the first id it could not find. The root itself must be a SwipeTouchLayout, since bind casts it
 * without checking.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quararo.swipe.SwipeIds;
import com.quararo.swipe.SwipeLayouts;

import androidx.viewbinding.ViewBindings;

public final class SwipeCardsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns.
     */
    public final com.quararo.swipe.cardv2.SwipeTouchLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ConstraintLayout contentLayout;

    public final RecyclerView cardRecycler;

    public final androidx.appcompat.widget.AppCompatTextView nameText;

    public final androidx.appcompat.widget.AppCompatTextView descText;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    /**
     * Filled from the view with id SwipeIds.pager; the constructor parameter is named pager.
     */
    public final ViewPager2 vp2Player;

    public final ImageView ivLikeMark;

    public final ImageView ivDislikeMark;

    /**
     * Stores the views as given with no null checks; bind is the path that guarantees each one is
     * present.
     */
    public SwipeCardsBinding(com.quararo.swipe.cardv2.SwipeTouchLayout rootView,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ConstraintLayout contentLayout, RecyclerView cardRecycler,
            androidx.appcompat.widget.AppCompatTextView nameText,
            androidx.appcompat.widget.AppCompatTextView descText, View divider1, View divider2,
            View divider3, ViewPager2 pager, ImageView ivLikeMark, ImageView ivDislikeMark) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.contentLayout = contentLayout;
        this.cardRecycler = cardRecycler;
        this.nameText = nameText;
        this.descText = descText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.vp2Player = pager;
        this.ivLikeMark = ivLikeMark;
        this.ivDislikeMark = ivDislikeMark;
    }

    @Override
    public com.quararo.swipe.cardv2.SwipeTouchLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with the parent passed for layout parameters but attach set to false, then adds the
     * root by hand only when attachToParent is true, so parent must be non-null in that case;
     * either way bind runs on the new root and throws if the layout lacks a required child.
     */
    public static SwipeCardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(SwipeLayouts.layout_swipe_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before searching, so on a break id names exactly the view that failed;
     * lookups run in a fixed order and stop at the first miss. For example, if firstImage is found
     * but secondImage is not, the block exits with id equal to SwipeIds.secondImage and the
     * message reports that resource name.
     */
    public static SwipeCardsBinding bind(View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = SwipeIds.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = SwipeIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = SwipeIds.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = SwipeIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = SwipeIds.cardRecycler;
            RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
            if (cardRecycler == null) {
                break missingId;
            }

            // nameText is found under SwipeIds.cardNameText, not under an id of the same name.
            id = SwipeIds.cardNameText;
            androidx.appcompat.widget.AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = SwipeIds.descText;
            androidx.appcompat.widget.AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = SwipeIds.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = SwipeIds.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = SwipeIds.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = SwipeIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = SwipeIds.ivLikeMark;
            ImageView ivLikeMark = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeMark == null) {
                break missingId;
            }

            id = SwipeIds.ivDislikeMark;
            ImageView ivDislikeMark = ViewBindings.findChildViewById(rootView, id);
            if (ivDislikeMark == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a SwipeTouchLayout.
            return new SwipeCardsBinding((com.quararo.swipe.cardv2.SwipeTouchLayout) rootView,
					firstImage, secondImage, thirdImage, contentLayout, cardRecycler, nameText, descText,
					divider1, divider2, divider3, pager, ivLikeMark, ivDislikeMark);
        }
        // Only reached through a break; getResourceName turns the numeric id into its readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the gift pager layout: a frame root holding a count text, a bottom linear layout and a
 * recycler view pager. inflate creates the view from the layout and passes it to bind. bind
 * resolves the children in the order count text, bottom layout, pager, and either returns a
 * binding holding them or throws naming the first id not found.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.gift.common.widget.GiftRecyclerViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

public final class GiftPagerBinding implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;
    @NonNull public final TextView countText;
    /**
     * Holds the same root frame as rootFrame, since bind passes the one cast root view for both.
     */
    @NonNull public final FrameLayout contentFrame;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final GiftRecyclerViewPager giftPager;

    public GiftPagerBinding(
        @NonNull FrameLayout rootFrame,
        @NonNull TextView countText,
        @NonNull FrameLayout contentFrame,
        @NonNull LinearLayout bottomLayout,
        @NonNull GiftRecyclerViewPager giftPager
    ) {
        this.rootFrame = rootFrame;
        this.countText = countText;
        this.contentFrame = contentFrame;
        this.bottomLayout = bottomLayout;
        this.giftPager = giftPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static GiftPagerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToRoot
    ) {
        // Inflated unattached and then added by hand, so the returned view is the inflated root;
        // parent is required when attachToRoot is true.
        View view = inflater.inflate(GiftPanelLayouts.giftPagerLayout, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GiftPagerBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.countTextId;
        TextView countText = ViewBindings.findChildViewById(view, id);
        if (countText != null) {
            // The root is cast only after the count text is found, so a missing count text is
            // reported by id before the root's type is checked.
            FrameLayout contentFrame = (FrameLayout) view;
            id = ViewIds.bottomLayoutId;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = ViewIds.giftPagerId;
                GiftRecyclerViewPager giftPager = ViewBindings.findChildViewById(view, id);
                if (giftPager != null) {
                    return new GiftPagerBinding(
                        contentFrame,
                        countText,
                        contentFrame,
                        bottomLayout,
                        giftPager
                    );
                }
            }
        }
        // Reached when any lookup returns null; id still holds that lookup's id, e.g.
        // bottomLayoutId when the count text exists but the bottom layout does not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

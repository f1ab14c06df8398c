/*
 * Holds the views of a layout whose root is a ConstraintLayout with 18 required children, which
 * bind finds by id. The lookups run one after another, each guarded by its own nested null check.
 * The first child that is absent ends the walk, and the shared id variable names it in a
 * NullPointerException. Only when every lookup succeeds is the root cast and the holder built;
 * getRoot returns that root.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateLinearLayout;
import com.zaldanor.evbero.party.view.PartyAnchorBoxLayout;
import com.zaldanor.evbero.view.LiveRoomBarrageView;
import com.zaldanor.evbero.view.LiveRoomTopAudienceView;
import com.zaldanor.evbero.view.banner.LiveBanner;

import app.resource.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveRoomScreenBinding implements ViewBinding {
    public final PartyAnchorBoxLayout anchorBox;
    public final LiveRoomBarrageView barrageView;
    public final ConstraintLayout bottomBar;
    public final TextView countText;
    public final LiveRoomTopAudienceView audienceView;
    public final LiveBanner bannerView;
    /**
     * A ConstraintLayout Group helper, looked up like any other child, so bind fails if the layout
     * lacks it.
     */
    public final Group groupInfo;
    public final ImageView iconBack;
    public final ImageView iconMore;
    public final ImageView iconShare;
    public final UiKitAvatarView hostAvatar;
    public final UiKitMarqueeView marqueeView;
    /**
     * The view passed to bind, cast to ConstraintLayout. It is not one of the 18 looked-up
     * children, and it is what getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final StateLinearLayout stateLayout;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final ConstraintLayout topBar;

    /**
     * Arguments are positional in the order bind finds them, which differs from the field order.
     * There are runs of the same type, three ImageViews and five TextViews, so a swapped argument
     * still compiles and binds the wrong view.
     */
    public LiveRoomScreenBinding(ConstraintLayout root, ConstraintLayout topBar, Group groupInfo, ImageView iconBack, ImageView iconShare, ImageView iconMore, LiveRoomBarrageView barrageView, ConstraintLayout bottomBar, UiKitAvatarView hostAvatar, PartyAnchorBoxLayout anchorBox, StateLinearLayout stateLayout, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, TextView statusText, UiKitMarqueeView marqueeView, LiveRoomTopAudienceView audienceView, LiveBanner bannerView) {
        this.rootView = root;
        this.topBar = topBar;
        this.groupInfo = groupInfo;
        this.iconBack = iconBack;
        this.iconShare = iconShare;
        this.iconMore = iconMore;
        this.barrageView = barrageView;
        this.bottomBar = bottomBar;
        this.hostAvatar = hostAvatar;
        this.anchorBox = anchorBox;
        this.stateLayout = stateLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.marqueeView = marqueeView;
        this.audienceView = audienceView;
        this.bannerView = bannerView;
    }

    /**
     * Searches the tree afresh on each call and returns a new holder; nothing is cached. A null
     * from any lookup falls straight through all the enclosing ifs to the throw at the end, so no
     * binding is ever returned with an absent view.
     */
    public static LiveRoomScreenBinding bind(View rootView) {
        // id is overwritten just before each lookup and never after it, so at the throw it still
        // holds the id of the lookup that returned null.
        int id = ViewIds.topBar;
        // findChildViewById returns null when no child carries the id, and that null is what each
        // following if tests.
        ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (topBar != null) {
            id = ViewIds.groupInfo;
            Group groupInfo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupInfo != null) {
                id = ViewIds.decorIcon4;
                // This field is filled from the view with id ViewIds.decorIcon4.
                // RoomOverlayBinding uses the same constant for its decorIcon4 field, so a change
                // to that id affects both bindings.
                ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconBack != null) {
                    id = ViewIds.iconShare;
                    ImageView iconShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconShare != null) {
                        id = ViewIds.iconMore;
                        ImageView iconMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconMore != null) {
                            id = ViewIds.barrageView;
                            LiveRoomBarrageView barrageView = (LiveRoomBarrageView) ViewBindings.findChildViewById(rootView, id);
                            if (barrageView != null) {
                                id = ViewIds.bottomBar;
                                ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (bottomBar != null) {
                                    id = ViewIds.hostAvatar;
                                    UiKitAvatarView hostAvatar = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
                                    if (hostAvatar != null) {
                                        id = ViewIds.anchorBox;
                                        PartyAnchorBoxLayout anchorBox = (PartyAnchorBoxLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (anchorBox != null) {
                                            id = ViewIds.stateLayout;
                                            StateLinearLayout stateLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (stateLayout != null) {
                                                // titleText, subtitleText, countText and statusText
                                                // are read from the screen-prefixed ViewIds
                                                // constants rather than the unprefixed ones other
                                                // bindings in this package use. timeText is not
                                                // prefixed.
                                                id = ViewIds.screenTitleText;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                    id = ViewIds.screenSubtitleText;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        id = ViewIds.timeText;
                                                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (timeText != null) {
                                                            id = ViewIds.screenCountText;
                                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (countText != null) {
                                                                id = ViewIds.screenStatusText;
                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (statusText != null) {
                                                                    id = ViewIds.marqueeView;
                                                                    UiKitMarqueeView marqueeView = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (marqueeView != null) {
                                                                        id = ViewIds.audienceView;
                                                                        LiveRoomTopAudienceView audienceView = (LiveRoomTopAudienceView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (audienceView != null) {
                                                                            id = ViewIds.bannerView;
                                                                            // bannerView is the last lookup, so its absence is
                                                                            // detected only after all 17 earlier views were
                                                                            // found.
                                                                            LiveBanner bannerView = (LiveBanner) ViewBindings.findChildViewById(rootView, id);
                                                                            if (bannerView != null) {
                                                                                // Reached only with all 18 children non-null. The
                                                                                // cast of rootView comes last, so a root that is not
                                                                                // a ConstraintLayout surfaces as ClassCastException
                                                                                // after the lookups rather than as the missing-view
                                                                                // error.
                                                                                return new LiveRoomScreenBinding((ConstraintLayout) rootView, topBar, groupInfo, iconBack, iconShare, iconMore, barrageView, bottomBar, hostAvatar, anchorBox, stateLayout, titleText, subtitleText, timeText, countText, statusText, marqueeView, audienceView, bannerView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: topBar through barrageView are found but bottomBar is absent, so id equals
        // ViewIds.bottomBar and the message ends with that resource's name. getResourceName
        // resolves the id through the root view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call for the lifetime of this holder.
        return this.rootView;
    }
}

/*
 * Holds the views of a ConstraintLayout-rooted layout with 27 required children, plus the root
 * itself, which is exposed twice, as rootView and as contentLayout. bind looks the children up by
 * id in one fixed order, each behind its own nested null check, and builds the holder only if all
 * 27 are present. The first one it cannot find ends the walk with a NullPointerException that
 * names it. inflate creates the layout from LayoutIds.roomOverlay, optionally attaches it to a
 * parent and hands it to bind.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomOverlayBinding implements ViewBinding {
    /**
     * Nine ShapeableImageViews, each found under its own ViewIds.avatarSlotN constant. bind
     * requires all nine, so a layout lacking any one of them cannot be bound here.
     */
    public final ShapeableImageView avatarSlot1;
    public final ShapeableImageView avatarSlot2;
    public final ShapeableImageView avatarSlot3;
    public final ShapeableImageView avatarSlot4;
    public final ShapeableImageView avatarSlot5;
    public final ShapeableImageView avatarSlot6;
    public final ShapeableImageView avatarSlot7;
    public final ShapeableImageView avatarSlot8;
    public final ShapeableImageView avatarSlot9;
    /**
     * The Barrier, both Groups and both Spaces are looked up like ordinary views, so the layout
     * must contain each of them for bind to succeed.
     */
    public final Barrier barrier;
    public final LinearLayout infoLayout;
    public final Group groupMic;
    public final Group groupSeat;
    public final UiKitSVGAImageView effectView1;
    public final UiKitSVGAImageView effectView2;
    public final Space spacerBottom;
    public final Space spacerTop;
    public final ImageView decorIcon1;
    public final ImageView decorIcon2;
    public final ImageView decorIcon3;
    public final ImageView decorIcon4;
    /**
     * Not looked up: bind sets it to the root view itself, so after bind, contentLayout and
     * rootView refer to the same object.
     */
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView idText;
    public final UiKitMarqueeView marqueeName;
    public final UiKitMarqueeView marqueeTag;
    public final TextView nameText;
    public final TextView statusText;
    public final ConstraintLayout rootView;

    /**
     * Arguments are positional in lookup order, with contentLayout placed between spacerTop and
     * spacerBottom, where bind casts the root, not where the field is declared. The nine
     * ShapeableImageViews, four ImageViews, two Spaces, two effect views and several adjacent
     * pairs of same-typed text and marquee views mean a swapped argument still compiles and binds
     * the wrong view. Direct callers can pass a contentLayout different from root; only bind makes
     * them the same object.
     */
    public RoomOverlayBinding(ConstraintLayout root, Barrier barrier, LinearLayout infoLayout, Group groupMic, Group groupSeat, ShapeableImageView avatarSlot1, ShapeableImageView avatarSlot2, ShapeableImageView avatarSlot3, ShapeableImageView avatarSlot4, ShapeableImageView avatarSlot5, ShapeableImageView avatarSlot6, ShapeableImageView avatarSlot7, ShapeableImageView avatarSlot8, ShapeableImageView avatarSlot9, ImageView decorIcon1, ImageView decorIcon2, ImageView decorIcon3, ImageView decorIcon4, Space spacerTop, ConstraintLayout contentLayout, Space spacerBottom, UiKitSVGAImageView effectView1, UiKitSVGAImageView effectView2, TextView nameText, TextView idText, UiKitMarqueeView marqueeName, UiKitMarqueeView marqueeTag, TextView countText, TextView statusText) {
        this.rootView = root;
        this.barrier = barrier;
        this.infoLayout = infoLayout;
        this.groupMic = groupMic;
        this.groupSeat = groupSeat;
        this.avatarSlot1 = avatarSlot1;
        this.avatarSlot2 = avatarSlot2;
        this.avatarSlot3 = avatarSlot3;
        this.avatarSlot4 = avatarSlot4;
        this.avatarSlot5 = avatarSlot5;
        this.avatarSlot6 = avatarSlot6;
        this.avatarSlot7 = avatarSlot7;
        this.avatarSlot8 = avatarSlot8;
        this.avatarSlot9 = avatarSlot9;
        this.decorIcon1 = decorIcon1;
        this.decorIcon2 = decorIcon2;
        this.decorIcon3 = decorIcon3;
        this.decorIcon4 = decorIcon4;
        this.spacerTop = spacerTop;
        this.contentLayout = contentLayout;
        this.spacerBottom = spacerBottom;
        this.effectView1 = effectView1;
        this.effectView2 = effectView2;
        this.nameText = nameText;
        this.idText = idText;
        this.marqueeName = marqueeName;
        this.marqueeTag = marqueeTag;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Runs 27 lookups and one cast on every call, caches nothing and returns a new holder each
     * time. Any null result drops through all the enclosing ifs to the single throw at the end, so
     * a partly filled binding is never returned.
     */
    public static RoomOverlayBinding bind(View rootView) {
        // id is overwritten before each lookup and left untouched after it. Once a lookup returns
        // null, id still holds that lookup's id for the message below.
        int id = ViewIds.barrier;
        // findChildViewById yields null when no child has the id; each if below continues the walk
        // only on a non-null result.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = ViewIds.infoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                id = ViewIds.groupMic;
                Group groupMic = (Group) ViewBindings.findChildViewById(rootView, id);
                if (groupMic != null) {
                    id = ViewIds.groupSeat;
                    Group groupSeat = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (groupSeat != null) {
                        // The avatar slots are checked in ascending order, so when several are
                        // absent the lowest-numbered one is reported.
                        id = ViewIds.avatarSlot1;
                        ShapeableImageView avatarSlot1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (avatarSlot1 != null) {
                            id = ViewIds.avatarSlot2;
                            ShapeableImageView avatarSlot2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (avatarSlot2 != null) {
                                id = ViewIds.avatarSlot3;
                                ShapeableImageView avatarSlot3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                if (avatarSlot3 != null) {
                                    id = ViewIds.avatarSlot4;
                                    ShapeableImageView avatarSlot4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (avatarSlot4 != null) {
                                        id = ViewIds.avatarSlot5;
                                        ShapeableImageView avatarSlot5 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (avatarSlot5 != null) {
                                            id = ViewIds.avatarSlot6;
                                            ShapeableImageView avatarSlot6 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (avatarSlot6 != null) {
                                                id = ViewIds.avatarSlot7;
                                                ShapeableImageView avatarSlot7 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (avatarSlot7 != null) {
                                                    id = ViewIds.avatarSlot8;
                                                    ShapeableImageView avatarSlot8 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (avatarSlot8 != null) {
                                                        id = ViewIds.avatarSlot9;
                                                        ShapeableImageView avatarSlot9 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (avatarSlot9 != null) {
                                                            // decorIcon1 to decorIcon4 are plain ImageViews,
                                                            // checked in ascending order after all nine avatar
                                                            // slots.
                                                            id = ViewIds.decorIcon1;
                                                            ImageView decorIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (decorIcon1 != null) {
                                                                id = ViewIds.decorIcon2;
                                                                ImageView decorIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (decorIcon2 != null) {
                                                                    id = ViewIds.decorIcon3;
                                                                    ImageView decorIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (decorIcon3 != null) {
                                                                        // decorIcon4 uses the same ViewIds constant that
                                                                        // LiveRoomScreenBinding reads into its iconBack
                                                                        // field.
                                                                        id = ViewIds.decorIcon4;
                                                                        ImageView decorIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (decorIcon4 != null) {
                                                                            // spacerTop is the eighteenth lookup; once it
                                                                            // succeeds, the root is cast before the walk
                                                                            // continues.
                                                                            id = ViewIds.spacerTop;
                                                                            Space spacerTop = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                            if (spacerTop != null) {
                                                                                // The root is cast here, in the middle of the chain,
                                                                                // and the result becomes both contentLayout and the
                                                                                // root passed to the constructor. If rootView is not
                                                                                // a ConstraintLayout, bind throws ClassCastException
                                                                                // at this point, after 18 successful lookups and
                                                                                // before spacerBottom is checked, rather than the
                                                                                // missing-view NullPointerException.
                                                                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                                                // id moves on from spacerTop to spacerBottom; the
                                                                                // cast above does not touch it.
                                                                                id = ViewIds.spacerBottom;
                                                                                Space spacerBottom = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                if (spacerBottom != null) {
                                                                                    // The two UiKitSVGAImageView children are required
                                                                                    // like the rest. They share a type, so their order
                                                                                    // in the constructor call matters.
                                                                                    id = ViewIds.effectView1;
                                                                                    UiKitSVGAImageView effectView1 = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (effectView1 != null) {
                                                                                        id = ViewIds.effectView2;
                                                                                        UiKitSVGAImageView effectView2 = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (effectView2 != null) {
                                                                                            id = ViewIds.nameText;
                                                                                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (nameText != null) {
                                                                                                id = ViewIds.idText;
                                                                                                TextView idText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (idText != null) {
                                                                                                    // marqueeName and marqueeTag share the
                                                                                                    // UiKitMarqueeView type and differ only by the
                                                                                                    // ViewIds constant used to find them.
                                                                                                    id = ViewIds.marqueeName;
                                                                                                    UiKitMarqueeView marqueeName = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (marqueeName != null) {
                                                                                                        id = ViewIds.marqueeTag;
                                                                                                        UiKitMarqueeView marqueeTag = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (marqueeTag != null) {
                                                                                                            // countText and statusText use the unprefixed
                                                                                                            // ViewIds constants, unlike LiveRoomScreenBinding,
                                                                                                            // which reads screen-prefixed ones into its fields
                                                                                                            // of the same names.
                                                                                                            id = ViewIds.countText;
                                                                                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (countText != null) {
                                                                                                                id = ViewIds.statusText;
                                                                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (statusText != null) {
                                                                                                                    // Reached only when all 27 lookups succeeded.
                                                                                                                    // contentLayout is passed twice, once as the root
                                                                                                                    // and once for the contentLayout field, and that is
                                                                                                                    // what makes the two fields identical.
                                                                                                                    return new RoomOverlayBinding(contentLayout, barrier, infoLayout, groupMic, groupSeat, avatarSlot1, avatarSlot2, avatarSlot3, avatarSlot4, avatarSlot5, avatarSlot6, avatarSlot7, avatarSlot8, avatarSlot9, decorIcon1, decorIcon2, decorIcon3, decorIcon4, spacerTop, contentLayout, spacerBottom, effectView1, effectView2, nameText, idText, marqueeName, marqueeTag, countText, statusText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: barrier through decorIcon4 are found but spacerTop is absent, so the walk stops
        // before the cast and id equals ViewIds.spacerTop, whose resource name ends the message.
        // If spacerBottom were the absent one instead, the cast would already have run, and id
        // would equal ViewIds.spacerBottom.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates LayoutIds.roomOverlay, attaches it only on request, then binds. attachToParent true
     * needs a non-null parent, since addView is called on it.
     */
    public static RoomOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout parameters for the new root
        // without receiving it, and the inflated root itself is returned rather than the parent.
        View root = inflater.inflate(LayoutIds.roomOverlay, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so the view is already in the parent when
            // binding starts and stays there if bind throws.
            parent.addView(root);
        }
        // The binding's root is the inflated view, not parent, whichever way attachToParent was
        // set.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured by bind. contentLayout holds the same object, so changes made
        // through either field show on both.
        return this.rootView;
    }
}

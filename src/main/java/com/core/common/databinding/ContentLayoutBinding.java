/*
 * Holds typed references to the child views of a content layout whose root is a ConstraintLayout.
 * bind() looks the required children up by id, one after another, and constructs the binding only
 * when every lookup succeeds. The first lookup that returns null ends the chain and becomes an
 * exception naming that id. The root is stored twice, as rootView and bodyLayout, and getRoot
 * returns it.
 */
package com.core.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BindingViewIds;

import com.core.uikit.view.UiKitMarqueeView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding class for content layout views.
 */
public final class ContentLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView actionOverlay;
    public final ImageView avatarOverlay;
    public final ShapeableImageView avatarView;
    public final ImageView badgeOverlay;
    /**
     * When built by bind this is the same object as rootView, because bind passes the root cast to
     * ConstraintLayout for both parameters.
     */
    public final ConstraintLayout bodyLayout;
    public final Group contentGroup;
    public final LinearLayout headerLayout;
    public final UiKitMarqueeView marqueeText;

    public ContentLayoutBinding(ConstraintLayout root, LinearLayout header, Group group,
                                 ShapeableImageView avatarView, ImageView badgeOverlay,
                                 ImageView avatarOverlay, ConstraintLayout bodyContainer,
                                 UiKitMarqueeView marqueeText, ImageView actionOverlay) {
        this.rootView = root;
        this.headerLayout = header;
        this.contentGroup = group;
        this.avatarView = avatarView;
        this.badgeOverlay = badgeOverlay;
        this.avatarOverlay = avatarOverlay;
        this.bodyLayout = bodyContainer;
        this.marqueeText = marqueeText;
        this.actionOverlay = actionOverlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentLayoutBinding bind(View view) {
        // id is reassigned before every lookup so that, when one returns null, it still holds that
        // view's id as control falls through to the exception; for example, a found header with a
        // missing group leaves id equal to content_group.
        int id = BindingViewIds.header_layout;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = BindingViewIds.content_group;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = BindingViewIds.avatar_view;
                ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (avatar != null) {
                    id = BindingViewIds.badge_overlay;
                    ImageView badge = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (badge != null) {
                        id = BindingViewIds.avatar_overlay;
                        ImageView avatarFrame = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (avatarFrame != null) {
                            // The body is the bound view itself rather than a child, so it needs
                            // no lookup or null check and leaves id unchanged; a root that is not
                            // a ConstraintLayout fails here with ClassCastException.
                            ConstraintLayout body = (ConstraintLayout) view;
                            id = BindingViewIds.marquee_text;
                            UiKitMarqueeView marquee = (UiKitMarqueeView) ViewBindings.findChildViewById(view, id);
                            if (marquee != null) {
                                id = BindingViewIds.action_overlay;
                                ImageView actionRewards = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (actionRewards != null) {
                                    return new ContentLayoutBinding(body, header, group, avatar, badge,
                                            avatarFrame, body, marquee, actionRewards);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the remembered id
        // into its full resource name, so the message names the missing view instead of a bare
        // integer.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

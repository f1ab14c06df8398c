/*
 * Binds a weekly list row. bind tries eight child lookups, nested in a fixed order, under the
 * given root. It returns a binding once all are found, and otherwise throws a NullPointerException
 * that names the id it tried last.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.resource.ViewIds;

public final class LayoutWeeklyItemBinding implements ViewBinding {
    // root是该布局最父节点
    public final ConstraintLayout root;
    /**
     * Several fields take their view from an id with a different name: imageView from imageTwo,
     * nameText from nicknameText, idText from levelText, tagText from titleText and statusText
     * from signText.
     */
    public final ImageView imageView;
    public final LinearLayout infoLayout;
    public final UiKitAvatarView avatarView;
    public final TextView nameText;
    public final TextView idText;
    public final UiKitResTextView resText;
    public final TextView tagText;
    public final TextView statusText;

    /**
     * The constructor stores the views without checking them; bind is the path that ensures none
     * of them is null.
     */
    public LayoutWeeklyItemBinding(ConstraintLayout root, ImageView imageView, LinearLayout infoLayout, UiKitAvatarView avatarView,
                             TextView nameText, TextView idText, UiKitResTextView resText, TextView tagText,
                             TextView statusText) {
        this.root = root;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.idText = idText;
        this.resText = resText;
        this.tagText = tagText;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    public static LayoutWeeklyItemBinding bind(View rootView) {
        // id is set before each lookup and never reset, so when a lookup returns null and the
        // nesting falls through, id still names the view that was not found; e.g. a missing
        // levelText view leaves id as ViewIds.levelText.
        int id;
        id = ViewIds.imageTwo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.infoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                id = ViewIds.avatarView;
                UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
                if (avatarView != null) {
                    id = ViewIds.nicknameText;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = ViewIds.levelText;
                        TextView idText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (idText != null) {
                            id = ViewIds.resText;
                            UiKitResTextView resText = (UiKitResTextView) ViewBindings.findChildViewById(rootView, id);
                            if (resText != null) {
                                id = ViewIds.titleText;
                                TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tagText != null) {
                                    id = ViewIds.signText;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        // Every lookup has found its view by the time this line
                                        // runs; rootView must also be a ConstraintLayout, or the
                                        // cast throws a ClassCastException.
                                        return new LayoutWeeklyItemBinding((ConstraintLayout) rootView, imageView, infoLayout,
                                                avatarView, nameText, idText, resText, tagText, statusText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends up here, because every level of nesting falls through to the code
        // after the outermost if.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

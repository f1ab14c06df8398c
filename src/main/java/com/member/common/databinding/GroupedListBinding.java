/*
 * Declares the typed view fields of the grouped list layout and the static factories that inflate
 * it. inflate passes the library's default component to inflateWithComponent, which hands
 * Layout.grouped_list to ViewDataBinding.inflateInternal. That call inflates the layout and
 * returns the binding for it, and the binding's constructor stores each view passed in. The fields
 * are final, so a binding's view references never change after construction.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.member.Layout;
import com.core.uikit.view.StrokeTextView;
import com.core.uikit.view.UiKitSVGAImageView;

public abstract class GroupedListBinding extends ViewDataBinding {

    public static GroupedListBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        // attachToParent is forwarded unchanged, so inflateInternal decides whether the view is
        // added to root.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupedListBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        // The component is typed Object and is passed through unchanged.
        return ViewDataBinding.inflateInternal(inflater, Layout.grouped_list, root, attachToParent, component);
    }

    /**
     * The views arrive already found and cast by GroupedListBindingImpl. stubIndex goes to the
     * superclass along with the component and root.
     */
    public GroupedListBinding(final Object component, final View root, final int stubIndex,
            final ConstraintLayout topLayout, final ConstraintLayout middleLayout, final ConstraintLayout bottomLayout, final Group group,
            final ImageView iconImage, final ImageView coverImage, final ImageView badgeImage, final RecyclerView listView,
            final UiKitSVGAImageView svgaView, final TextView titleText, final TextView subtitleText, final TextView timeText, final TextView countText,
            final StrokeTextView strokeText, final TextView tagText) {
        super(component, root, stubIndex);
        // There are no null checks, so a view that mapBindings did not find arrives as null and
        // stays null in its field.
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.group = group;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.listView = listView;
        this.svgaView = svgaView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.strokeText = strokeText;
        this.tagText = tagText;
    }

    /**
     * There are three ConstraintLayouts: topLayout receives the root in GroupedListBindingImpl,
     * and middleLayout and bottomLayout receive inner containers.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final Group group;
    public final ImageView iconImage;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    /**
     * listView is only a reference; the binding sets no adapter or layout manager on it.
     */
    public final RecyclerView listView;
    public final UiKitSVGAImageView svgaView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    public final StrokeTextView strokeText;
    public final TextView tagText;
}

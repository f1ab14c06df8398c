/*
 * Declares the data-binding holder for the swipe edit layout: eleven views as public fields,
 * filled by a subclass that passes them to the constructor. Both inflate methods end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding object the
 * data-binding library creates for it, cast to this type.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSlidEditText;
import com.quararo.swipe.SwipeLayouts;

public abstract class SwipeEditBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final UiKitSlidEditText editText;

    public final ImageView backButton;

    public final AppCompatImageView avatarView;

    public final ImageView moreButton;

    public final ImageView closeButton;

    public final RelativeLayout listContainer;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks; the views are stored as given, with no null checks.
     */
    public SwipeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, UiKitSlidEditText editText, ImageView backButton,
            AppCompatImageView avatarView, ImageView moreButton, ImageView closeButton,
            RelativeLayout listContainer, RecyclerView recyclerView, TextView titleText, View topDivider,
            View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.backButton = backButton;
        this.avatarView = avatarView;
        this.moreButton = moreButton;
        this.closeButton = closeButton;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Supplies DataBindingUtil's default component and otherwise behaves like the four-argument
     * overload.
     */
    public static SwipeEditBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeEditBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated layout is added to root; if the library builds a
        // binding of another class for this layout, the cast fails with ClassCastException here.
        return (SwipeEditBinding)ViewDataBinding.inflateInternal(inflater, SwipeLayouts.layout_swipe_edit, root, attachToRoot, component);
    }
}

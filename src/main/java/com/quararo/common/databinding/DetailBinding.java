/*
 * Typed view holder for the RoomLayouts.detail layout: two containers, two groups, three icons and
 * seven texts. The constructor stores each view once, and callers read the fields directly
 * afterwards. Instances come from the static inflate methods or from a subclass constructor, since
 * the class is abstract.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import room.RoomLayouts;

public abstract class DetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;

    /**
     * Each Group sets the visibility of the views it references together, so hiding a group hides
     * all of them.
     */
    public final Group groupA;
    public final Group groupB;

    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;

    public final TextView titleText;
    public final TextView subtitleText;
    public final StateTextView stateText;
    public final TextView timeText;
    public final TextView priceText;
    public final TextView tagText;
    public final TextView descText;

    /**
     * Parameter order must match the field list; the views are stored as given, without checks.
     */
    public DetailBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            Group groupA,
            Group groupB,
            ImageView iconA,
            ImageView iconB,
            ImageView iconC,
            TextView titleText,
            TextView subtitleText,
            StateTextView stateText,
            TextView timeText,
            TextView priceText,
            TextView tagText,
            TextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.groupA = groupA;
        this.groupB = groupB;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stateText = stateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.descText = descText;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates RoomLayouts.detail and, when attachToParent is true, adds it to
        // parent. The result is then cast to DetailBinding.
        return (DetailBinding) inflateInternal(inflater, RoomLayouts.detail, parent, attachToParent, bindingComponent);
    }
}

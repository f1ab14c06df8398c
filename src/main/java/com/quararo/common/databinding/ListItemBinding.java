/*
 * Exposes the views of the RoomLayouts.listItem layout as typed final fields: a StateTextView,
 * five ConstraintLayout sections and six texts. The constructor stores the views as a subclass
 * supplies them. The inflate overloads build the layout through the data-binding runtime.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import room.RoomLayouts;

public abstract class ListItemBinding extends ViewDataBinding {

    public final StateTextView stateView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final ConstraintLayout footerLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView tagText;
    public final TextView countText;
    public final TextView statusText;

    /**
     * The twelve views come in the same order as the fields. ViewDataBinding receives
     * bindingComponent, root and localFieldCount before any field is set.
     */
    public ListItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            StateTextView stateView,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            ConstraintLayout leftLayout,
            ConstraintLayout rightLayout,
            ConstraintLayout footerLayout,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView tagText,
            TextView countText,
            TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.stateView = stateView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.countText = countText;
        this.statusText = statusText;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The three-argument form fills in DataBindingUtil's default component, which is null when
        // none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent true, the inflated layout is added to parent. The cast to
        // ListItemBinding holds only if the runtime builds a ListItemBinding for
        // RoomLayouts.listItem.
        return (ListItemBinding) inflateInternal(inflater, RoomLayouts.listItem, parent, attachToParent, bindingComponent);
    }
}

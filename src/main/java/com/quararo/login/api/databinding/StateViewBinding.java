/*
 * Abstract data-binding holder for the state view layout. It exposes thirteen view references that
 * a subclass passes to the constructor after mapping the inflated view tree. The layout root is
 * not one of these fields. inflate forwards to inflateInternal with the default binding component,
 * and inflateInternal asks ViewDataBinding to inflate LayoutIds.stateView and casts the result.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LayoutIds;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateRelativeLayout;

/**
 * 状态布局视图绑定类。
 */
public abstract class StateViewBinding extends ViewDataBinding {

    /**
     * The three StateRelativeLayouts come from the implementation's item-layout slots 4, 6 and 8,
     * paired with the icons in slots 5, 7 and 9.
     */
    public final StateRelativeLayout leftLayout;

    public final StateRelativeLayout centerLayout;

    public final StateRelativeLayout rightLayout;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    /**
     * Loading indicator from the custom UI-kit, filled from the implementation's last slot, 13.
     */
    public final UiKitLoadingView progressView;

    /**
     * Not the layout root: the implementation fills it from slot 1 and keeps the root frame in a
     * field of its own.
     */
    public final ConstraintLayout containerLayout;

    /**
     * Five labels, but the first two are swapped against ID order: labelOne gets AppIds.titleText
     * (slot 3) and labelTwo gets secondaryText (slot 2).
     */
    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    /**
     * No argument is checked, so each reference is stored exactly as given.
     */
    public StateViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            StateRelativeLayout leftLayout,
            StateRelativeLayout centerLayout,
            StateRelativeLayout rightLayout,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            UiKitLoadingView progressView,
            ConstraintLayout containerLayout,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive) {
        // The implementation passes 0 observable fields, since the layout declares no variables.
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.progressView = progressView;
        this.containerLayout = containerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public static StateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The component comes from DataBindingUtil's shared default, which is null unless one was
        // set.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Still the route inflate takes. If the binding made for LayoutIds.stateView is not a subclass
     * of this type, the cast throws ClassCastException.
     */
    @Deprecated
    public static StateViewBinding inflateInternal(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {

        // 使用 LayoutInflater 创建视图层次结构，并绑定到传递的视图并返回绑定。
        return (StateViewBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.stateView,
                parent,
                attachToParent,
                component);
    }

}

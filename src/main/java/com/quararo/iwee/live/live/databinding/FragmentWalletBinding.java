/*
 * Holds typed references to the views of the LayoutIds.fragmentWallet layout: three icons, three
 * labels and three layouts, one of them a StateConstraintLayout. A subclass supplies the views
 * through the constructor. inflate uses the default component, and inflateWithComponent inflates
 * the layout and casts the binding to this type.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateConstraintLayout;

import res.LayoutIds;

public abstract class FragmentWalletBinding extends ViewDataBinding {

    public final ImageView iconThird;

    public final ImageView iconTwo;

    public final ImageView iconOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelOne;

    public final StateConstraintLayout stateLayout;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    /**
     * topLayout, bottomLayout and stateLayout come first here although the fields list them last,
     * and labelTwo comes before labelThree and labelOne, so views of the same type must be passed
     * in exactly this order.
     */
    public FragmentWalletBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, StateConstraintLayout stateLayout, ImageView iconThird, ImageView iconTwo, ImageView iconOne, TextView labelTwo, TextView labelThree, TextView labelOne) {
        super(bindingComponent, root, localFieldCount);
        this.stateLayout = stateLayout;
        this.iconThird = iconThird;
        this.iconTwo = iconTwo;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelOne = labelOne;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    public static FragmentWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form avoids the deprecated component overload.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWalletBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Fails with ClassCastException if the binding built for this layout is of another type.
        return (FragmentWalletBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentWallet, root, attachToRoot, bindingComponent);
    }
}

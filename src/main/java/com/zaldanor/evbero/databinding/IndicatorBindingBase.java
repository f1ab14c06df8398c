/*
 * Holds the views of the create-room pager layout for its data-binding subclass. The constructor
 * passes the binding component, root and observed-field count to ViewDataBinding and stores five
 * views. inflate builds the layout through DataBindingUtil.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaldanor.evbero.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data-binding base of the create-room pager (party_cp_pager_fragment): a back button, the tab
 * indicator and the pager; PagerIndicatorBinding fills it from the mapped views.
 */
public abstract class IndicatorBindingBase extends ViewDataBinding {
    public final ConstraintLayout indicatorLayout;
    public final ImageView backButton;
    public final MagicIndicator magicIndicator;
    public final ConstraintLayout rootLayout;
    public final ViewPager viewPager;

    public IndicatorBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout indicatorLayout, ImageView backButton, MagicIndicator magicIndicator,
            ConstraintLayout rootLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorLayout = indicatorLayout;
        this.backButton = backButton;
        this.magicIndicator = magicIndicator;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    /**
     * The generic result of DataBindingUtil.inflate is cast to IndicatorBindingBase, so the
     * binding class created for party_cp_pager_fragment must extend it, or a ClassCastException is
     * thrown here.
     */
    public static IndicatorBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.party_cp_pager_fragment, parent, attachToParent);
    }
}

/*
 * Abstract data binding exposing a tab indicator and a ViewPager from the magic_indicator_pager
 * layout. MagicIndicatorPagerBindingImpl supplies the two views through the constructor.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import live.LiveLayouts;

public abstract class MagicIndicatorPagerBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final ViewPager pager;

    public MagicIndicatorPagerBinding(final Object bindingComponent, final View root, final int localFieldCount, final MagicIndicator indicator, final ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the layout's root
     * are not turned into LayoutParams. The caller attaches the root and supplies params itself.
     */
    public static MagicIndicatorPagerBinding inflate(final LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MagicIndicatorPagerBinding inflateInternal(final LayoutInflater inflater, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.magic_indicator_pager, null, false, component);
    }

}

/*
 * Abstract data-binding base holding an icon, a MagicIndicator and a ViewPager. Its static methods
 * inflate LayoutIds.indicatorPager through data binding and return the result as this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
    public final ImageView icon;
    public final MagicIndicator indicator;
    public final ViewPager pager;

    public IndicatorPagerBinding(Object obj, View view, int i, ImageView imageView, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(obj, view, i);
        this.icon = imageView;
        this.indicator = magicIndicator;
        this.pager = viewPager;
    }

    /**
     * Inflates with no parent, unattached, using the given binding component. The cast succeeds
     * only if the binding created for that layout extends this class.
     */
    @Deprecated
    public static IndicatorPagerBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        return (IndicatorPagerBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.indicatorPager, null, false, obj);
    }

    public static IndicatorPagerBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default binding component.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}

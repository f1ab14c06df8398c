/*
 * Declares the pager screen's views, a title bar, tab indicator and view pager inside a
 * ConstraintLayout root, for a concrete subclass to supply through the constructor. Both inflate
 * methods build the layout with no parent and never attach it, so the caller must add the root to
 * a view hierarchy.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ids.LayoutIds;

import com.core.uikit.view.UiKitTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager contentPager;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * The parameter order is root, indicator, title bar, pager, which differs from the field
     * declaration order.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, MagicIndicator tabIndicator, UiKitTitleBar titleBar,
            ViewPager contentPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabIndicator = tabIndicator;
        this.titleBar = titleBar;
        this.contentPager = contentPager;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root's layout params from XML are not applied until the root is
        // added to a parent. The cast fails if the library's binding for this layout is not a
        // TabPagerBinding.
        return (TabPagerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tabPager, null, false, component);
    }
}

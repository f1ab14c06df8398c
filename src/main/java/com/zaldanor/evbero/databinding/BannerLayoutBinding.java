/*
 * Abstract data-binding holder for a layout whose one named view is a Banner. inflate resolves
 * LayoutIds.bannerLayout through ViewDataBinding.inflateInternal, and the three-argument overload
 * forwards to the deprecated four-argument one with the default binding component.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;

public abstract class BannerLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final com.youth.banner.Banner banner;

    public BannerLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.youth.banner.Banner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    // Inflates the layout with the given binding component.
    @Deprecated
    public static BannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding created for this layout id is a BannerLayoutBinding
        // subclass; if it is not, the call fails with ClassCastException.
        return (BannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.bannerLayout, root, attachToRoot, bindingComponent);
    }

    public static BannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}

/*
 * Declares the views of the uikitViewLoading layout as final fields of an abstract data binding.
 * The three-argument inflate fills in the default DataBindingComponent and forwards to the
 * four-argument form, which hands the layout id to inflateInternal. Because the class is abstract,
 * that library call is the only path here that yields an instance.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;
import com.core.uikit.view.UiKitSVGAImageView;

public abstract class LoadingViewBinding extends ViewDataBinding {


    public final Barrier barrier;
    public final Group group;
    public final View placeholderView;
    public final UiKitSVGAImageView svgaView;
    public final TextView titleView;
    public final ProgressBar progressBar;


    /**
     * Subclasses pass every view in, and because the fields are final they are fixed once the
     * constructor returns.
     */
    public LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, Group group, View placeholderView, UiKitSVGAImageView svgaView, TextView titleView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.group = group;
        this.placeholderView = placeholderView;
        this.svgaView = svgaView;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated

    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null, as its annotation allows; the three-argument overload passes the
        // library default instead.
        return inflateInternal(inflater, LayoutRes.uikitViewLoading, root, attachToRoot, component);
    }


}

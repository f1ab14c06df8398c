/*
 * Declares the data-binding holder for the swipe text layout, a ConstraintLayout root with one
 * TextView, filled by a subclass; both inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quararo.swipe.SwipeLayouts;

public abstract class SwipeTextBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView textView;

    public SwipeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public static SwipeTextBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; otherwise identical to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeTextBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The result is cast from the binding the library creates for the layout; attachToRoot
        // decides whether root gains the view.
        return (SwipeTextBinding)ViewDataBinding.inflateInternal(inflater, SwipeLayouts.layout_swipe_text, root, attachToRoot, component);
    }
}

/*
 * Declares the typed view holder for the progress item layout, with eight views exposed as public
 * final fields. inflate inflates the progress_item layout through the data binding library and
 * returns the result cast to this type, and ProgressItemBindingImpl supplies the views from its
 * mapped array.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView imageEnd;
    public final ImageView imageStart;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * View parameters are positional; the two ConstraintLayouts and the three TextViews share
     * types, so passing them out of order compiles but binds the wrong views.
     */
    public ProgressItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            ImageView imageStart,
            ImageView imageEnd,
            ProgressBar progressBar,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Supplies the default component from DataBindingUtil to the four-argument overload.
     */
    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot,
            Object component
    ) {
        // Throws ClassCastException if the binding created for progress_item is not a
        // ProgressItemBinding.
        return (ProgressItemBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.progress_item, parent,
                attachToRoot, component);
    }
}

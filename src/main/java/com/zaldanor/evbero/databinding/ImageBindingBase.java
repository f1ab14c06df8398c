/*
 * Abstract data binding for the single-image layout that exposes its one ImageView. Concrete
 * instances come from the data binding runtime; inflate goes through it with the default binding
 * component and LayoutIds.singleImage.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;

public abstract class ImageBindingBase extends ViewDataBinding {
    public final ImageView image;

    public ImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public static ImageBindingBase inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageBindingBase inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The runtime builds whichever binding class belongs to LayoutIds.singleImage. The cast
        // succeeds only if that class extends ImageBindingBase, as SingleImageBinding does.
        return (ImageBindingBase) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.singleImage, viewGroup, attachToParent, bindingComponent);
    }
}

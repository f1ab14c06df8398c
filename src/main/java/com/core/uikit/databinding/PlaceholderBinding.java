/*
 * Abstract data binding for the media_selector layout. The inflate methods inflate it with no
 * parent and use the default binding component when none is given.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

public abstract class PlaceholderBinding extends ViewDataBinding {


    public PlaceholderBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent() supplies the component used by the deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the caller must add the returned root to a
        // view hierarchy.
        return inflateInternal(inflater, LayoutRes.media_selector, null, false, component);
    }


}

/*
 * Exposes a single FrameLayout from the frame layout and inflates that layout through the data
 * binding library. Concrete subclasses pass that FrameLayout to the constructor.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout rootFrame;

    public FrameBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.rootFrame = frameLayout;
    }

    /**
     * The cast succeeds only if the binding registered for this layout extends FrameBinding. obj
     * is the binding component handed to the library.
     */
    @Deprecated
    public static FrameBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (FrameBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.frame, viewGroup, attachToParent, obj);
    }

    public static FrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

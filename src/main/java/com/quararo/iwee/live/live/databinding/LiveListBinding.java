/*
 * Base type for a data-bound list layout: an avatar ImageView, a RecyclerView and an empty-state
 * TextView under a ConstraintLayout root. Callers inflate through the static methods, which pass
 * LayoutIds.liveList to ViewDataBinding.inflateInternal and cast the result. LiveListBindingImpl
 * in this package is a subclass that fills these fields through the constructor.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LayoutIds;

public abstract class LiveListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final RecyclerView listView;
    public final TextView emptyText;
    public LiveListBinding(Object _bindingComponent, View root, int localFieldCount, 
        ConstraintLayout rootLayout, ImageView avatarImage, 
        RecyclerView listView, TextView emptyText) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.listView = listView;
        this.emptyText = emptyText;
    }


    /**
     * Passes the default component from DataBindingUtil, so callers need not supply one and both
     * overloads end in the same inflateInternal call.
     */
    public static LiveListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static LiveListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        return (LiveListBinding) inflateInternal(inflater, LayoutIds.liveList, root, attachToRoot, _bindingComponent);
    }

}

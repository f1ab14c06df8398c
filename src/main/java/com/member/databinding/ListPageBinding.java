/*
 * Abstract data-binding holder for the listPage layout. It exposes thirteen of the layout's views
 * (images, buttons, texts, a list, a pager, a loading view and an animation view) as final fields
 * set once by a subclass constructor. inflate supplies DataBindingUtil's default component and
 * goes through inflateInternal. inflateInternal asks ViewDataBinding to inflate LayoutIds.listPage
 * and casts the resulting binding.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ids.LayoutIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ListPageBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final AppCompatImageView closeButton;
    public final UiKitLoadingView loadingView;
    public final RecyclerView recyclerView;

    public final ShapeableImageView coverImage;
    public final UiKitSVGAImageView animationView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ImageView moreButton;
    public final ViewPager2 viewPager;

    public ListPageBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, AppCompatImageView appCompatImageView, UiKitLoadingView uiKitLoadingView, RecyclerView recyclerView, ShapeableImageView shapeableImageView, UiKitSVGAImageView uiKitSVGAImageView, TextView textView, TextView textView2, TextView textView3, ImageView imageView4, ViewPager2 viewPager2) {
        // obj is the binding component and i the count of observed local fields; both go straight
        // to ViewDataBinding.
        super(obj, view, i);
        // The thirteen view parameters after i are stored in declared order, imageView to
        // backgroundImage through viewPager2 to viewPager, so callers must pass the views in
        // exactly that order.
        this.backgroundImage = imageView;
        this.avatarImage = imageView2;
        this.badgeImage = imageView3;
        this.closeButton = appCompatImageView;
        this.loadingView = uiKitLoadingView;
        this.recyclerView = recyclerView;
        this.coverImage = shapeableImageView;
        this.animationView = uiKitSVGAImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.moreButton = imageView4;
        this.viewPager = viewPager2;
    }

    @Deprecated
    public static ListPageBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Throws ClassCastException if the binding created for LayoutIds.listPage is not a
        // ListPageBinding. With attachToParent true, the inflated view is added to viewGroup.
        return (ListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listPage, viewGroup, attachToParent, obj);
    }

    public static ListPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Same as inflateInternal with the app-wide default component.
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

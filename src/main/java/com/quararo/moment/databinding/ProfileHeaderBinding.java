/*
 * Declares the profile header binding: eleven final view references (three constraint layouts,
 * three text views, two image views, a loading view, a refresh layout and a list) assigned once by
 * the constructor. Static inflate helpers inflate the profileHeader layout, and the three-argument
 * form forwards with the default binding component.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.LayoutIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  // Views
  public final ConstraintLayout bodyLayout;

  public final TextView titleText;

  public final ImageView iconImage;

  public final UiKitRefreshLayout refreshLayout;

  public final TextView descText;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final RecyclerView listView;

  public final UiKitLoadingView loadingView;

  public final TextView nameText;

  public final ShapeableImageView avatarImage;

  /**
   * The parameter order differs from the field declaration order, and a subclass must follow this
   * list. bodyLayout, headerLayout and footerLayout are all ConstraintLayout, and titleText,
   * nameText and descText are all TextView, so a swap still compiles but binds the wrong view.
   */
  public ProfileHeaderBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout,
      ConstraintLayout footerLayout,
      TextView titleText,
      ShapeableImageView avatarImage,
      ImageView iconImage,
      UiKitLoadingView loadingView,
      UiKitRefreshLayout refreshLayout,
      RecyclerView listView,
      TextView nameText,
      TextView descText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.refreshLayout = refreshLayout;
    this.descText = descText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.loadingView = loadingView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
  }

  @Deprecated
  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Uses the explicitly given binding component. root supplies layout parameters and, with
    // attachToRoot true, becomes the parent of the inflated view.
    return inflateInternal(inflater, LayoutIds.profileHeader, root, attachToRoot, component);
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

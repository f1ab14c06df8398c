/*
 * Holds the tab-bar-and-pager layout's views for view binding. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up six
 * children by id and either builds the holder or throws a NullPointerException naming the first id
 * it could not find. The root itself must be a ConstraintLayout, since bind casts it.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ConstraintLayout pageContainer;

  @NonNull
  public final ConstraintLayout tabBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewPager pager;

  /**
   * Parameters run tabBar, pageContainer, icon, indicator, divider, pager, which is the order bind
   * finds them in and differs from the field order.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tabBar,
      @NonNull ConstraintLayout pageContainer, @NonNull ImageView icon,
      @NonNull MagicIndicator indicator, @NonNull View divider, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pageContainer = pageContainer;
    this.tabBar = tabBar;
    this.divider = divider;
    this.icon = icon;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while leaving the add to the next step. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    missingId: {
      id = ViewIds.container;
      ConstraintLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = ViewIds.pageContainer;
      ConstraintLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = ViewIds.tabIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, tabBar, pageContainer, icon,
          indicator, divider, pager);
    }
    // id still holds the id that failed. For instance, if the indicator is missing, the first
    // three lookups succeed, id is ViewIds.indicator, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

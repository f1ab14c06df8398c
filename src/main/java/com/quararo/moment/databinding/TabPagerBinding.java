/*
 * Abstract base of the tab pager layout's data binding. It holds the six views screens read: back
 * image, title, tab indicator, state container, view pager and divider. inflate builds the layout
 * from LayoutIds.tabPager through the default binding component. Being abstract, it is built
 * through a subclass that supplies the views found in the layout.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.moment.LayoutIds;

import com.core.uikit.view.statepage.MultiStateContainer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {

  // Views
  public final ImageView backImage;

  public final View dividerView;

  public final MultiStateContainer stateContainer;

  public final MagicIndicator magicIndicator;

  public final TextView titleText;

  public final ViewPager viewPager;

  public TabPagerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backImage,
      MagicIndicator magicIndicator,
      MultiStateContainer stateContainer,
      TextView titleText,
      ViewPager viewPager,
      View dividerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.magicIndicator = magicIndicator;
    this.stateContainer = stateContainer;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.dividerView = dividerView;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false gives an unattached root, ready to be added to a
    // container or set as a content view.
    return inflateInternal(inflater, LayoutIds.tabPager, null, false, component);
  }
}

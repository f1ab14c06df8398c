/*
 * Declares the shared binding type for a screen layout of 42 views, with one public final
 * reference per view, set once in the constructor and read by callers afterwards. It holds no
 * variables and no binding logic of its own. A concrete subclass maps the inflated tree and passes
 * the views in, by position, to the constructor here. Callers get an instance through inflate,
 * which resolves the layout by its ID and lets the data binding library create the subclass, so
 * code that uses this type never names the concrete class.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;

import com.core.uikit.view.PreviewViewPager;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.common.ui.LiveSmallPreviewView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so it cannot be built directly; instances come from a layout-specific subclass such as
 * SettingsActivityBinding.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RelativeLayout header;

  /**
   * The four panels share one type, as do the two loading views and the many TextView fields
   * below. Swapping two of these arguments still compiles and casts without error, and only
   * argument order decides which view lands in which field.
   */
  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LiveSmallPreviewView smallPreview;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final LinearLayout toolsBar;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitLoadingView loadingViewTwo;

  @NonNull
  public final TextView titleText;

  /**
   * The shown subclass fills this field from slot 0, the root of the inflated tree, while every
   * other field comes from a view found by ID.
   */
  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final ViewPager pager;


  /**
   * localFieldCount goes to ViewDataBinding, which sizes its per-field listener storage from it;
   * the shown subclass passes 0. The 42 view parameters must stay in the same order as the
   * argument list of every subclass call, since they are matched only by position.
   */
  public MainActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backIcon,
      @NonNull RelativeLayout header, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull ConstraintLayout panelThree,
      @NonNull ConstraintLayout panelFour, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageButton closeButton, @NonNull ImageView shareIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView searchIcon, @NonNull ImageButton menuButton, @NonNull ImageView avatarIcon,
      @NonNull ImageView badgeIcon, @NonNull ImageView emptyIcon,
      @NonNull LiveSmallPreviewView smallPreview, @NonNull LinearLayout tabBar,
      @NonNull LinearLayout toolsBar, @NonNull UiKitLoadingView loadingView,
      @NonNull UiKitLoadingView loadingViewTwo, @NonNull TextView titleText,
      @NonNull RelativeLayout contentArea, @NonNull RecyclerView listView,
      @NonNull ShapeableImageView coverImage, @NonNull UiKitSVGAImageView svgaView,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull StateTextView stateText,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView nameText, @NonNull TextView hintText,
      @NonNull TextView descText, @NonNull TextView priceText, @NonNull TextView tagText,
      @NonNull TextView extraText, @NonNull TextView footerText,
      @NonNull PreviewViewPager previewPager, @NonNull ViewPager pager) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.header = header;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.coordinator = coordinator;
    this.closeButton = closeButton;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.searchIcon = searchIcon;
    this.menuButton = menuButton;
    this.avatarIcon = avatarIcon;
    this.badgeIcon = badgeIcon;
    this.emptyIcon = emptyIcon;
    this.smallPreview = smallPreview;
    this.tabBar = tabBar;
    this.toolsBar = toolsBar;
    this.loadingView = loadingView;
    this.loadingViewTwo = loadingViewTwo;
    this.titleText = titleText;
    this.contentArea = contentArea;
    this.listView = listView;
    this.coverImage = coverImage;
    this.svgaView = svgaView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.stateText = stateText;
    this.arrowIcon = arrowIcon;
    this.nameText = nameText;
    this.hintText = hintText;
    this.descText = descText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.previewPager = previewPager;
    this.pager = pager;
  }

  /**
   * Passes the component registered through DataBindingUtil.setDefaultComponent, which is null
   * unless the application set one.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload delegates here. component is handed to the binding the library
   * creates and may be null.
   */
  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflation, so root may be null only when it is false. The
    // concrete binding returned comes from the layout registered for LayoutIds.mainActivity.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, LayoutIds.mainActivity, root, attachToRoot, component);
  }
}

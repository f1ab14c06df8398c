/*
 * Exposes the feed item layout's views as public final fields, so code using an item can reach its
 * lists, images, texts, player and loading views without id lookups. Each field is assigned once
 * in the constructor. Inflation goes through inflateInternal with LayoutIds.feedItem, taking a
 * parent and an attach flag. The overload without a component supplies DataBindingUtil's default
 * one. FeedItemBindingImpl is the concrete class: it passes each view by position, and the
 * layout's root arrives first as headerLayout.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.LayoutIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.member.common.view.SampleCoverVideo;

public abstract class FeedItemBinding extends ViewDataBinding {

  // Views
  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView coverImage;

  public final CardView cardView;

  public final FrameLayout frameContainer;

  public final TextView priceText;

  /**
   * Filled from slot 7 of FeedItemBindingImpl's bindings array.
   */
  public final SampleCoverVideo videoPlayer;

  public final ImageView imageShare;

  public final StateTextView stateText;

  /**
   * A second list, distinct from recyclerView: FeedItemBindingImpl fills this one from slot 5 and
   * recyclerView from slot 19.
   */
  public final RecyclerView secondaryRecyclerView;

  public final TextView countText;

  public final UiKitRefreshLayout refreshLayout;

  public final View overlayView;

  public final FrameLayout frameOverlay;

  public final ImageView imageClose;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView nameText;

  public final EditText searchInput;

  public final UiKitSVGAImageView svgaImage;

  public final UiKitAvatarView avatarView;

  public final ImageView imageMore;

  public final TextView tagText;

  public final View dividerView;

  /**
   * Receives bindings[0] from FeedItemBindingImpl, so this is the same view as getRoot().
   */
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView imageSettings;

  public final RecyclerView recyclerView;

  public final View bottomView;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final UiKitLoadingView loadingView;

  public final ImageView imageBadge;

  public final TextView descText;

  /**
   * FeedItemBindingImpl relies on this parameter order, passing the layout's root as the first
   * view. Moving a parameter shifts every later view into the wrong field or makes its cast throw.
   */
  public FeedItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout headerLayout,
      ConstraintLayout contentLayout,
      ConstraintLayout footerLayout,
      ConstraintLayout bodyLayout,
      CardView cardView,
      EditText searchInput,
      FrameLayout frameContainer,
      FrameLayout frameOverlay,
      UiKitAvatarView avatarView,
      ShapeableImageView coverImage,
      ImageView imageLeft,
      ImageView imageRight,
      ImageView imageBadge,
      ImageView imageMore,
      ImageView imageClose,
      ImageView imageShare,
      ImageView imageSettings,
      UiKitLoadingView loadingView,
      UiKitRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      RecyclerView secondaryRecyclerView,
      UiKitSVGAImageView svgaImage,
      TextView titleText,
      TextView subtitleText,
      StateTextView stateText,
      TextView nameText,
      TextView timeText,
      TextView countText,
      TextView tagText,
      View dividerView,
      TextView descText,
      TextView priceText,
      View overlayView,
      View bottomView,
      SampleCoverVideo videoPlayer
  ) {
    // FeedItemBindingImpl passes 0 here, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.frameContainer = frameContainer;
    this.priceText = priceText;
    this.videoPlayer = videoPlayer;
    this.imageShare = imageShare;
    this.stateText = stateText;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.countText = countText;
    this.refreshLayout = refreshLayout;
    this.overlayView = overlayView;
    this.frameOverlay = frameOverlay;
    this.imageClose = imageClose;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.searchInput = searchInput;
    this.svgaImage = svgaImage;
    this.avatarView = avatarView;
    this.imageMore = imageMore;
    this.tagText = tagText;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.imageSettings = imageSettings;
    this.recyclerView = recyclerView;
    this.bottomView = bottomView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.loadingView = loadingView;
    this.imageBadge = imageBadge;
    this.descText = descText;
  }

  /**
   * Takes an explicit binding component; because it is marked deprecated, new callers should use
   * the three-argument overload below.
   */
  @Deprecated
  public static FeedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the view is created with root's layout parameters but is left for
    // the caller to add; with true, it is added to root.
    return inflateInternal(inflater, LayoutIds.feedItem, root, attachToRoot, component);
  }

  public static FeedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and otherwise passes the arguments through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Gives direct references to the live room layout's views, so callers avoid repeated lookups. bind
 * is the entry point: it takes an already inflated root and looks up twenty-eight required
 * children by id in a fixed order. It then either builds the binding from them or throws an error
 * that names the first id it could not find. The constructor adds two optional views found with
 * findViewById on the root. getRoot returns the ConstraintLayout that bind received.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitCircleProgressView;
import com.zaldanor.evbero.view.banner.LiveBanner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhpan.bannerview.BannerViewPager;

import app.resource.ViewIds;

public final class LiveRoomBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up first in bind, so its id is the one the error names when the layout has none of the
   * required children.
   */
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LiveBanner liveBanner;

  /**
   * Found under the bannerIndicator id, not an id named indicator.
   */
  @NonNull
  public final CircleIndicator indicator;

  /**
   * image1 through image11 come, in order, from the liveRoomImage1 to liveRoomImage11 ids.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  /**
   * Found under the liveRoomProgress id.
   */
  @NonNull
  public final UiKitCircleProgressView progress;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitMarqueeView marquee;

  /**
   * spacerOne and spacerTwo come from the liveRoomSpacer1 and liveRoomSpacer2 ids.
   */
  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  /**
   * text1 through text5 come, in order, from the liveRoomText1 to liveRoomText5 ids.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /** The game banner's frame and the current task's award count, looked up by id. */
  public final View gameBannerLayout;
  public final TextView taskAwardText;

  public LiveRoomBinding(@NonNull ConstraintLayout root, @NonNull BannerViewPager bannerPager,
      @NonNull LinearLayout bannerContainer, @NonNull FrameLayout topContainer,
      @NonNull FrameLayout bottomContainer, @NonNull LiveBanner liveBanner,
      @NonNull CircleIndicator indicator, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView image6, @NonNull ImageView image7, @NonNull ImageView image8,
      @NonNull ImageView image9, @NonNull ImageView image10, @NonNull ImageView image11,
      @NonNull UiKitCircleProgressView progress, @NonNull RelativeLayout overlay,
      @NonNull RecyclerView recyclerView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull UiKitMarqueeView marquee, @NonNull View spacerOne, @NonNull View spacerTwo) {
    this.root = root;
    this.bannerPager = bannerPager;
    this.bannerContainer = bannerContainer;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.liveBanner = liveBanner;
    this.indicator = indicator;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.image11 = image11;
    this.progress = progress;
    this.overlay = overlay;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.marquee = marquee;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    // Runs after the required fields are stored. findViewById searches root itself and its whole
    // subtree, and its result is not checked. A layout without this id therefore leaves the field
    // null instead of failing the way bind does.
    this.gameBannerLayout = root.findViewById(app.resource.R.id.gameBannerLayout);
    this.taskAwardText = root.findViewById(app.resource.R.id.taskAwardText);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must be the inflated live room layout with a ConstraintLayout root.
   * Otherwise the cast in the return throws ClassCastException, even when every child is found.
   */
  @NonNull
  public static LiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is assigned before
    // each lookup so that after a break it still holds the id that failed.
    missingId: {
      id = ViewIds.bannerPager;
      // findChildViewById searches only below rootView, so a match on the root's own id would not
      // count here.
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = ViewIds.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.liveBanner;
      LiveBanner liveBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveBanner == null) {
        break missingId;
      }

      id = ViewIds.bannerIndicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Lookups run in constructor order, so the first gap wins. If liveRoomImage3 and
      // liveRoomText2 were both absent, the block would stop at image3, and the error would name
      // only that id.
      id = ViewIds.liveRoomImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage10;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomImage11;
      ImageView image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomProgress;
      UiKitCircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.liveRoomOverlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.liveRoomRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.liveRoomText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomText3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomText4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ViewIds.liveRoomText5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ViewIds.marqueeView;
      UiKitMarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = ViewIds.liveRoomSpacer1;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = ViewIds.liveRoomSpacer2;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, where text1 to text5 come
      // before marquee, unlike the field order. Many parameters share a type (eleven ImageViews,
      // five TextViews), so a swap would compile and bind the wrong view.
      return new LiveRoomBinding((ConstraintLayout) rootView, bannerPager, bannerContainer,
          topContainer, bottomContainer, liveBanner, indicator, image1, image2, image3, image4,
          image5, image6, image7, image8, image9, image10, image11, progress, overlay, recyclerView,
          text1, text2, text3, text4, text5, marquee, spacerOne, spacerTwo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException instead if no resource has that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout mismatch surfaces as soon as bind runs rather than at
    // the first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

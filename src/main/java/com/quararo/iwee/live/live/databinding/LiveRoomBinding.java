/*
 * Declares the typed view fields of the live room screen and takes every one of them through a
 * single constructor. The class is abstract and does no lookup itself. A subclass finds the views
 * and passes them in, together with the root view and the count of observable fields. Each
 * argument is stored in the final field of the same name, so after construction the field set is
 * fixed for the life of the binding.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitResImageView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.view.LiveGuideGiftView;
import com.quararo.iwee.live.view.LiveNoCoinNewView;
import com.live.api.view.TargetInfoView;

/**
 * Abstract, with no factory methods of its own, so instances exist only through a subclass.
 */
public abstract class LiveRoomBinding extends ViewDataBinding {

  /**
   * NonNull is a compile-time marker only. Nothing in the constructor checks it, so a null
   * argument is stored as given.
   */
  @NonNull public final ImageButton backButton;

  @NonNull public final ImageButton shareButton;

  @NonNull public final ImageView giftIcon;

  @NonNull public final ImageButton micButton;

  @NonNull public final ImageButton cameraButton;

  @NonNull public final ImageButton filterButton;

  @NonNull public final ImageView avatarImage;

  @NonNull public final ImageButton moreButton;

  /**
   * This is a separate field from the root view given to the base constructor. The two are
   * assigned from different parameters, and nothing here requires them to be the same view.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final StateConstraintLayout stateLayout;

  @NonNull public final FrameLayout flashContainer;

  /**
   * Typed as the emoji edit text rather than EditText, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull public final UiKitEmojiconGifEditText commentInput;

  @NonNull public final FuBeautyControlView beautyControl;

  @NonNull public final LiveGuideGiftView giftGuideView;

  @NonNull public final ImageButton effectButton;

  @NonNull public final UiKitResImageView frameImage;

  @NonNull public final ImageView levelIcon;

  @NonNull public final LinearLayout bottomBarLayout;

  @NonNull public final LinearLayout topBarLayout;

  @NonNull public final LinearLayout seatLayout;

  @NonNull public final LinearLayout seatBarLayout;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final LinearLayout giftLayout;

  @NonNull public final RelativeLayout bannerLayout;

  /**
   * Only the RecyclerView reference is stored. Its adapter and layout manager are not set here, so
   * whoever uses the field must set them.
   */
  @NonNull public final RecyclerView seatList;

  @NonNull public final Space spacer;

  @NonNull public final UiKitSVGAImageView svgaGift;

  /**
   * The type comes from a package outside the live module, and a subclass has to pass an instance
   * of exactly that class.
   */
  @NonNull public final TargetInfoView targetInfo;

  @NonNull public final TextView nameText;

  @NonNull public final TextView priceText;

  @NonNull public final TextView followText;

  @NonNull public final TextView fansText;

  @NonNull public final TextView likeText;

  @NonNull public final TextView giftCountText;

  @NonNull public final TextView timeText;

  @NonNull public final TextView rankText;

  @NonNull public final TextView hostText;

  @NonNull public final TextView onlineText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView levelText;

  /**
   * The same type-specific point holds for the other custom views: the field type fixes which
   * class a subclass must pass.
   */
  @NonNull public final UiKitMarqueeView marqueeText;

  @NonNull public final View topDivider;

  @NonNull public final View middleDivider;

  @NonNull public final View bottomDivider;

  @NonNull public final StateTextView statusText;

  @NonNull public final LiveNoCoinNewView noCoinView;

  /**
   * Parameter order must match the assignments below. Many parameters share a type, such as the
   * ImageButtons and the TextViews, so swapping two of them still compiles but wires the wrong
   * view into a field.
   */
  public LiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton shareButton, ImageView giftIcon, ImageButton micButton,
      ImageButton cameraButton, ImageButton filterButton, ImageView avatarImage,
      ImageButton moreButton, ConstraintLayout rootLayout, StateConstraintLayout stateLayout,
      FrameLayout flashContainer, UiKitEmojiconGifEditText commentInput,
      FuBeautyControlView beautyControl, LiveGuideGiftView giftGuideView, ImageButton effectButton,
      UiKitResImageView frameImage, ImageView levelIcon, LinearLayout bottomBarLayout,
      LinearLayout topBarLayout, LinearLayout seatLayout, LinearLayout seatBarLayout,
      ProgressBar loadingBar, LinearLayout giftLayout, RelativeLayout bannerLayout,
      RecyclerView seatList, Space spacer, UiKitSVGAImageView svgaGift, TargetInfoView targetInfo,
      TextView nameText, TextView priceText, TextView followText, TextView fansText,
      TextView likeText, TextView giftCountText, TextView timeText, TextView rankText,
      TextView hostText, TextView onlineText, TextView titleText, TextView levelText,
      UiKitMarqueeView marqueeText, View topDivider, View middleDivider, View bottomDivider,
      StateTextView statusText, LiveNoCoinNewView noCoinView) {
    // The base constructor is called first, as Java requires, and records the component, the root
    // and the field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.giftIcon = giftIcon;
    this.micButton = micButton;
    this.cameraButton = cameraButton;
    this.filterButton = filterButton;
    this.avatarImage = avatarImage;
    this.moreButton = moreButton;
    this.rootLayout = rootLayout;
    this.stateLayout = stateLayout;
    this.flashContainer = flashContainer;
    this.commentInput = commentInput;
    this.beautyControl = beautyControl;
    this.giftGuideView = giftGuideView;
    this.effectButton = effectButton;
    this.frameImage = frameImage;
    this.levelIcon = levelIcon;
    this.bottomBarLayout = bottomBarLayout;
    this.topBarLayout = topBarLayout;
    this.seatLayout = seatLayout;
    this.seatBarLayout = seatBarLayout;
    this.loadingBar = loadingBar;
    this.giftLayout = giftLayout;
    this.bannerLayout = bannerLayout;
    this.seatList = seatList;
    this.spacer = spacer;
    this.svgaGift = svgaGift;
    this.targetInfo = targetInfo;
    // This run of TextView parameters has the highest risk of a silent mix-up, since the compiler
    // cannot tell them apart.
    this.nameText = nameText;
    this.priceText = priceText;
    this.followText = followText;
    this.fansText = fansText;
    this.likeText = likeText;
    this.giftCountText = giftCountText;
    this.timeText = timeText;
    this.rankText = rankText;
    this.hostText = hostText;
    this.onlineText = onlineText;
    this.titleText = titleText;
    this.levelText = levelText;
    this.marqueeText = marqueeText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.statusText = statusText;
    // The last assignment. Every final field is now set exactly once, as Java requires before the
    // constructor ends.
    this.noCoinView = noCoinView;
  }
}

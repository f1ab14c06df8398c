/*
 * Abstract data-binding holder that keeps fourteen views of the liveRoom layout as final fields,
 * all set once by a subclass constructor. The two inflate overloads differ only in the binding
 * component. The shorter one supplies DataBindingUtil's default component and forwards to the
 * other. The longer one calls ViewDataBinding.inflateInternal with LayoutIds.liveRoom and an
 * explicit type argument.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final UiKitSVGAImageView effectView;

  @NonNull
  public final UiKitSVGAImageView bannerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;


  public LiveRoomBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull ConstraintLayout root2, @NonNull Guideline guideline, @NonNull ImageView image,
      @NonNull ImageButton backButton, @NonNull ImageView cover, @NonNull ImageView badge,
      @NonNull UiKitLoadingView loadingView, @NonNull ShapeableImageView avatar,
      @NonNull UiKitSVGAImageView effectView, @NonNull UiKitSVGAImageView bannerView,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull TextView statusText) {
    // The View named root becomes the binding's layout root. localFieldCount tells ViewDataBinding
    // how many observable local fields the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.root = root2;
    this.guideline = guideline;
    this.image = image;
    this.backButton = backButton;
    this.cover = cover;
    this.badge = badge;
    this.loadingView = loadingView;
    this.avatar = avatar;
    this.effectView = effectView;
    this.bannerView = bannerView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @NonNull
  public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes the result a LiveRoomBinding. root supplies layout params,
    // and with attachToRoot true the inflated view is also added to it.
    return ViewDataBinding.<LiveRoomBinding>inflateInternal(inflater, LayoutIds.liveRoom, root, attachToRoot, component);
  }
}

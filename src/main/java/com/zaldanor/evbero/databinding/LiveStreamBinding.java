/*
 * Declares the data-binding base for a live-stream layout, exposing its root ConstraintLayout and
 * eight child views as public final fields. The static inflate methods ask the data-binding
 * runtime to inflate LayoutIds.liveStreamLayout and return the binding it creates. The
 * three-argument form only supplies the default binding component and delegates to the
 * four-argument form.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.core.uikit.view.stateview.StateTextView;

public abstract class LiveStreamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FuBeautyControlView beautyControlView;

  @NonNull
  public final ImageButton buttonView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final StateTextView firstText;

  @NonNull
  public final StateTextView secondText;

  @NonNull
  public final View dividerView;

  /**
   * Passes the component, root and count of observed local fields to ViewDataBinding before
   * storing the views. The views are assigned as given, not looked up, so the caller must already
   * have found them.
   */
  public LiveStreamBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout containerLayout, @NonNull FuBeautyControlView beautyControlView,
      @NonNull ImageButton buttonView, @NonNull ImageView imageView,
      @NonNull UiKitLoadingView loadingView, @NonNull StateTextView firstText,
      @NonNull StateTextView secondText, @NonNull View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.beautyControlView = beautyControlView;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently has set as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and casts the result to the requested
    // binding type, which is why unchecked warnings are suppressed on this method.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.liveStreamLayout, root,
        attachToRoot, component);
  }
}

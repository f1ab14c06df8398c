/*
 * Declares typed fields for the video card item layout, plus two inflate entry points that create
 * it through the data binding library. The constructor takes the views in a fixed order that the
 * concrete subclass fills from its mapped array, and that order is not the order in which the
 * fields are declared. The three-argument inflate uses the default binding component; the
 * four-argument one lets the caller supply one.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

import com.core.uikit.view.UiKitSVGAImageView;

public abstract class ItemVideoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView dateText;

  /**
   * The subclass fills this from the view whose id is badgeContainer, held only as a plain View.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final RelativeLayout likeStatus;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final UiKitSVGAImageView likeTrendImg;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final RelativeLayout readStatus;

  @NonNull
  public final TextView readText;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final Button tvFollow;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoTag;

  @NonNull
  public final TextView videoTagDes;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RelativeLayout videoTop;

  /**
   * Argument order starts with dividerView, authorName and followIcon and ends with videoTitle,
   * likeTrendImg and videoTop. The subclass's super call depends on this order. Since many
   * arguments share TextView or ImageView, a swap still compiles and binds the wrong view.
   */
  public ItemVideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView authorName, ImageView followIcon, RelativeLayout likeStatus,
      ImageView reportIcon, TextView commentCount, TextView dateText, TextView likeText,
      TextView readText, LinearLayout llAction, LinearLayout llVote, TextView videoTag,
      TextView videoTagDes, Button tvFollow, ImageView videoCover, RelativeLayout readStatus,
      TextView videoTitle, UiKitSVGAImageView likeTrendImg, RelativeLayout videoTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.commentCount = commentCount;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.followIcon = followIcon;
    this.likeStatus = likeStatus;
    this.likeText = likeText;
    this.likeTrendImg = likeTrendImg;
    this.llAction = llAction;
    this.llVote = llVote;
    this.readStatus = readStatus;
    this.readText = readText;
    this.reportIcon = reportIcon;
    this.tvFollow = tvFollow;
    this.videoCover = videoCover;
    this.videoTag = videoTag;
    this.videoTagDes = videoTagDes;
    this.videoTitle = videoTitle;
    this.videoTop = videoTop;
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set globally, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutRes.itemVideoCard, attaching it to root only when
    // attachToRoot is true, and returns the binding the library registers for that layout.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.itemVideoCard, root, attachToRoot,
        component);
  }
}

/*
 * Holds typed references to the chat panel layout's views as public final fields, so callers reach
 * them without looking views up by id. The static inflate methods load LayoutIds.chatPanel through
 * the base class's inflateInternal and return the binding for that layout. ChatPanelBindingImpl is
 * the concrete class, and it feeds each view into the constructor by position. Each field is
 * assigned once in the constructor and never changes afterwards. Inflation here always happens
 * with no parent view group.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.LayoutIds;

import com.core.uikit.view.UiKitLoadingView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ChatPanelBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final ImageButton buttonBack;

  public final CardView cardContainer;

  public final TextView actionText;

  public final RecyclerView listView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView statusText;

  public final View dividerView;

  public final FrameLayout frameContainer;

  public final FrameLayout frameOverlay;

  public final ImageView imageCover;

  public final EditText searchInput;

  public final UiKitLoadingView loadingView;

  public final Group groupPrimary;

  public final Group groupSecondary;

  public final Group groupTertiary;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final TextView headerText;

  public final TextView secondaryText;

  public final ImageView imageIcon;

  public final TextView countText;

  public final ProgressBar progressBar;

  public final ShapeableImageView avatarImage;

  /**
   * Parameters come in a fixed positional order that differs from the field order below.
   * ChatPanelBindingImpl supplies each view by position, so reordering or retyping a parameter
   * here means changing the matching cast in that call. If the two fall out of step, views land in
   * the wrong fields or the cast throws.
   */
  public ChatPanelBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView headerText,
      Barrier barrier,
      CardView cardContainer,
      EditText searchInput,
      FrameLayout frameContainer,
      FrameLayout frameOverlay,
      Group groupPrimary,
      Group groupSecondary,
      ImageView imageCover,
      ImageButton buttonBack,
      ShapeableImageView avatarImage,
      ImageView imageIcon,
      ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout,
      UiKitLoadingView loadingView,
      Group groupTertiary,
      RecyclerView listView,
      TextView titleText,
      TextView subtitleText,
      TextView statusText,
      TextView secondaryText,
      TextView actionText,
      TextView countText,
      ProgressBar progressBar,
      View dividerView
  ) {
    // _localFieldCount tells the base class how many observable fields to watch;
    // ChatPanelBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.barrier = barrier;
    this.cardContainer = cardContainer;
    this.actionText = actionText;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.frameContainer = frameContainer;
    this.frameOverlay = frameOverlay;
    this.imageCover = imageCover;
    this.searchInput = searchInput;
    this.loadingView = loadingView;
    this.groupPrimary = groupPrimary;
    this.groupSecondary = groupSecondary;
    this.groupTertiary = groupTertiary;
    this.buttonBack = buttonBack;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.secondaryText = secondaryText;
    this.imageIcon = imageIcon;
    this.countText = countText;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
  }

  /**
   * This is the path to prefer: it delegates to the two-argument overload with DataBindingUtil's
   * default component.
   */
  public static ChatPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; because it is marked deprecated, new callers should go
   * through the one-argument overload above.
   */
  @Deprecated
  public static ChatPanelBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false means the returned root is not added to any view
    // group. It also gets no layout parameters from a parent, so the caller must attach it and
    // size it.
    return inflateInternal(inflater, LayoutIds.chatPanel, null, false, component);
  }
}

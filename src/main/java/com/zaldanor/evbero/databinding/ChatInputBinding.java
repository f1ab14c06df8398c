/*
 * Holds typed references to the views of the chat input layout, so callers reach each child
 * without repeated lookups. An instance comes either from inflate, which creates the view tree and
 * then calls bind, or from bind directly on a root that is already inflated. bind finds every
 * required child by ID in a fixed order and wraps the five item views in nested FrameImageBinding
 * objects. It then hands everything to the constructor, which just stores the references. The
 * first missing view stops the lookup and raises an exception naming that view's resource.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final FuBeautyControlView beautyControl;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageButton emojiButton;

  /**
   * The five item fields hold nested bindings rather than views, so the item's own child views are
   * reached through each binding.
   */
  @NonNull
  public final FrameImageBinding itemFifth;

  @NonNull
  public final FrameImageBinding itemFirst;

  @NonNull
  public final FrameImageBinding itemFourth;

  @NonNull
  public final FrameImageBinding itemSecond;

  @NonNull
  public final FrameImageBinding itemThird;

  @NonNull
  public final UiKitLoadingView loading;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final UiKitAvatarView userAvatar;

  /**
   * Parameter order differs from field declaration order, and several parameters share a type (two
   * ImageButtons, five FrameImageBindings, two TextViews), so swapping positional arguments still
   * compiles but wires the wrong view to a field.
   */
  public ChatInputBinding(@NonNull FrameLayout root, @NonNull ShapeableImageView avatar,
      @NonNull StateConstraintLayout stateLayout, @NonNull CardView card, @NonNull EditText input,
      @NonNull FuBeautyControlView beautyControl, @NonNull ImageButton emojiButton,
      @NonNull ImageButton moreButton, @NonNull FrameLayout panel,
      @NonNull FrameImageBinding itemFirst, @NonNull FrameImageBinding itemSecond,
      @NonNull FrameImageBinding itemThird, @NonNull FrameImageBinding itemFourth,
      @NonNull FrameImageBinding itemFifth, @NonNull UiKitLoadingView loading,
      @NonNull UiKitAvatarView userAvatar, @NonNull StateTextView stateText,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.root = root;
    this.avatar = avatar;
    this.stateLayout = stateLayout;
    this.card = card;
    this.input = input;
    this.beautyControl = beautyControl;
    this.emojiButton = emojiButton;
    this.moreButton = moreButton;
    this.panel = panel;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.loading = loading;
    this.userAvatar = userAvatar;
    this.stateText = stateText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root
    // instead of the parent, which bind needs because it casts that root to FrameLayout. The
    // parent, when given, is still used to build layout params.
    View root = inflater.inflate(LayoutIds.chatInputLayout, parent, false);
    // Parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing. For example, if the card is absent, id is still ViewIds.chatInputCard when control
    // reaches the error below. Because lookups run in this fixed order, only the first missing
    // view is reported.
    missingId: {
      id = ViewIds.chatInputAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.chatInputStateLayout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.chatInputCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.chatInputEdit;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.beautyControl;
      FuBeautyControlView beautyControl = ViewBindings.findChildViewById(rootView, id);
      if (beautyControl == null) {
        break missingId;
      }

      id = ViewIds.emojiButton;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = ViewIds.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.chatInputPanel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // Each item is found as a plain View and then passed to FrameImageBinding.bind, which
      // resolves the item's own child views into a nested binding.
      id = ViewIds.chatInputItem1;
      View itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }
      FrameImageBinding binding__item_first = FrameImageBinding.bind(itemFirst);

      id = ViewIds.chatInputItem2;
      View itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }
      FrameImageBinding binding__item_second = FrameImageBinding.bind(itemSecond);

      id = ViewIds.chatInputItem3;
      View itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }
      FrameImageBinding binding__item_third = FrameImageBinding.bind(itemThird);

      id = ViewIds.chatInputItem4;
      View itemFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }
      FrameImageBinding binding__item_fourth = FrameImageBinding.bind(itemFourth);

      id = ViewIds.chatInputItem5;
      View itemFifth = ViewBindings.findChildViewById(rootView, id);
      if (itemFifth == null) {
        break missingId;
      }
      FrameImageBinding binding__item_fifth = FrameImageBinding.bind(itemFifth);

      id = ViewIds.loadingView;
      UiKitLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout or this cast throws ClassCastException. The
      // arguments follow the constructor's parameter order, not the field order.
      return new ChatInputBinding((FrameLayout) rootView, avatar, stateLayout, card, input,
          beautyControl, emojiButton, moreButton, panel, binding__item_first, binding__item_second,
          binding__item_third, binding__item_fourth, binding__item_fifth, loading, userAvatar,
          stateText, titleText, subtitleText, divider);
    }
    // getResourceName turns the numeric ID into its resource name so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

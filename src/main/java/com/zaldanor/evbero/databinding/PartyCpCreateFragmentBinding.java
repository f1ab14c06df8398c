/*
 * Gives the CP create page direct access to its views: an avatar, mic, tool and send areas, a text
 * input with a send button, a loading view, emoji, image and gift icons, and a hint label. inflate
 * builds the layout and passes the root to bind. bind finds eleven children by id in a fixed order
 * and reuses the root as contentLayout. It then returns the binding or throws with the resource
 * name of the first missing id.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateLinearLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PartyCpCreateFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the chatAvatar id in bind, not under an id named avatarImage.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final StateLinearLayout micLayout;

  @NonNull
  public final StateConstraintLayout toolLayout;

  @NonNull
  public final StateLinearLayout sendLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView giftIcon;

  /**
   * Looked up last, so it is searched only when every earlier lookup succeeds.
   */
  @NonNull
  public final StateTextView hintText;

  public PartyCpCreateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull StateLinearLayout micLayout,
      @NonNull StateConstraintLayout toolLayout, @NonNull StateLinearLayout sendLayout,
      @NonNull EditText inputText, @NonNull ImageButton sendButton,
      @NonNull UiKitLoadingView loadingView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView emojiIcon, @NonNull ImageView imageIcon, @NonNull ImageView giftIcon,
      @NonNull StateTextView hintText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.micLayout = micLayout;
    this.toolLayout = toolLayout;
    this.sendLayout = sendLayout;
    this.inputText = inputText;
    this.sendButton = sendButton;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.emojiIcon = emojiIcon;
    this.imageIcon = imageIcon;
    this.giftIcon = giftIcon;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only while attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static PartyCpCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets parent supply layout params for the root without attaching it, so
    // bind receives the layout root itself.
    View root = inflater.inflate(com.ixlazo.R.layout.party_cp_create_fragment, parent, false); // the CP create page's layout
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * view must be a ConstraintLayout. The cast for contentLayout runs after seven successful
   * lookups, so a wrong root type gets through them and then throws ClassCastException.
   */
  @NonNull
  public static PartyCpCreateFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed, which
      // the error path below reads.
      id = ViewIds.chatAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.micLayout;
      StateLinearLayout micLayout = ViewBindings.findChildViewById(view, id);
      if (micLayout == null) {
        break missingId;
      }

      id = ViewIds.toolLayout;
      StateConstraintLayout toolLayout = ViewBindings.findChildViewById(view, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = ViewIds.sendLayout;
      StateLinearLayout sendLayout = ViewBindings.findChildViewById(view, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = ViewIds.inputText;
      EditText inputText = ViewBindings.findChildViewById(view, id);
      if (inputText == null) {
        break missingId;
      }

      id = ViewIds.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(view, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      // No id change and no null check here, because the root is taken as it is. An error raised
      // after this point still names a child id.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = ViewIds.emojiIcon;
      ImageView emojiIcon = ViewBindings.findChildViewById(view, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = ViewIds.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(view, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = ViewIds.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(view, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      StateTextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Several share a type (two StateLinearLayouts,
      // three ImageViews), so a swap would compile and bind the wrong view.
      return new PartyCpCreateFragmentBinding((ConstraintLayout) view, avatarImage, micLayout, toolLayout,
          sendLayout, inputText, sendButton, loadingView, contentLayout, emojiIcon, imageIcon,
          giftIcon, hintText);
    }
    // For example, if emojiIcon is missing, the block exits with id set to that value. The message
    // names that resource, and imageIcon, giftIcon and hintText are never searched.
    String missingId = view.getResources().getResourceName(id);
    // An unchecked exception, so a mismatched layout fails when bind runs, not at the first use of
    // a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

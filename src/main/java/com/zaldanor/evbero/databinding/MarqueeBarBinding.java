/*
 * Binding for the marquee bar layout: inflate creates the layout detached, optionally adds it to
 * parent, and hands it to bind. bind finds two avatar images, a marquee view, a text view and an
 * action image by id. A missing view stops bind at that lookup and raises a NullPointerException
 * naming its id. The root ConstraintLayout is exposed both as rootView and as constraintLayout.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class MarqueeBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView0;

  @NonNull
  public final ShapeableImageView avatarView1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final TextView textView;

  /**
   * Parameters follow the lookup order in bind rather than the field order, with imageView last.
   */
  public MarqueeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView0, @NonNull ShapeableImageView avatarView1,
      @NonNull ConstraintLayout constraintLayout, @NonNull UiKitMarqueeView marqueeView,
      @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.avatarView0 = avatarView0;
    this.avatarView1 = avatarView1;
    this.constraintLayout = constraintLayout;
    this.marqueeView = marqueeView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.marqueeBar, parent, false);
    // addView is called on parent here, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.leftAvatar;
      ShapeableImageView avatarView0 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView0 == null) {
        break missingId;
      }

      id = ViewIds.rightAvatar;
      ShapeableImageView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      // The root is cast before the marquee lookup. A root that is not a ConstraintLayout throws
      // ClassCastException after both avatars were found but before the remaining three lookups.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The id marqueeText is bound as a UiKitMarqueeView here, while LiveRoomOverlayBinding binds
      // the same id as a TextView. Each cast is checked only against the view actually found in
      // that binding's own layout.
      id = ViewIds.marqueeText;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = ViewIds.contentText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.actionImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new MarqueeBarBinding((ConstraintLayout) rootView, avatarView0, avatarView1,
          constraintLayout, marqueeView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the ten views of an avatar list item: one avatar, three images, a container and four
 * texts. bind() looks each one up by id in a fixed order inside a labelled block. A missing view
 * breaks to the throw, which names the id last tried. Once all are found, the root is cast to
 * ConstraintLayout and the views are passed to the constructor in its parameter order. The
 * constructor's order differs from the order the fields are declared in, and the fields are final.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.room.UiKitAvatarView;

import app.resource.ViewIds;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * The parameter order is root, the three images, container, avatar, then the four texts. The
   * avatar comes after container here even though its field is declared second, so callers must
   * follow this order and not the field order.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull LinearLayout container,
      @NonNull UiKitAvatarView avatar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.root = root;
    this.avatar = avatar;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.container = container;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run in parameter order. When several views are missing, the error names the first
    // one in this sequence.
    missingId: {
      id = ViewIds.avatarItemImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ViewIds.avatarItemImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds.avatarItemImage3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ViewIds.avatarItemContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Uses the same avatarView id that AvatarCardBinding looks up, so one layout id serves both
      // bindings.
      id = ViewIds.avatarView;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.avatarItemText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.avatarItemText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // text3 is found by the titleText id, not an avatarItem-prefixed id like the other three
      // texts. A layout bound here must therefore carry a view with id titleText.
      id = ViewIds.titleText;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.avatarItemText4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root. A different root type throws
      // ClassCastException even when every child was found.
      return new AvatarItemBinding((ConstraintLayout) rootView, image1, image2, image3, container,
          avatar, text1, text2, text3, text4);
    }
    // id is the value set just before the failed lookup, so the message names exactly the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

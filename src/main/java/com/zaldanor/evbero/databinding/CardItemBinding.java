/*
 * Binds a card item layout: a CardView, an image, a progress bar and a text under a
 * ConstraintLayout root. bind() finds the four children by id in a labelled block and breaks to
 * the throw at the first absent one, naming the id last tried. Otherwise it casts the root and
 * passes the four views to the constructor, which stores them in final fields.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * Only stores the views; bind() is the path that checks each one exists.
   */
  public CardItemBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView text) {
    this.root = root;
    this.card = card;
    this.image = image;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = ViewIds.cardItemCard;
      // Searches below rootView, not rootView itself, so the root can never satisfy a child
      // lookup.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.cardItemImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.cardItemProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.cardItemText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Root cast assumes a ConstraintLayout; another root type throws ClassCastException here.
      return new CardItemBinding((ConstraintLayout) rootView, card, image, progress, text);
    }
    // id holds the last id tried. For example, if cardItemProgress is missing, the message names
    // cardItemProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

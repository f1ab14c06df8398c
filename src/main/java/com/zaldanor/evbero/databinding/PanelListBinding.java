/*
 * Holds typed references to a list panel's ConstraintLayout root and its twenty-two required
 * children: five container layouts, two image buttons, six images, a progress bar, a RecyclerView
 * and seven text views. inflate builds the layout from LayoutIds.panelList, optionally adds it to
 * a parent, and hands it to bind. bind looks up every child by id and either constructs the
 * binding or throws, naming the first id it cannot find. Callers can start from inflate, or call
 * bind directly on a view that is already inflated.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of the binding. A layout that lacks any of these children is caught only when bind runs, not
 * when the layout is inflated.
 */
public final class PanelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView thumbnailOne;

  @NonNull
  public final ShapeableImageView thumbnailThree;

  @NonNull
  public final ShapeableImageView thumbnailTwo;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout sidebar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters follow bind's lookup order, not the field order. Many arguments share a type,
   * so swapping two of them, such as titleText and subtitleText, would still compile but would
   * bind the wrong views.
   */
  public PanelListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout body, @NonNull ConstraintLayout footer,
      @NonNull ConstraintLayout sidebar, @NonNull ConstraintLayout panel,
      @NonNull ImageButton backButton, @NonNull ImageView coverImage,
      @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView thumbnailOne,
      @NonNull ShapeableImageView thumbnailTwo, @NonNull ShapeableImageView thumbnailThree,
      @NonNull ImageView badgeImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView durationText,
      @NonNull ImageButton closeButton, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.badgeImage = badgeImage;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.avatarImage = avatarImage;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailThree = thumbnailThree;
    this.thumbnailTwo = thumbnailTwo;
    this.coverImage = coverImage;
    this.panel = panel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.countText = countText;
    this.closeButton = closeButton;
    this.durationText = durationText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters for the inflated root.
    // Attaching, when asked for, is done separately below.
    View root = inflater.inflate(LayoutIds.panelList, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // even though the parameter is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown after the
    // view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PanelListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    // If, say, the RecyclerView is absent, break leaves the block with id still set to
    // ViewIds.recyclerView, and the message names that id. The order of these lookups decides
    // which id is reported when several children are missing.
    missingId: {
      id = ViewIds.header;
      // findChildViewById returns null, rather than throwing, when no child view carries the id.
      // That null is what lets each check fall through to the break.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.sidebar;
      ConstraintLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = ViewIds.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.thumbnailOne;
      ShapeableImageView thumbnailOne = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOne == null) {
        break missingId;
      }

      id = ViewIds.thumbnailTwo;
      ShapeableImageView thumbnailTwo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwo == null) {
        break missingId;
      }

      id = ViewIds.thumbnailThree;
      ShapeableImageView thumbnailThree = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailThree == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = ViewIds.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The arguments are positional and must match the constructor's parameter order exactly. The
      // cast requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // even though all twenty-two lookups succeeded.
      return new PanelListBinding((ConstraintLayout) rootView, header, body, footer, sidebar,
          panel, backButton, coverImage, avatarImage, thumbnailOne, thumbnailTwo, thumbnailThree,
          badgeImage, progressBar, recyclerView, titleText, subtitleText, durationText,
          closeButton, timeText, countText, nameText, statusText);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // identifies the layout child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

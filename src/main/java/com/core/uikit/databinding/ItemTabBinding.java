/*
 * Holds the views of the item_tab layout for a ViewBinding caller. inflate builds the tree and
 * passes its root to bind, and bind looks up nine views below the root by id before handing them
 * all to the constructor. The lookups run in a fixed order inside a labeled block, and id is set
 * just before each lookup. So when one lookup returns null, the block is left with id naming that
 * view, and the code after the block reports it by resource name.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.BeautyLevelId;
import app.res.LayoutRes;
import com.core.uikit.navigationbar.BadgeTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BadgeTextView badgeView;

  /**
   * Refers to the same ConstraintLayout as root when the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SVGAImageView animationView;

  /**
   * Stores each view as given, without checking it; bind is the path that ensures none is null.
   */
  public ItemTabBinding(@NonNull ConstraintLayout root, @NonNull BadgeTextView badgeView,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier topBarrier,
      @NonNull Barrier bottomBarrier, @NonNull Barrier endBarrier, @NonNull Space spacer,
      @NonNull ImageView iconView, @NonNull ShapeableImageView avatarView,
      @NonNull TextView titleView, @NonNull SVGAImageView animationView) {
    this.root = root;
    this.badgeView = badgeView;
    this.contentLayout = contentLayout;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.endBarrier = endBarrier;
    this.spacer = spacer;
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater create the root's layout params
    // from the parent's type, and addView below then uses them.
    View root = inflater.inflate(LayoutRes.item_tab, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = BeautyLevelId.tab_badge;
      BadgeTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The cast comes after the badge lookup, so a root that lacks tab_badge is reported as a
      // missing view even if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = BeautyLevelId.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = BeautyLevelId.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = BeautyLevelId.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = BeautyLevelId.tab_spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = BeautyLevelId.tab_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = BeautyLevelId.tab_avatar;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = BeautyLevelId.tab_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = BeautyLevelId.tab_animation;
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeeded, and rootView is cast again
      // here, so root and contentLayout end up as the same view.
      return new ItemTabBinding((ConstraintLayout) rootView, badgeView, contentLayout, topBarrier,
          bottomBarrier, endBarrier, spacer, iconView, avatarView, titleView, animationView);
    }
    // getResourceName turns the id into a name of the form package:id/entry, for example ending in
    // id/tab_title when the title lookup failed, so the message names the view and not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

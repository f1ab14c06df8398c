/*
 * Turns the profile header layout into typed view references. The one-argument inflate calls the
 * three-argument form with no parent and no attach; that form inflates LayoutIds.profileHeader and
 * passes the tree to bind. bind resolves eleven child views, two of them ShapeableImageView, in a
 * fixed order. The first missing id is reported by name in a NullPointerException. The root is
 * cast to FrameLayout and stored as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to FrameLayout; getRoot returns this object.
   */
  public final FrameLayout root;

  public final StateTextView stateOne;

  public final StateTextView stateTwo;

  public final ConstraintLayout panel;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ShapeableImageView avatar;

  public final ShapeableImageView cover;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final View divider;

  /**
   * Stores the references as passed without checks; only bind guarantees that all twelve are
   * non-null.
   */
  public ProfileHeaderBinding(FrameLayout root, StateTextView stateOne,
      StateTextView stateTwo, ConstraintLayout panel, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree,
      ShapeableImageView avatar, ShapeableImageView cover,
      TextView labelOne, TextView labelTwo, View divider) {
    this.root = root;
    this.stateOne = stateOne;
    this.stateTwo = stateTwo;
    this.panel = panel;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.avatar = avatar;
    this.cover = cover;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.divider = divider;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached, so the
   * caller must attach it.
   */
  public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent shape only the layout params; the explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failure here leaves the root already inside parent.
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found;
    // with both avatar and divider absent, avatar is reported, because it comes first.
    missingId: {
      id = ViewIds.stateStart;
      // A view under this id of the wrong class throws ClassCastException at the cast rather than
      // the missing-view message; the same applies to each lookup below.
      StateTextView stateOne = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateOne == null) {
        break missingId;
      }

      id = ViewIds.stateEnd;
      StateTextView stateTwo = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTwo == null) {
        break missingId;
      }

      id = ViewIds.panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.imageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      // Both avatar and cover must be ShapeableImageView; a plain ImageView under either id fails
      // the cast.
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.primaryText;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; several arguments share a type, so they must
      // stay in the constructor's order.
      return new ProfileHeaderBinding((FrameLayout) rootView, stateOne, stateTwo, panel, imageOne,
          imageTwo, imageThree, avatar, cover, labelOne, labelTwo, divider);
    }
    // Converts the int id to its full resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

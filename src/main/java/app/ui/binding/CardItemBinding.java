/*
 * Turns the card item layout into typed view references. There are two inflate overloads: the
 * one-argument form calls the three-argument form with no parent, and the three-argument form
 * inflates LayoutIds.cardItem and passes the tree to bind. bind resolves ten child views in a
 * fixed order and fails on the first missing id with a NullPointerException naming it. The root is
 * cast to FrameLayout rather than looked up.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns this object.
   */
  public final FrameLayout root;

  public final StateTextView stateOne;

  public final StateTextView stateTwo;

  public final ConstraintLayout panel;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final View divider;

  /**
   * Keeps the references as given without null checks; only bind guarantees that all are present.
   */
  public CardItemBinding(FrameLayout root, StateTextView stateOne,
      StateTextView stateTwo, ConstraintLayout panel, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, TextView labelOne,
      TextView labelTwo, TextView labelThree, View divider) {
    this.root = root;
    this.stateOne = stateOne;
    this.stateTwo = stateTwo;
    this.panel = panel;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached, so the
   * caller must add it to a parent and give it params if it needs them.
   */
  public static CardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with false so parent only shapes the layout params; the view is attached by the
    // explicit addView that follows, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a bind failure leaves the root already inside parent.
    return bind(root);
  }

  public static CardItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; if both
    // stateStart and divider are absent, stateStart is reported because it is checked first.
    missingId: {
      id = ViewIds.stateStart;
      // A view under this id with the wrong type throws ClassCastException here instead of the
      // missing-view error; the same applies to each cast lookup below.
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

      id = ViewIds.imageFour;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.primaryText;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view; arguments must follow the
      // constructor's order, because several share a type and a swap would still compile.
      return new CardItemBinding((FrameLayout) rootView, stateOne, stateTwo, panel, imageOne,
          imageTwo, imageThree, labelOne, labelTwo, labelThree, divider);
    }
    // Resolves the int id to its resource name for the message; an id these resources do not
    // contain throws Resources.NotFoundException from this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

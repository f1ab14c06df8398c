/*
 * Holds typed references to the views of the action-buttons layout. inflate builds the layout and
 * hands its root to bind, which looks up six required children by id, throws if any is absent, and
 * then passes them to the constructor. The constructor also stores the same view objects under a
 * second set of field names, so both names reach one view and no view is duplicated. The root
 * ConstraintLayout itself serves as constraintAction and therefore as contentLayout.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.BeautyLevelId;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.stateview.StateButton;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateButton actionOne;

  @NonNull
  public final StateButton actionThree;

  @NonNull
  public final StateButton actionTwo;

  @NonNull
  public final ConstraintLayout constraintAction;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /** The names UiKitTextHintDialog reads: negative, positive and single button; bottom, content and title text. */
  @NonNull
  public final StateButton firstButton, secondButton, thirdButton;

  @NonNull
  public final TextView firstText, secondText, thirdText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Argument order (actionOne, actionTwo, actionThree) differs from the field order, and bind
   * passes the views in argument order, so a new view must go into the same place in both the
   * constructor and the call in bind.
   */
  public ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton actionOne, @NonNull StateButton actionTwo,
      @NonNull StateButton actionThree, @NonNull ConstraintLayout constraintAction,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18) {
    this.rootView = rootView;
    this.actionOne = actionOne;
    this.actionThree = actionThree;
    this.actionTwo = actionTwo;
    this.constraintAction = constraintAction;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    // Aliases only: firstButton to thirdButton are actionOne to actionThree, firstText to
    // thirdText are textView16 to textView18, and contentLayout is constraintAction, which bind
    // sets to the root.
    this.firstButton = actionOne; this.secondButton = actionTwo; this.thirdButton = actionThree;
    this.firstText = textView16; this.secondText = textView17; this.thirdText = textView18;
    this.contentLayout = constraintAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root, which bind
    // needs; with true, LayoutInflater would return the parent instead. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutRes.actionButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = BeautyLevelId.actionOne;
      StateButton actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = BeautyLevelId.actionTwo;
      StateButton actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = BeautyLevelId.actionThree;
      StateButton actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      // The cast runs only after the three buttons are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = BeautyLevelId.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = BeautyLevelId.textView26;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = BeautyLevelId.textView28;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      return new ActionButtonsBinding((ConstraintLayout) rootView, actionOne, actionTwo,
          actionThree, constraintLayout, textView16, textView17, textView18);
    }
    // id still holds the last id tried. For example, if actionTwo is absent, the break leaves id
    // equal to BeautyLevelId.actionTwo, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

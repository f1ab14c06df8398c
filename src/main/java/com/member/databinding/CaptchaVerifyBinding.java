/*
 * Holds direct references to the root and eleven child views of the LayoutIds.captchaVerify
 * layout, built with view binding rather than data binding. inflate creates the tree and passes it
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first view that is missing. Each field is set once in the constructor, so a
 * binding obtained through bind holds no null view.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.core.uikit.view.UiKitLoadingView;
import com.quararo.login.captcha.view.SecureCodeEditText;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CaptchaVerifyBinding implements ViewBinding {

  /**
   * bind casts the view it is given to ConstraintLayout, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SecureCodeEditText codeInput;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the views as given without checking them; only the path through bind guarantees that
   * none is null.
   */
  public CaptchaVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull SecureCodeEditText codeInput,
      @NonNull Guideline topGuideline, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView messageText, @NonNull TextView hintText, @NonNull TextView submitText,
      @NonNull Guideline bottomGuideline, @NonNull FrameLayout container,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.codeInput = codeInput;
    this.topGuideline = topGuideline;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.hintText = hintText;
    this.submitText = submitText;
    this.bottomGuideline = bottomGuideline;
    this.container = container;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from that
    // parent. The root is added to the parent by hand only when requested.
    View root = inflater.inflate(LayoutIds.captchaVerify, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaVerifyBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup returned null.
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = ViewIds.backButton;
      // findChildViewById searches the root's descendants. The order of these lookups decides
      // which id is reported: if both codeInput and footerText are absent, the block stops at
      // codeInput and only that name appears in the message.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.codeInput;
      SecureCodeEditText codeInput = (SecureCodeEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Several fields are found under ids that do not share their names (captchaLoading,
      // captchaHint, codeContainer), so a renamed layout id has to be changed at its lookup here.
      id = ViewIds.captchaLoading;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.captchaHint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.submitText;
      TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = ViewIds.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.codeContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The root cast happens last, after
      // every child has been found.
      return new CaptchaVerifyBinding((ConstraintLayout) rootView, backButton, titleText, codeInput,
          topGuideline, loadingView, messageText, hintText, submitText, bottomGuideline, container,
          footerText);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view only; the lookups after it are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

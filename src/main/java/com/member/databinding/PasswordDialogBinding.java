/*
 * Resolves the sixteen views of a password dialog layout into final fields: one button, two slid
 * edit texts, layouts, icons, a loading view and six text views. inflate inflates the layout
 * without attaching it, attaches it itself on request, and then delegates to bind. bind fetches
 * each child by id in a fixed order and builds the binding only if all fifteen lookups succeed.
 * Otherwise it throws a NullPointerException naming the first absent id, so callers can use every
 * field without null checks.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSlidEditText;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordDialogBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final UiKitSlidEditText passwordInput;

  @NonNull
  public final UiKitSlidEditText repeatInput;

  @NonNull
  public final FrameLayout formLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView linkText;

  /**
   * Stores the views exactly as given, with no lookup or checks of its own; bind is the path that
   * guarantees they are non-null.
   */
  public PasswordDialogBinding(@NonNull FrameLayout rootView, @NonNull Button confirmButton,
      @NonNull UiKitSlidEditText passwordInput, @NonNull UiKitSlidEditText repeatInput,
      @NonNull FrameLayout formLayout, @NonNull ImageView eyeIcon, @NonNull ImageView clearIcon,
      @NonNull UiKitLoadingView loadingView, @NonNull FrameLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull TextView errorText, @NonNull TextView tipText,
      @NonNull TextView counterText, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.repeatInput = repeatInput;
    this.formLayout = formLayout;
    this.eyeIcon = eyeIcon;
    this.clearIcon = clearIcon;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.tipText = tipText;
    this.counterText = counterText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is supplied, so the parent only
    // provides layout params at this point.
    View root = inflater.inflate(LayoutIds.passwordDialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // The lookups run from the confirm button down to the link text. Their order decides which
      // id is reported when several views are missing.
      id = ViewIds.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.passwordInput;
      UiKitSlidEditText passwordInput = (UiKitSlidEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.repeatInput;
      UiKitSlidEditText repeatInput = (UiKitSlidEditText) ViewBindings.findChildViewById(rootView, id);
      if (repeatInput == null) {
        break missingId;
      }

      id = ViewIds.formLayout;
      FrameLayout formLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ViewIds.eyeIcon;
      ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = ViewIds.clearIcon;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The view stored as loadingView is looked up under the passwordLoading id.
      id = ViewIds.passwordLoading;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The view stored as titleText is looked up under the passwordTitle id, and hintText is
      // looked up under passwordHint.
      id = ViewIds.passwordTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.passwordHint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.tipText;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.counterText;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.linkText;
      TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups returned non-null views. The root
      // itself is not looked up but cast, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new PasswordDialogBinding((FrameLayout) rootView, confirmButton, passwordInput,
          repeatInput, formLayout, eyeIcon, clearIcon, loadingView, contentLayout, headerLayout,
          titleText, hintText, errorText, tipText, counterText, linkText);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // missing errorText view after the first eleven were found reports the errorText id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the fields of the prompt dialog layout for the data binding library: a root
 * ConstraintLayout, a button, an image and two text views. The concrete subclass fills them from
 * its mapped view array. bind attaches to an already inflated view through ViewDataBinding.bind,
 * using the layout id.
 */
package com.core.uikit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button ivAvatarProfile;

  @NonNull
  public final TextView promptMessageText;

  @NonNull
  public final ImageView promptMsgText;

  @NonNull
  public final TextView promptTitleText;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass shown
   * passes 0.
   */
  public DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, Button ivAvatarProfile, TextView promptMessageText,
      ImageView promptMsgText, TextView promptTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivAvatarProfile = ivAvatarProfile;
    this.promptMessageText = promptMessageText;
    this.promptMsgText = promptMsgText;
    this.promptTitleText = promptTitleText;
  }

  @Deprecated
  @NonNull
  public static DialogPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library builds for LayoutRes.dialogPrompt from this view, cast to
    // this type.
    return (DialogPromptBinding) ViewDataBinding.bind(component, view, LayoutRes.dialogPrompt);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which can be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Declares the typed view fields of a data-binding layout with an avatar, a wave view, two images
 * and two texts. Being abstract, it only stores the views passed to its constructor, and a
 * subclass must supply the rest of the binding.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitWaveView;
import com.core.uikit.view.room.UiKitAvatarView;

public abstract class WaveAvatarBinding extends ViewDataBinding {
  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final UiKitWaveView wave;

  public WaveAvatarBinding(Object bindingComponent, View rootView, int localFieldCount,
      ConstraintLayout root, ImageView image1, ImageView image2, UiKitAvatarView avatar,
      UiKitWaveView wave, TextView text1, TextView text2) {
    // The first three arguments go to ViewDataBinding. The constructor takes the views in a
    // different order from the fields, so the same-type pairs image1/image2 and text1/text2 must
    // not be swapped by callers.
    super(bindingComponent, rootView, localFieldCount);
    this.root = root;
    this.image1 = image1;
    this.image2 = image2;
    this.avatar = avatar;
    this.wave = wave;
    this.text1 = text1;
    this.text2 = text2;
  }
}

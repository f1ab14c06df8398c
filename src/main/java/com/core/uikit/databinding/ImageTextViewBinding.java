/*
 * Binds a LinearLayout root and finds its icon and label children by id. If a child is missing, it
 * throws NullPointerException naming the first id it could not find. container and root refer to
 * the same view.
 */
package com.core.uikit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.BeautyLevelId;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelView;

  public ImageTextViewBinding(@NonNull LinearLayout root, @NonNull ImageView iconView,
      @NonNull LinearLayout container, @NonNull TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.container = container;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing id;
    // only a successful pass returns from inside it.
    missingId: {
      id = BeautyLevelId.item_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = BeautyLevelId.item_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ImageTextViewBinding((LinearLayout) rootView, iconView, container, labelView);
    }
    // Reached only through a break, and turns the id that was not found into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

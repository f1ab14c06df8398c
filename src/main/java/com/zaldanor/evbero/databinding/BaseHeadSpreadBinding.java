/*
 * Holds typed references to a layout's root ConstraintLayout, its UikitHeadSpreadView and two
 * TextViews for a data-binding class built on it; the constructor sets them once and they are
 * final.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UikitHeadSpreadView;

public abstract class BaseHeadSpreadBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UikitHeadSpreadView headSpread;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  public BaseHeadSpreadBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout root0, UikitHeadSpreadView headSpread, TextView idText, TextView nameText) {
    // The View passed as root goes to ViewDataBinding, while root0 is the ConstraintLayout kept in
    // the root field.
    super(bindingComponent, root, localFieldCount);
    this.root = root0;
    this.headSpread = headSpread;
    this.idText = idText;
    this.nameText = nameText;
  }
}

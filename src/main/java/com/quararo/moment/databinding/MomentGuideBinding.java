/*
 * Looks up four required child views of an already inflated root and wraps them in an immutable
 * holder; getRoot hands back that same root.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitSVGAImageView;
import com.ixlazo.R;

/**
 * View binding of the moment guide (moment_guide): the hint text, the arrow that points at the moments tab, the box
 * under it and its live-status animation. Callers inflate the layout into their view and pass that view to bind.
 */
public final class MomentGuideBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View clBottom;

  @NonNull
  public final UiKitSVGAImageView svgLive;

  private MomentGuideBinding(@NonNull View rootView, @NonNull TextView stateText, @NonNull ImageView ivArrow,
      @NonNull View clBottom, @NonNull UiKitSVGAImageView svgLive) {
    this.rootView = rootView;
    this.stateText = stateText;
    this.ivArrow = ivArrow;
    this.clBottom = clBottom;
    this.svgLive = svgLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGuideBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labelled block on null, and only when all four are found does
    // the method return. Otherwise execution falls through to the exception below. Example: if
    // iv_arrow is absent, id is R.id.iv_arrow when the break happens.
    missingId: {
      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.svg_live;
      UiKitSVGAImageView svgLive = ViewBindings.findChildViewById(rootView, id);
      if (svgLive == null) {
        break missingId;
      }

      return new MomentGuideBinding(rootView, stateText, ivArrow, clBottom, svgLive);
    }
    // Turns the numeric id into its resource name, so the exception message says which view is
    // absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

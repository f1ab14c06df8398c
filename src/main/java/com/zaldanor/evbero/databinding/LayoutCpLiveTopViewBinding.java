/*
 * Binds a live-room header holding a banner with its indicator, a box layout, a barrage view, an
 * info area and an audience view. bind looks up nine required child views by id, in a fixed order,
 * inside a labeled block. It builds the binding once all nine are found, or leaves the block at
 * the first view that is missing. After the block, the last recorded id is turned into a resource
 * name and thrown in a NullPointerException. getRoot returns the view that was passed to bind.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import com.zaldanor.evbero.cp.view.CpBoxLayout;
import com.zaldanor.evbero.view.LiveRoomBarrageView;
import com.zaldanor.evbero.view.LiveRoomTopAudienceView;
import com.zaldanor.evbero.view.banner.LiveBanner;
import com.youth.banner.indicator.CircleIndicator;

public final class LayoutCpLiveTopViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveBanner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final CpBoxLayout cpBoxLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LiveRoomBarrageView barrageView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LiveRoomTopAudienceView topAudienceView;

  public LayoutCpLiveTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull LiveBanner banner,
      @NonNull CircleIndicator indicator, @NonNull CpBoxLayout cpBoxLayout,
      @NonNull FrameLayout frameLayout, @NonNull LiveRoomBarrageView barrageView,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText, @NonNull TextView idText,
      @NonNull LiveRoomTopAudienceView topAudienceView) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.cpBoxLayout = cpBoxLayout;
    this.frameLayout = frameLayout;
    this.barrageView = barrageView;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.topAudienceView = topAudienceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpLiveTopViewBinding bind(@NonNull View view) {
    int id;
    // id is assigned before every lookup, so on a break it holds the missing view's id; e.g. if
    // banner and indicator are found but cpBoxLayout is not, id is ViewIds.cpBoxLayout when the
    // message is built.
    missingId: {
      id = ViewIds.banner;
      // findChildViewById is generic, so its result is cast to the declared type; a view that has
      // this id but a different class throws a ClassCastException here.
      LiveBanner banner = ViewBindings.findChildViewById(view, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(view, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.cpBoxLayout;
      CpBoxLayout cpBoxLayout = ViewBindings.findChildViewById(view, id);
      if (cpBoxLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.barrageView;
      LiveRoomBarrageView barrageView = ViewBindings.findChildViewById(view, id);
      if (barrageView == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.idText;
      TextView idText = ViewBindings.findChildViewById(view, id);
      if (idText == null) {
        break missingId;
      }

      id = ViewIds.topAudienceView;
      LiveRoomTopAudienceView topAudienceView = ViewBindings.findChildViewById(view, id);
      if (topAudienceView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; view itself must also be a ConstraintLayout,
      // or this cast throws.
      return new LayoutCpLiveTopViewBinding((ConstraintLayout) view, banner, indicator, cpBoxLayout,
          frameLayout, barrageView, infoLayout, nameText, idText, topAudienceView);
    }
    // Only a missing view reaches this line, because the success path returns from inside the
    // block.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

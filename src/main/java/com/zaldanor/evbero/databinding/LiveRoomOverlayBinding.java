/*
 * Binding for the live room overlay layout. inflate builds the layout detached, optionally adds it
 * to parent, and passes it to bind. bind looks up ten child views by id in a fixed order and casts
 * the root to ConstraintLayout. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id, so every field of a returned binding refers to a found
 * view. The root ConstraintLayout is stored twice, as rootView and as containerLayout.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class LiveRoomOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final UiKitSVGAImageView effectView0;

  @NonNull
  public final UiKitSVGAImageView effectView1;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView0;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ViewStub stubView0;

  @NonNull
  public final ViewStub stubView1;

  /**
   * Constructor order differs from field order: contentLayout and effectView0 come before the
   * image views, and containerLayout comes after avatarView. Swapping two arguments of the same
   * type would compile but bind the wrong view.
   */
  public LiveRoomOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull UiKitSVGAImageView effectView0,
      @NonNull Guideline guideline, @NonNull ImageView iconView0, @NonNull ImageView iconView1,
      @NonNull UiKitAvatarView avatarView, @NonNull ConstraintLayout containerLayout,
      @NonNull UiKitSVGAImageView effectView1, @NonNull TextView nameView,
      @NonNull ViewStub stubView0, @NonNull ViewStub stubView1) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.effectView0 = effectView0;
    this.effectView1 = effectView1;
    this.guideline = guideline;
    this.iconView0 = iconView0;
    this.iconView1 = iconView1;
    this.nameView = nameView;
    this.stubView0 = stubView0;
    this.stubView1 = stubView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.liveRoomOverlay, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the missing view's
    // id, which getResourceName turns into the message text.
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.effectSvga;
      UiKitSVGAImageView effectView0 = ViewBindings.findChildViewById(rootView, id);
      if (effectView0 == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ImageView iconView0 = ViewBindings.findChildViewById(rootView, id);
      if (iconView0 == null) {
        break missingId;
      }

      id = ViewIds.frameImage;
      ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This cast comes after six lookups and before the remaining four. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once those first six views
      // were found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ViewIds.decorSvga;
      UiKitSVGAImageView effectView1 = ViewBindings.findChildViewById(rootView, id);
      if (effectView1 == null) {
        break missingId;
      }

      id = ViewIds.marqueeText;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.infoStub;
      // Both ViewStub references are resolved at bind time by the stubs' own ids. Once a stub is
      // inflated it is removed from its parent, so its field then points to a view no longer in
      // the hierarchy.
      ViewStub stubView0 = ViewBindings.findChildViewById(rootView, id);
      if (stubView0 == null) {
        break missingId;
      }

      id = ViewIds.extraStub;
      ViewStub stubView1 = ViewBindings.findChildViewById(rootView, id);
      if (stubView1 == null) {
        break missingId;
      }

      return new LiveRoomOverlayBinding(containerLayout, contentLayout, effectView0, guideline,
          iconView0, iconView1, avatarView, containerLayout, effectView1, nameView, stubView0,
          stubView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

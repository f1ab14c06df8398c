/*
 * Builds the view-holder binding for a user card layout that has no data variables. The first
 * constructor maps the tagged views into a ten-slot array. The second constructor casts each slot
 * and hands the views to UserCardBinding, keeping the CardView root itself. dirtyFlags, guarded by
 * the instance lock, only records whether executeBindings has run since the last invalidateAll.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public class UserCardBindingImpl extends UserCardBinding {

  /**
   * Null because the card includes no other layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fills indices 1 to 9; index 0 is left for the CardView root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.contentLayout, 1);
    sViewsWithIds.put(ViewIds.avatarImage, 2);
    sViewsWithIds.put(ViewIds.frameLayout, 3);
    sViewsWithIds.put(ViewIds.coverImage, 4);
    sViewsWithIds.put(ViewIds.statusText, 5);
    sViewsWithIds.put(ViewIds.divider, 6);
    sViewsWithIds.put(ViewIds.subtitleText, 7);
    sViewsWithIds.put(ViewIds.titleText, 8);
    sViewsWithIds.put(ViewIds.giftSvga, 9);
  }

  // views
  @NonNull
  public final CardView rootCard;

  /**
   * Nonzero from the start, so a rebind is pending until executeBindings clears it to 0.
   */
  public long dirtyFlags = -1;

  public UserCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the root slot plus the nine mapped ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public UserCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow UserCardBinding's parameter order rather than the index order. For example,
    // coverImage maps to 4, so bindings[4] is passed first, cast to ImageView.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ConstraintLayout) bindings[1],
        (ShapeableImageView) bindings[2], (StateTextView) bindings[5],
        (UiKitSVGAImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[7],
        (View) bindings[6], (FrameLayout) bindings[3]);
    // Slot 0 holds the root, which must be a CardView for this cast to succeed.
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the requested rebind never sees an unassigned field.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // With no variables, executing only clears the pending state.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

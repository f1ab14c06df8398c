/*
 * Builds the view-holder binding for a profile header layout that has no data variables. The first
 * constructor has ViewDataBinding.mapBindings collect the tagged views into an array. The second
 * constructor casts each slot to its widget type and hands them to ProfileHeaderBinding.
 * dirtyFlags is the only state; it is guarded by the instance lock and is cleared by
 * executeBindings without writing to any view.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.LinearGradientTextView;
import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public class GradientProfileBindingImpl extends ProfileHeaderBinding {

  /**
   * Null because the layout includes no other layouts. It is passed to mapBindings as it is.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds only indices 1 to 13, because index 0 is kept for the root view.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.avatarImage, 1);
    sViewsWithIds.put(ViewIds.headerNameText, 2);
    sViewsWithIds.put(ViewIds.headerLayout, 3);
    sViewsWithIds.put(ViewIds.giftSvga, 4);
    sViewsWithIds.put(ViewIds.headerInfoText, 5);
    sViewsWithIds.put(ViewIds.divider, 6);
    sViewsWithIds.put(ViewIds.headerGradientText, 7);
    sViewsWithIds.put(ViewIds.headerTagText, 8);
    sViewsWithIds.put(ViewIds.headerLabelText, 9);
    sViewsWithIds.put(ViewIds.headerDescText, 10);
    sViewsWithIds.put(ViewIds.headerIcon, 11);
    sViewsWithIds.put(ViewIds.headerSubText, 12);
    sViewsWithIds.put(ViewIds.headerBadge, 13);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout4;

  /**
   * Starts at -1, so hasPendingBindings is already true during construction. invalidateAll sets it
   * to 1 and executeBindings sets it to 0.
   */
  public long dirtyFlags = -1;

  public GradientProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the root slot plus the 13 mapped ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public GradientProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments must follow ProfileHeaderBinding's parameter order. Each index comes from
    // sViewsWithIds; for example, headerLayout maps to 3, so bindings[3] is cast to
    // StateConstraintLayout. The local field count of 0 means nothing is observed.
    super(bindingComponent, root, 0, (StateConstraintLayout) bindings[3],
        (ImageView) bindings[11], (ImageView) bindings[13], (LinearGradientTextView) bindings[7],
        (ShapeableImageView) bindings[1], (UiKitSVGAImageView) bindings[4],
        (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[5],
        (TextView) bindings[9], (TextView) bindings[8], (UiKitResTextView) bindings[10],
        (View) bindings[6]);
    // mapBindings places the root view at index 0.
    this.rootLayout4 = (ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    // Stores this binding on the root so it can later be looked up from the view.
    setRootTag(root);
    // Runs last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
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
    // Called outside the lock, after the flag is set.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

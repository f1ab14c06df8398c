/*
 * Concrete binding for a fourteen-slot layout: the root plus thirteen views found by ID. It maps
 * the view tree once and hands each slot, by position, to the LiveRoomBinding constructor. It then
 * registers itself on the root and schedules a first pass. With no variables and no observable
 * fields, a pass only clears dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class LivePreviewViewModel extends LiveRoomBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is the root, which mapBindings
   * fills from the root's layout tag rather than from this table.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(ViewIds.image, 1);
      sViewsWithIds.put(ViewIds.guideline, 2);
      sViewsWithIds.put(ViewIds.badge, 3);
      sViewsWithIds.put(ViewIds.statusText, 4);
      sViewsWithIds.put(ViewIds.bannerView, 5);
      sViewsWithIds.put(ViewIds.avatarImage, 6);
      sViewsWithIds.put(ViewIds.timeText, 7);
      sViewsWithIds.put(ViewIds.liveNameText, 8);
      sViewsWithIds.put(ViewIds.liveCountText, 9);
      sViewsWithIds.put(ViewIds.backButton, 10);
      sViewsWithIds.put(ViewIds.effectView, 11);
      sViewsWithIds.put(ViewIds.coverImage, 12);
      sViewsWithIds.put(ViewIds.loadingView, 13);
  }

  public LivePreviewViewModel(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 14 slots, indices 0 through 13. An ID absent from the inflated tree leaves its slot null.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public LivePreviewViewModel(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are matched to parameters by position only. A view of another class at a slot throws
      // ClassCastException while the binding is built.
      super(bindingComponent, root, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (androidx.constraintlayout.widget.Guideline) bindings[2]
          , (android.widget.ImageView) bindings[1]
          , (android.widget.ImageButton) bindings[10]
          , (android.widget.ImageView) bindings[12]
          , (android.widget.ImageView) bindings[3]
          , (com.core.uikit.view.UiKitLoadingView) bindings[13]
          , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
          , (com.core.uikit.view.UiKitSVGAImageView) bindings[11]
          , (com.core.uikit.view.UiKitSVGAImageView) bindings[5]
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[9]
          , (android.widget.TextView) bindings[4]
          );
      // Clears the layout tag on the root field inherited from the superclass. setRootTag then
      // attaches this binding to the view, so DataBindingUtil can find it from there.
      this.root.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Reads 0 while the superclass constructor runs, then -1 from this initializer, then 0x1 after
   * the constructor's invalidateAll. A new binding therefore reports pending work until
   * executeBindings stores 0.
   */
  public long dirtyFlags = -1;

  @Override
  public void executeBindings() {
      // Nothing is bound in this layout; the pass only clears the flags.
      synchronized(this) {
              dirtyFlags = 0;
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every ID is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Data binding for a beauty panel layout that maps eight child views into a LiveStreamBinding base
 * but binds no variables or observables. The first constructor has ViewDataBinding.mapBindings
 * gather nine views into an array: slot 0 plus the eight slots listed in sViewsWithIds. The second
 * constructor casts each slot to its view type. executeBindings only clears mDirtyFlags, so a
 * rebind requested by invalidateAll just marks the binding clean.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class BeautyPanelBinding extends LiveStreamBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array handed to the second constructor; a slot number
   * here must match the cast applied to objs at that index.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.previewContainer, 1);
    sViewsWithIds.put(ViewIds.secondaryStateText, 2);
    sViewsWithIds.put(ViewIds.panelImage, 3);
    sViewsWithIds.put(ViewIds.panelButton, 4);
    sViewsWithIds.put(ViewIds.primaryStateText, 5);
    sViewsWithIds.put(ViewIds.dividerView, 6);
    sViewsWithIds.put(ViewIds.beautyControlView, 7);
    sViewsWithIds.put(ViewIds.loadingView, 8);
  }

  /**
   * Starts as -1 so hasPendingBindings reports true until the first executeBindings run sets it to
   * 0.
   */
  public long mDirtyFlags = -1L;

  public BeautyPanelBinding(androidx.databinding.DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public BeautyPanelBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
    super(component, view, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) objs[0]
        , (android.widget.FrameLayout) objs[1]
        , (com.core.uikit.view.makeup.view.FuBeautyControlView) objs[7]
        , (android.widget.ImageButton) objs[4]
        , (android.widget.ImageView) objs[3]
        , (com.core.uikit.view.UiKitLoadingView) objs[8]
        , (com.core.uikit.view.stateview.StateTextView) objs[5]
        , (com.core.uikit.view.stateview.StateTextView) objs[2]
        , (android.view.View) objs[6]
        );
    this.rootLayout.setTag(null);
    // Associates the root view with this binding before invalidateAll schedules the first rebind.
    setRootTag(view);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

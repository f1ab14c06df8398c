/*
 * Concrete state banner binding: mapBindings fills a seven-slot array with the root at 0 and the
 * six views from sViewsWithIds at 1 to 6. The three-argument constructor then casts them into
 * StateBannerBinding by position. After that it only tracks, in dirtyFlags under the object's
 * lock, whether a rebind is pending. No variables or observable fields are bound.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.moment.ViewIds;

public class StateBannerBindingImpl extends StateBannerBinding {

  /**
   * Null means there are no included layouts to bind.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 0 is left for the root, which becomes stateLayout; the six ids at 1 to 6 give the slot
    // count of 7 below.
    sViewsWithIds.put(ViewIds.bannerSubtitleText, 1);
    sViewsWithIds.put(ViewIds.bannerTitleText, 2);
    sViewsWithIds.put(ViewIds.bannerAvatarImage, 3);
    sViewsWithIds.put(ViewIds.bannerImageLeft, 4);
    sViewsWithIds.put(ViewIds.bannerImageRight, 5);
    sViewsWithIds.put(ViewIds.bannerBadgeImage, 6);
  }

  /**
   * Starts with every bit set, but invalidateAll in the constructor sets it to 1.
   */
  public long dirtyFlags = -1L;

  public StateBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public StateBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, the second view parameter is imageLeft, so it takes bindings[4], the slot given
    // to ViewIds.bannerImageLeft. The leading 0 means no observable fields.
    super(bindingComponent, root, 0
      , (com.core.uikit.view.stateview.StateConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
    );
    // stateLayout is bindings[0], the root, so this resets the root's tag after mapping.
    this.stateLayout.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, so hasPendingBindings returns true until that runs.
    invalidateAll();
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
      // Sets bit 0, the only flag; the rebind request runs outside the lock.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // No variable id is recognised, so none is reported as set.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Change notifications never mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all that binding does here, since no view depends on data.
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Binds a refresh-list layout whose four id'd views, plus the root, are gathered by mapBindings
 * into a five-slot array and handed to RefreshListBinding. No variables or observable fields are
 * bound, so the dirty flag only records whether invalidateAll has run since the last
 * executeBindings.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

import res.ViewIds;

public class RefreshListBindingImpl extends RefreshListBinding {

  /**
   * Null because the layout includes no other binding layouts, and mapBindings receives it that
   * way.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // These are slots 1 to 4. Slot 0 is the root, which mapBindings fills from the root's tag
    // rather than by id, so the array size is 5.
    sViewsWithIds.put(ViewIds.refreshLayout, 1);
    sViewsWithIds.put(ViewIds.stateContainer, 2);
    sViewsWithIds.put(ViewIds.recyclerView, 3);
    sViewsWithIds.put(ViewIds.loadingView, 4);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, which has all bits set. The constructor's invalidateAll then overwrites it with
   * 1.
   */
  public long dirtyFlags = -1;

  public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the view type the superclass expects. A view of another type at that id
    // throws ClassCastException here.
    super(bindingComponent, root, 0, (UiKitLoadingView) bindings[4],
        (UiKitRefreshLayout) bindings[1], (RecyclerView) bindings[3],
        (MultiStateContainer) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This call comes last so that the rebind it schedules finds every field already assigned.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to write to any view, so this only clears the flag and lets
      // hasPendingBindings report false.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

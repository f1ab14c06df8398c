/*
 * Holds the views of a refresh-list layout for data binding, with no variables to bind.
 * mapBindings fills an array using the id map. The second constructor casts those slots into the
 * parent class's view fields, tags the root with this binding and marks everything dirty.
 * mDirtyFlags then drives hasPendingBindings until executeBindings clears it.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class RefreshListBinding extends BaseRefreshListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers match the casts below: 1 refreshLayout, 2 stateContainer, 3 recyclerView, 4
   * bottomSpacer, while slot 0 is cast to the ConstraintLayout root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.refreshLayout, 1);
    sViewsWithIds.put(ViewIds.stateContainer, 2);
    sViewsWithIds.put(ViewIds.recyclerView, 3);
    sViewsWithIds.put(ViewIds.bottomSpacer, 4);
  }

  public long mDirtyFlags = -1L;

  public RefreshListBinding(androidx.databinding.DataBindingComponent component, View view) {
    // Five slots: slot 0 plus the four mapped ids.
    this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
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

  public RefreshListBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
    // Slots are passed in the parent's parameter order, so slot 3 comes before slot 2.
    super(component, view, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) objs[0]
        , (com.core.uikit.view.UiKitRefreshLayout) objs[1]
        , (androidx.recyclerview.widget.RecyclerView) objs[3]
        , (com.core.uikit.view.statepage.MultiStateContainer) objs[2]
        , (android.view.View) objs[4]
        );
    this.root.setTag(null);
    setRootTag(view);
    // Sets the flags to 1, so hasPendingBindings reports true until the first executeBindings sets
    // them to 0.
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

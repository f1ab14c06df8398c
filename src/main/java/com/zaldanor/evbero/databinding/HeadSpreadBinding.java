/*
 * Binds the head-spread layout. Three ids map to slots 1 to 3, mapBindings fills a four-slot
 * array, and the array constructor passes slot 0 as the ConstraintLayout root, plus the other
 * slots, to BaseHeadSpreadBinding. The dirty flags only mark whether a rebind is pending.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class HeadSpreadBinding extends BaseHeadSpreadBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.headSpread, 1);
    sViewsWithIds.put(ViewIds.secondaryText, 2);
    sViewsWithIds.put(ViewIds.primaryText, 3);
  }

  public long mDirtyFlags = -1L;

  public HeadSpreadBinding(androidx.databinding.DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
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

  public HeadSpreadBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
    // Slots go to the superclass in the order 0, 1, 3, 2, so the primaryText view (slot 3) comes
    // before the secondaryText view (slot 2) in its argument list.
    super(component, view, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) objs[0]
        , (com.core.uikit.view.UikitHeadSpreadView) objs[1]
        , (android.widget.TextView) objs[3]
        , (android.widget.TextView) objs[2]
        );
    this.root.setTag(null);
    setRootTag(view);
    // Sets the flags to 1 and requests a rebind; executeBindings later clears them back to 0.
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

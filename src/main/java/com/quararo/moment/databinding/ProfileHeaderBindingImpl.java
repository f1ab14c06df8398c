/*
 * Builds the profile header binding from an inflated root. mapBindings fills an eleven-slot array
 * by the id table, the second constructor casts the slots into the parent's parameters, and the
 * dirty-flag methods share one long under this object's lock. executeBindings has no expressions
 * to evaluate and only resets that long.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.moment.ViewIds;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids and field names differ. For example, the view with id priceText sits at slot 2 and
    // becomes descText, and searchInput at slot 9 becomes titleText.
    sViewsWithIds.put(ViewIds.headerLayout, 1);
    sViewsWithIds.put(ViewIds.priceText, 2);
    sViewsWithIds.put(ViewIds.imageBadge, 3);
    sViewsWithIds.put(ViewIds.tagText, 4);
    sViewsWithIds.put(ViewIds.refreshLayout, 5);
    sViewsWithIds.put(ViewIds.recyclerView, 6);
    sViewsWithIds.put(ViewIds.contentLayout, 7);
    sViewsWithIds.put(ViewIds.avatarView, 8);
    sViewsWithIds.put(ViewIds.searchInput, 9);
    sViewsWithIds.put(ViewIds.loadingView, 10);
  }

  public long dirtyFlags = -1L;

  public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 11 is the highest index in the table, 10, plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes bodyLayout, which is why the tag is cleared through that field
    // below.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
      , (android.widget.ImageView) bindings[3]
      , (com.core.uikit.view.UiKitLoadingView) bindings[10]
      , (com.core.uikit.view.UiKitRefreshLayout) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
    );
    this.bodyLayout.setTag(null);
    setRootTag(root);
    // Called last, so a rebind is requested only after every field is set.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

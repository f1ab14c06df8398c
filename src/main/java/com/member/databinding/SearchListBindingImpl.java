/*
 * Builds the search list binding with the data binding runtime. The static table gives six child
 * ids slots 1 to 6, and mapBindings fills a seven-slot array whose slot 0 is the root. The
 * array-taking constructor casts each slot into the superclass fields, tags the root and marks the
 * binding dirty. There are no variables, so setVariable and onFieldChange reject every call, and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

import app.ids.ViewIds;

public class SearchListBindingImpl extends SearchListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.searchInput, 1);
    sViewsWithIds.put(ViewIds.clearButton, 2);
    sViewsWithIds.put(ViewIds.emptyText, 3);
    sViewsWithIds.put(ViewIds.refreshLayout, 4);
    sViewsWithIds.put(ViewIds.stateContainer, 5);
    sViewsWithIds.put(ViewIds.listView, 6);
  }
  /**
   * Starts at -1, with all bits set, so hasPendingBindings is true until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1;

  public SearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 is one root slot plus the six entries in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public SearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order. Slot 0, the root, becomes contentLayout, and slot
    // 3, emptyText, is passed last. Changing the sViewsWithIds numbers means changing these
    // indices to match.
    super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2],
        (UiKitRefreshLayout) bindings[4], (ConstraintLayout) bindings[0], (RecyclerView) bindings[6],
        (MultiStateContainer) bindings[5], (TextView) bindings[3]
        );
    // contentLayout is the root view from slot 0, so this clears the root's tag before setRootTag
    // tags it with this binding.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, whether it is the initial -1 or the 0x1 set by
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

/*
 * Concrete data binding for the room list layout. mapBindings fills an 11-slot array with the
 * tagged root at 0 and the id-matched views at the indices in viewIdMap. The array constructor
 * casts those slots into RoomListBaseBinding's fields. With no variables declared, rebinding only
 * moves dirtyFlags between 1 and 0.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class RoomListBinding extends RoomListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  // view id -> index in the bindings array
  static {
      viewIdMap.put(ViewIds.headerLayout, 1);
      viewIdMap.put(ViewIds.avatarImage, 2);
      viewIdMap.put(ViewIds.timeText, 3);
      viewIdMap.put(ViewIds.dotView, 4);
      viewIdMap.put(ViewIds.recyclerView, 5);
      viewIdMap.put(ViewIds.stateText, 6);
      viewIdMap.put(ViewIds.iconImage, 7);
      viewIdMap.put(ViewIds.nameText, 8);
      viewIdMap.put(ViewIds.contentGroup, 9);
      viewIdMap.put(ViewIds.loadingView, 10);
  }

  public RoomListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
  }
  /**
   * Slots are read in base-constructor order. bindings[0] becomes contentLayout, headerLayout at 1
   * becomes layoutView, loadingView at 10 becomes refreshView, and dotView at 4 is passed last.
   */
  public RoomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.core.uikit.view.UiKitLoadingView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    // contentLayout is the root taken from slot 0. Its tag is cleared before setRootTag stores
    // this binding on root.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  /**
   * All bits are set from the initializer until the constructor's invalidateAll writes 1, so
   * hasPendingBindings stays true until executeBindings writes 0.
   */
  public long dirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

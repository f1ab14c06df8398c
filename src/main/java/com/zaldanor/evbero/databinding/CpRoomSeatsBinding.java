/*
 * Concrete binding for the seat layout that locates its views by id and hands them to
 * CpRoomSeatsBaseBinding. The first constructor asks mapBindings to fill a 12-slot array, using
 * viewIdMap to place each id-matched view at its index and putting the tagged root at slot 0. The
 * array constructor then casts those slots into fields. No variables are declared, so
 * executeBindings only clears dirtyFlags.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class CpRoomSeatsBinding extends CpRoomSeatsBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Indices 1 to 11 must stay distinct and below the 12 passed to mapBindings. The casts in the
   * array constructor read these same indices, so renumbering an entry means changing both places.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  // view id -> index in the bindings array
  static {
      viewIdMap.put(ViewIds.seat3Item, 1);
      viewIdMap.put(ViewIds.wtyyText, 2);
      viewIdMap.put(ViewIds.seat6Item, 3);
      viewIdMap.put(ViewIds.seat5Item, 4);
      viewIdMap.put(ViewIds.seat2Item, 5);
      viewIdMap.put(ViewIds.seat1Item, 6);
      viewIdMap.put(ViewIds.seat4Item, 7);
      viewIdMap.put(ViewIds.rightSeatLayout, 8);
      viewIdMap.put(ViewIds.xzfjText, 9);
      viewIdMap.put(ViewIds.leftSeatLayout, 10);
      viewIdMap.put(ViewIds.zqyzText, 11);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CpRoomSeatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }
  /**
   * Arguments follow the base constructor's order, not index order. For example, leftSeatLayout at
   * index 10 becomes layoutLeftView, seat1Item at 6 becomes seat1View, and seat3Item at 1 becomes
   * seat3View.
   */
  public CpRoomSeatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[6]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[5]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[1]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[7]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[4]
        , (com.zaldanor.evbero.cp.view.CpRoomSeatItemView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root layout's tag is cleared once mapping is done, and setRootTag then records this
    // binding on root.
    this.rootLayout.setTag(null);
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
   * Holds all ones from its initializer until the constructor's invalidateAll writes 1, so
   * hasPendingBindings reports true until executeBindings writes 0.
   */
  public long dirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Concrete binding for the itemCard layout that resolves its views by id in one tree walk and
 * holds no variables or expressions. The static id-to-slot table drives
 * ViewDataBinding.mapBindings. The array-taking constructor unpacks that array into the superclass
 * fields. The dirty flag only records whether a rebind has run since the last invalidation.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ItemCardBindingImpl extends ItemCardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 8; slot 0 is read as the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.imageSixth, 1);
    sViewsWithIds.put(ViewIds.textSecond, 2);
    sViewsWithIds.put(ViewIds.actionText, 3);
    sViewsWithIds.put(ViewIds.imageFirst, 4);
    sViewsWithIds.put(ViewIds.imageSecond, 5);
    sViewsWithIds.put(ViewIds.imageThird, 6);
    sViewsWithIds.put(ViewIds.imageFourth, 7);
    sViewsWithIds.put(ViewIds.imageFifth, 8);
  }
  @NonNull
  public final LinearLayout wrapperLayout;
  /**
   * Starts at -1, which is nonzero, so the binding reports pending work even before the
   * constructor's invalidateAll.
   */
  public long mDirtyFlags = -1;

  public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 9 is root slot 0 plus the eight mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass parameter order, not slot order. For example, slot 3,
    // found from the actionText id, becomes textFirst, and slot 1 becomes imageSixth.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
        (ImageView) bindings[7], (ImageView) bindings[8], (TextView) bindings[3], 
        (TextView) bindings[2], (ImageView) bindings[1]
        );
    this.wrapperLayout = (LinearLayout) bindings[0];
    this.wrapperLayout.setTag(null);
    // Stores this binding on the root view so it can be found from that view again.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, which later runs executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a rebind only clears the flag, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

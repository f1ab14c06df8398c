/*
 * Concrete TitleBarPageBinding that maps nine child views by id and keeps the root
 * ConstraintLayout in its own field. The two-argument constructor walks the tree. The
 * three-argument one hands the views to the parent in the parent's parameter order, clears the
 * root's tag, registers the binding on the root and requests a rebind. After that, the dirty flag
 * only records whether the pending pass has run, since no variables or observables exist.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class TitleBarBinding extends TitleBarPageBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The constructor reads every slot from 1 to 9; an id missing from the layout leaves its slot
   * null.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(ViewIds.titleBar, 1);
      sViewsWithIds.put(ViewIds.titleBarText, 2);
      sViewsWithIds.put(ViewIds.contentLayout, 3);
      sViewsWithIds.put(ViewIds.avatarImage, 4);
      sViewsWithIds.put(ViewIds.nameText, 5);
      sViewsWithIds.put(ViewIds.infoText, 6);
      sViewsWithIds.put(ViewIds.detailText, 7);
      sViewsWithIds.put(ViewIds.extraInfoText, 8);
      sViewsWithIds.put(ViewIds.stateButton, 9);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: the root at 0 and the nine mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent takes the views in its own order, so slots go 3, 4, 1, 2, 6, 9, 5, 7, 8. For
      // example, the state button at slot 9 is passed sixth, as a StateTextView.
      super(bindingComponent, root, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
          , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
          , (com.core.uikit.view.UiKitTitleBar) bindings[1]
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[6]
          , (com.core.uikit.view.stateview.StateTextView) bindings[9]
          , (android.widget.TextView) bindings[5]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[8]
          );
      // The root at slot 0 is kept in this class's own field rather than passed to the parent.
      mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Set to -1 before the constructor body runs even though it is declared later; invalidateAll
   * then sets it to 1, and executeBindings sets it to 0.
   */
  public long dirtyFlags = -1;

  @Override
  public void executeBindings() {
      // Nothing is bound in this layout; the pass only clears the flags.
      synchronized(this) {
              dirtyFlags = 0;
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Any nonzero flag, including -1 and 1, counts as pending.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

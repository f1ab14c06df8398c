/*
 * Concrete AvatarBinding for a room item. Five child views are found by id and passed, together
 * with the root ConstraintLayout, to the parent constructor; the root is then tagged with this
 * binding and a rebind is requested. The dirty flag is the only state and shows whether an
 * executeBindings pass is still due.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class RoomHolder extends AvatarBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(ViewIds.avatar, 1);
      sViewsWithIds.put(ViewIds.nameText, 2);
      sViewsWithIds.put(ViewIds.levelText, 3);
      sViewsWithIds.put(ViewIds.badgeImage, 4);
      sViewsWithIds.put(ViewIds.coverImage, 5);
  }

  public RoomHolder(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Six slots: the root at 0 and the five mapped views at 1 to 5.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public RoomHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the parent's parameter order rather than slot order: 0, 4, 5, 1, 2, 3. So
      // the badge image at slot 4 is the first ImageView passed and the cover image at slot 5 the
      // second.
      super(bindingComponent, root, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (android.widget.ImageView) bindings[4]
          , (android.widget.ImageView) bindings[5]
          , (com.core.uikit.view.room.UiKitAvatarView) bindings[1]
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[3]
          );
      // this.root is the inherited field, not the constructor parameter of the same name.
      this.root.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Although declared after the constructor, the field is set to -1 before the constructor body
   * runs, so invalidateAll's 1 is not overwritten: -1, then 1, then 0 after executeBindings.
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

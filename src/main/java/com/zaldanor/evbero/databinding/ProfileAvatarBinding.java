/*
 * Concrete data binding for the profile avatar layout: it maps the views into a 7-slot array and
 * passes them to WaveAvatarBinding. viewIdMap fixes indices 1 to 6, and mapBindings puts the
 * tagged root at 0. The array constructor casts each slot into its constructor argument. No
 * variables are declared, so executeBindings only resets dirtyFlags.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitWaveView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.resource.ViewIds;

public class ProfileAvatarBinding extends WaveAvatarBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  // view id -> index in the bindings array
  static {
      viewIdMap.put(ViewIds.backgroundImage, 1);
      viewIdMap.put(ViewIds.waveView, 2);
      viewIdMap.put(ViewIds.avatarView, 3);
      viewIdMap.put(ViewIds.nicknameText, 4);
      viewIdMap.put(ViewIds.descText, 5);
      viewIdMap.put(ViewIds.tagImage, 6);
  }

  public ProfileAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }
  /**
   * Index 0 is the root ConstraintLayout; the rest are read out of index order. For example,
   * tagImage at index 6 is passed third and waveView at index 2 is passed fifth.
   */
  public ProfileAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (UiKitAvatarView) bindings[3]
        , (UiKitWaveView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // this.root is the field, not the root parameter. Its tag is cleared before setRootTag records
    // this binding on the root view.
    this.root.setTag(null);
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
  public long dirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

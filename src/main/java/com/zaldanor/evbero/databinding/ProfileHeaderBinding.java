/*
 * Concrete data binding for a profile header layout that maps six child ids and the root to array
 * slots and passes the views to ProfileDialogBinding. Its only state is mDirtyFlags. The
 * constructor calls invalidateAll, which sets the flag to 1 and requests a rebind; executeBindings
 * clears it to 0, and hasPendingBindings is true while it is nonzero.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class ProfileHeaderBinding extends ProfileDialogBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots must match the constructor casts: 1 is the avatar, 2 to 4 are texts, 5 is the icon and
    // 6 the button.
    sViewsWithIds.put(ViewIds.profileAvatar, 1);
    sViewsWithIds.put(ViewIds.titleText, 2);
    sViewsWithIds.put(ViewIds.subtitleText, 3);
    sViewsWithIds.put(ViewIds.detailText, 4);
    sViewsWithIds.put(ViewIds.iconImage, 5);
    sViewsWithIds.put(ViewIds.actionButton, 6);
  }

  public long mDirtyFlags = -1L;

  public ProfileHeaderBinding(androidx.databinding.DataBindingComponent component, View view) {
    // Seven slots: index 0 for the root plus the six ids mapped above.
    this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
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

  public ProfileHeaderBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
    // Arguments follow the superclass parameter order, so slots 5 and 6 are passed before slots 0
    // and 1.
    super(component, view, 0
        , (android.widget.ImageView) objs[5]
        , (android.widget.ImageButton) objs[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) objs[0]
        , (com.google.android.material.imageview.ShapeableImageView) objs[1]
        , (android.widget.TextView) objs[2]
        , (android.widget.TextView) objs[3]
        , (android.widget.TextView) objs[4]
        );
    // contentLayout is the root from slot 0; its tag is cleared before setRootTag stores this
    // binding on the view.
    this.contentLayout.setTag(null);
    setRootTag(view);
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

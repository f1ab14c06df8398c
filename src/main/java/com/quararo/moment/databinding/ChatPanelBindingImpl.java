/*
 * Concrete chat panel binding: it resolves the panel's views from the inflated tree, hands them to
 * ChatPanelBinding and then tracks whether a rebind is pending. The two-argument constructor runs
 * mapBindings over the root with 26 slots. sViewsWithIds tells it where to put each id'd view, and
 * the root goes in slot 0. The resulting array goes to the three-argument constructor, which casts
 * each slot to its type. The only mutable state is dirtyFlags, guarded by the object's monitor:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. No variables
 * or observable fields are bound, so executing bindings changes no view.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.moment.ViewIds;

public class ChatPanelBindingImpl extends ChatPanelBinding {

  /**
   * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices run from 1 to 25 with no gaps or repeats, and 0 is left for the root, which is why
    // mapBindings gets 26 slots. Adding a view needs a new index here, a larger slot count below
    // and a cast at the matching constructor position.
    sViewsWithIds.put(ViewIds.chatFooterLayout, 1);
    sViewsWithIds.put(ViewIds.chatImageCover, 2);
    sViewsWithIds.put(ViewIds.chatStatusText, 3);
    sViewsWithIds.put(ViewIds.chatActionText, 4);
    sViewsWithIds.put(ViewIds.chatBodyLayout, 5);
    sViewsWithIds.put(ViewIds.chatAvatarImage, 6);
    sViewsWithIds.put(ViewIds.chatImageIcon, 7);
    sViewsWithIds.put(ViewIds.chatCountText, 8);
    sViewsWithIds.put(ViewIds.chatSubtitleText, 9);
    sViewsWithIds.put(ViewIds.chatProgressBar, 10);
    sViewsWithIds.put(ViewIds.chatGroupTertiary, 11);
    sViewsWithIds.put(ViewIds.chatCardContainer, 12);
    sViewsWithIds.put(ViewIds.chatSearchInput, 13);
    sViewsWithIds.put(ViewIds.chatHeaderText, 14);
    sViewsWithIds.put(ViewIds.chatTitleText, 15);
    sViewsWithIds.put(ViewIds.chatSecondaryText, 16);
    sViewsWithIds.put(ViewIds.chatButtonBack, 17);
    sViewsWithIds.put(ViewIds.chatGroupPrimary, 18);
    sViewsWithIds.put(ViewIds.chatGroupSecondary, 19);
    sViewsWithIds.put(ViewIds.chatBarrier, 20);
    sViewsWithIds.put(ViewIds.chatListView, 21);
    sViewsWithIds.put(ViewIds.chatDividerView, 22);
    sViewsWithIds.put(ViewIds.chatFrameContainer, 23);
    sViewsWithIds.put(ViewIds.chatFrameOverlay, 24);
    sViewsWithIds.put(ViewIds.chatLoadingView, 25);
  }

  // Views
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  /**
   * Starts at -1, with every bit set, but the constructor's call to invalidateAll replaces it with
   * 1. A fresh binding therefore reports pending bindings until executeBindings runs.
   */
  public long dirtyFlags = -1L;

  public ChatPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count 26 covers the root's slot 0 plus the highest index in sViewsWithIds, which is
    // 25.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public ChatPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and follow ChatPanelBinding's parameter order, not its field order.
    // For example, the first view parameter is headerText, so it takes bindings[14], the slot that
    // sViewsWithIds gives to ViewIds.chatHeaderText. The 0 before the casts means there are no
    // observable fields to watch.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[14]
      , (androidx.constraintlayout.widget.Barrier) bindings[20]
      , (androidx.cardview.widget.CardView) bindings[12]
      , (android.widget.EditText) bindings[13]
      , (android.widget.FrameLayout) bindings[23]
      , (android.widget.FrameLayout) bindings[24]
      , (androidx.constraintlayout.widget.Group) bindings[18]
      , (androidx.constraintlayout.widget.Group) bindings[19]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageButton) bindings[17]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.core.uikit.view.UiKitLoadingView) bindings[25]
      , (androidx.constraintlayout.widget.Group) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[21]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.ProgressBar) bindings[10]
      , (android.view.View) bindings[22]
    );
    // Slot 0 is the layout's root, and it is kept here because the base class has no field for it.
    // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Resets the root view's tag to null once mapping has read it.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use to write
    // them, so a caller on another thread sees a consistent value.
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
      // Sets only bit 0, the single flag this binding uses. requestRebind runs after the lock is
      // released, so the lock is not held while scheduling.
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
    // Returning false means a change notification never marks this binding dirty, so an observable
    // change triggers no rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind step here: no view property depends on data, so
      // executing only ends the pending state that hasPendingBindings reports.
      this.dirtyFlags = 0;
    }
  }
}

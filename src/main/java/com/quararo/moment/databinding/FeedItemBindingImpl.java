/*
 * Concrete feed item binding: it resolves the item's views from the inflated tree and hands them
 * to FeedItemBinding by position. mapBindings fills a 35-slot array, putting the root at 0 and
 * each view listed in sViewsWithIds at its index. The three-argument constructor casts each slot,
 * and the root becomes headerLayout. dirtyFlags is the only mutable state, and it is read and
 * written under the object's lock. No variables or observable fields are bound, so executing
 * bindings only clears that flag.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.moment.ViewIds;

public class FeedItemBindingImpl extends FeedItemBinding {

  /**
   * Null means there are no included layouts and no nested bindings to create.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices 1 to 34 each appear once, and 0 is the root, so the array passed to mapBindings has
    // 35 slots. Adding a view means a new index here, a bigger slot count and a cast at the
    // matching constructor position.
    sViewsWithIds.put(ViewIds.refreshLayout, 1);
    sViewsWithIds.put(ViewIds.footerLayout, 2);
    sViewsWithIds.put(ViewIds.subtitleText, 3);
    sViewsWithIds.put(ViewIds.frameContainer, 4);
    sViewsWithIds.put(ViewIds.secondaryRecyclerView, 5);
    sViewsWithIds.put(ViewIds.cardView, 6);
    sViewsWithIds.put(ViewIds.videoPlayer, 7);
    sViewsWithIds.put(ViewIds.bottomView, 8);
    sViewsWithIds.put(ViewIds.descText, 9);
    sViewsWithIds.put(ViewIds.imageRight, 10);
    sViewsWithIds.put(ViewIds.svgaImage, 11);
    sViewsWithIds.put(ViewIds.nameText, 12);
    sViewsWithIds.put(ViewIds.imageLeft, 13);
    sViewsWithIds.put(ViewIds.titleText, 14);
    sViewsWithIds.put(ViewIds.imageMore, 15);
    sViewsWithIds.put(ViewIds.priceText, 16);
    sViewsWithIds.put(ViewIds.imageBadge, 17);
    sViewsWithIds.put(ViewIds.tagText, 18);
    sViewsWithIds.put(ViewIds.recyclerView, 19);
    sViewsWithIds.put(ViewIds.overlayView, 20);
    sViewsWithIds.put(ViewIds.contentLayout, 21);
    sViewsWithIds.put(ViewIds.coverImage, 22);
    sViewsWithIds.put(ViewIds.searchInput, 23);
    sViewsWithIds.put(ViewIds.imageClose, 24);
    sViewsWithIds.put(ViewIds.bodyLayout, 25);
    sViewsWithIds.put(ViewIds.imageSettings, 26);
    sViewsWithIds.put(ViewIds.avatarView, 27);
    sViewsWithIds.put(ViewIds.timeText, 28);
    sViewsWithIds.put(ViewIds.imageShare, 29);
    sViewsWithIds.put(ViewIds.stateText, 30);
    sViewsWithIds.put(ViewIds.frameOverlay, 31);
    sViewsWithIds.put(ViewIds.dividerView, 32);
    sViewsWithIds.put(ViewIds.countText, 33);
    sViewsWithIds.put(ViewIds.loadingView, 34);
  }

  /**
   * Starts with every bit set, but invalidateAll in the constructor sets it to 1 before the
   * binding is returned.
   */
  public long dirtyFlags = -1L;

  public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 35 covers slot 0 plus the highest index, 34; a smaller count would not reach the views with
    // the highest indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow FeedItemBinding's parameter order. For example, the third view parameter is
    // footerLayout, so the third cast reads bindings[2], the slot that sViewsWithIds gives
    // ViewIds.footerLayout. The leading 0 means no observable fields.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
      , (androidx.cardview.widget.CardView) bindings[6]
      , (android.widget.EditText) bindings[23]
      , (android.widget.FrameLayout) bindings[4]
      , (android.widget.FrameLayout) bindings[31]
      , (com.core.uikit.view.room.UiKitAvatarView) bindings[27]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[29]
      , (android.widget.ImageView) bindings[26]
      , (com.core.uikit.view.UiKitLoadingView) bindings[34]
      , (com.core.uikit.view.UiKitRefreshLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[19]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.core.uikit.view.UiKitSVGAImageView) bindings[11]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[3]
      , (com.core.uikit.view.stateview.StateTextView) bindings[30]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[18]
      , (android.view.View) bindings[32]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[16]
      , (android.view.View) bindings[20]
      , (android.view.View) bindings[8]
      , (com.member.common.view.SampleCoverVideo) bindings[7]
    );
    // headerLayout holds bindings[0], the root, so this resets the root's tag; the root needs no
    // separate field here.
    this.headerLayout.setTag(null);
    // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it.
    setRootTag(root);
    // Sets the pending flag and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under.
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
      // Bit 0 is the only flag used; requestRebind runs after the lock is released.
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
    // Observable changes never mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only ends the pending state, since there are no expressions to push into views.
      this.dirtyFlags = 0;
    }
  }
}

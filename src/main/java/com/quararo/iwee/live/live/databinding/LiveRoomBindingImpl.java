/*
 * Binds the live-room layout by finding its views once and passing them to LiveRoomBinding, with
 * no data variables to push into them. The first constructor has ViewDataBinding.mapBindings walk
 * the inflated tree and fill a 46-slot array using the id-to-slot table below. The second
 * constructor casts each slot to the view type LiveRoomBinding expects. After that, one dirtyFlags
 * word, guarded by the object's lock, is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitResImageView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.view.LiveGuideGiftView;
import com.quararo.iwee.live.view.LiveNoCoinNewView;
import com.live.api.view.TargetInfoView;

import res.ViewIds;

public class LiveRoomBindingImpl extends LiveRoomBinding {

  /**
   * Null because the layout has no included bound layouts, so mapBindings creates no nested
   * bindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // maps view ids to their index in the bindings array
  static {
    // Keys are view ids and values are slots in the bindings array. Slots 1 to 45 are used.
    // Changing a number here also means changing the index read for that view in the second
    // constructor, or the cast there fails or the wrong view is passed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.targetInfo, 1);
    sViewsWithIds.put(ViewIds.giftIcon, 2);
    sViewsWithIds.put(ViewIds.seatBarLayout, 3);
    sViewsWithIds.put(ViewIds.hostText, 4);
    sViewsWithIds.put(ViewIds.giftLayout, 5);
    sViewsWithIds.put(ViewIds.timeText, 6);
    sViewsWithIds.put(ViewIds.giftCountText, 7);
    sViewsWithIds.put(ViewIds.rankText, 8);
    sViewsWithIds.put(ViewIds.frameImage, 9);
    sViewsWithIds.put(ViewIds.onlineText, 10);
    sViewsWithIds.put(ViewIds.bottomBarLayout, 11);
    sViewsWithIds.put(ViewIds.likeText, 12);
    sViewsWithIds.put(ViewIds.seatList, 13);
    sViewsWithIds.put(ViewIds.stateLayout, 14);
    sViewsWithIds.put(ViewIds.fansText, 15);
    sViewsWithIds.put(ViewIds.followText, 16);
    sViewsWithIds.put(ViewIds.seatLayout, 17);
    sViewsWithIds.put(ViewIds.nameText, 18);
    sViewsWithIds.put(ViewIds.bannerLayout, 19);
    sViewsWithIds.put(ViewIds.levelText, 20);
    sViewsWithIds.put(ViewIds.flashContainer, 21);
    sViewsWithIds.put(ViewIds.loadingBar, 22);
    sViewsWithIds.put(ViewIds.marqueeText, 23);
    sViewsWithIds.put(ViewIds.levelIcon, 24);
    sViewsWithIds.put(ViewIds.giftGuideView, 25);
    sViewsWithIds.put(ViewIds.topBarLayout, 26);
    sViewsWithIds.put(ViewIds.liveStatusText, 27);
    sViewsWithIds.put(ViewIds.noCoinView, 28);
    sViewsWithIds.put(ViewIds.priceText, 29);
    sViewsWithIds.put(ViewIds.spacer, 30);
    sViewsWithIds.put(ViewIds.liveTitleText, 31);
    sViewsWithIds.put(ViewIds.commentInput, 32);
    sViewsWithIds.put(ViewIds.effectButton, 33);
    sViewsWithIds.put(ViewIds.topDivider, 34);
    sViewsWithIds.put(ViewIds.middleDivider, 35);
    sViewsWithIds.put(ViewIds.bottomDivider, 36);
    sViewsWithIds.put(ViewIds.beautyControl, 37);
    sViewsWithIds.put(ViewIds.cameraButton, 38);
    sViewsWithIds.put(ViewIds.shareButton, 39);
    sViewsWithIds.put(ViewIds.moreButton, 40);
    sViewsWithIds.put(ViewIds.svgaGift, 41);
    sViewsWithIds.put(ViewIds.micButton, 42);
    sViewsWithIds.put(ViewIds.backButton, 43);
    sViewsWithIds.put(ViewIds.filterButton, 44);
    sViewsWithIds.put(ViewIds.liveAvatarImage, 45);
  }

  /**
   * Starts with every bit set, so a rebind counts as pending from construction. invalidateAll
   * narrows it to 1 and executeBindings resets it to 0, always under synchronized(this).
   */
  public long dirtyFlags = -1;

  public LiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 46 is the array length: slot 0 plus the 45 id slots from sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  public LiveRoomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow LiveRoomBinding's constructor parameter order, not slot order; for example,
    // the first argument is slot 43, the back button. Each cast must match the view's real class
    // in the layout, or construction throws ClassCastException. The 0 means no observable fields
    // are tracked.
    super(bindingComponent, root, 0, (ImageButton) bindings[43],
        (ImageButton) bindings[39], (ImageView) bindings[2], (ImageButton) bindings[42],
        (ImageButton) bindings[38], (ImageButton) bindings[44], (ImageView) bindings[45],
        (ImageButton) bindings[40], (ConstraintLayout) bindings[0], (StateConstraintLayout) bindings[14],
        (FrameLayout) bindings[21], (UiKitEmojiconGifEditText) bindings[32],
        (FuBeautyControlView) bindings[37], (LiveGuideGiftView) bindings[25],
        (ImageButton) bindings[33], (UiKitResImageView) bindings[9], (ImageView) bindings[24],
        (LinearLayout) bindings[11], (LinearLayout) bindings[26], (LinearLayout) bindings[17],
        (LinearLayout) bindings[3], (ProgressBar) bindings[22], (LinearLayout) bindings[5],
        (RelativeLayout) bindings[19], (RecyclerView) bindings[13], (Space) bindings[30],
        (UiKitSVGAImageView) bindings[41], (TargetInfoView) bindings[1],
        (TextView) bindings[18], (TextView) bindings[29], (TextView) bindings[16],
        (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[7],
        (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[4],
        (TextView) bindings[10], (TextView) bindings[31], (TextView) bindings[20],
        (UiKitMarqueeView) bindings[23], (View) bindings[34], (View) bindings[35],
        (View) bindings[36], (StateTextView) bindings[27], (LiveNoCoinNewView) bindings[28]);
    // Clears the binding tag that mapBindings read from this view, so it does not stay on the
    // view.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
    // later.
    setRootTag(root);
    // Runs last, so the first rebind is requested only after every view reference has been stored.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Shares the lock with invalidateAll and hasPendingBindings, so the reset cannot interleave
    // with a concurrent invalidate. With no variables, clearing the flag is the whole bind.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is set before requestRebind, so the scheduled pass and any hasPendingBindings
      // call in between both see a pending bind.
      dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells the framework that the layout declares no
        // variable by that id; the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }
}

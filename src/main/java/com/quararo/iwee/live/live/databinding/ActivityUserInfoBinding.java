/*
 * Binds the user profile screen's views into a FragmentProfileBinding without any data variables.
 * The static id table tells mapBindings which slot of a 36-element array each found view goes
 * into. The three-argument constructor casts each slot to its type and hands the slots to the base
 * constructor in that constructor's parameter order, then fills the nine non-final waiting-page
 * fields from slots 27 to 35. The dirty-flag methods share mDirtyFlags under the instance lock: it
 * starts at -1, invalidateAll sets it to 1 and asks for a rebind, and executeBindings resets it to
 * 0. So hasPendingBindings reports true until the first executeBindings runs.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import res.ViewIds;

/**
 * Binds the profile layout; 35 views plus the root are mapped by id.
 */
public class ActivityUserInfoBinding extends FragmentProfileBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending before any executeBindings; any nonzero value
     * means pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // view id -> position in the bindings array
        sViewsWithIds.put(ViewIds.avatarBadge, 1);
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.frameContainer, 3);
        sViewsWithIds.put(ViewIds.iconFifth, 4);
        sViewsWithIds.put(ViewIds.iconSecond, 5);
        sViewsWithIds.put(ViewIds.guideline, 6);
        sViewsWithIds.put(ViewIds.avatar, 7);
        sViewsWithIds.put(ViewIds.userCountText, 8);
        sViewsWithIds.put(ViewIds.iconThird, 9);
        sViewsWithIds.put(ViewIds.ageText, 10);
        sViewsWithIds.put(ViewIds.descText, 11);
        sViewsWithIds.put(ViewIds.backButton, 12);
        sViewsWithIds.put(ViewIds.bottomBar, 13);
        sViewsWithIds.put(ViewIds.bgImage, 14);
        sViewsWithIds.put(ViewIds.svgaView, 15);
        sViewsWithIds.put(ViewIds.iconFirst, 16);
        sViewsWithIds.put(ViewIds.nameText, 17);
        sViewsWithIds.put(ViewIds.userTitleText, 18);
        sViewsWithIds.put(ViewIds.spacer, 19);
        sViewsWithIds.put(ViewIds.infoLayout, 20);
        sViewsWithIds.put(ViewIds.userStatusText, 21);
        sViewsWithIds.put(ViewIds.genderText, 22);
        sViewsWithIds.put(ViewIds.userSubtitleText, 23);
        sViewsWithIds.put(ViewIds.hintText, 24);
        sViewsWithIds.put(ViewIds.iconFourth, 25);
        sViewsWithIds.put(ViewIds.loadingView, 26);
        // The waiting-page ids come from another package's R class; their slots 27 to 35 are read
        // after the super call, not by the base constructor.
        sViewsWithIds.put(com.ixlazo.R.id.waiting_rejectButton, 27);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_cancelButton, 28);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_acceptSvga, 29);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_originalCostText, 30);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_priceText, 31);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_messageText, 32);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_svipTip, 33);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_freeIcon, 34);
        sViewsWithIds.put(com.ixlazo.R.id.waiting_svipIcon, 35);
    }

    public ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 36 must stay one above the largest slot in sViewsWithIds (35); a new id at
        // slot 36 would need 37, or mapBindings has no room for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and the other slots follow their ids, e.g.
        // bindings[12] (backButton id) goes in as the ImageButton and bindings[18] (userTitleText
        // id) becomes titleText. The order must match the base constructor's parameters, since a
        // slot in the wrong place either fails its cast or lands in the wrong field.
        super(bindingComponent, root, 0, (ImageButton) bindings[12], (ImageView) bindings[14], (ConstraintLayout) bindings[0], (FrameLayout) bindings[3], (Guideline) bindings[6], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[16], (ImageView) bindings[9], (ImageView) bindings[25], (ImageView) bindings[4], (LinearLayout) bindings[20], (UiKitLoadingView) bindings[26], (RelativeLayout) bindings[13], (UiKitAvatarView) bindings[7], (Space) bindings[19], (UiKitSVGAImageView) bindings[15], (TextView) bindings[18], (TextView) bindings[23], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[22], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[24], (TextView) bindings[21], (View) bindings[2]);
        // Clears the root layout's tag, which mapBindings has already used to find it.
        this.rootLayout.setTag(null);
        // These fields are assigned only here, so they stay null until the base constructor
        // returns and these lines run.
        this.rejectButton = (ImageView) bindings[27];
        this.cancelButton = (ImageView) bindings[28];
        this.acceptSvga = (UiKitSVGAImageView) bindings[29];
        this.originalCostText = (TextView) bindings[30];
        this.priceText = (TextView) bindings[31];
        this.messageText = (TextView) bindings[32];
        this.svipTip = (TextView) bindings[33];
        this.freeIcon = (ImageView) bindings[34];
        this.svipIcon = (ImageView) bindings[35];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so only the flag is cleared; after this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the same lock the other two flag methods take; requestRebind is
            // called outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }
}

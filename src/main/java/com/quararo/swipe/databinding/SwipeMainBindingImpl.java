/*
 * Concrete data binding for the main swipe layout: a static table assigns each of the layout's
 * view ids a slot, ViewDataBinding.mapBindings walks the inflated tree to fill an array by those
 * slots, and the constructor hands each slot to the base class by position. No variables or
 * observable fields exist, so binding work reduces to a dirty flag that invalidateAll sets,
 * requestRebind schedules, and executeBindings clears.
 */
package com.quararo.swipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.UiKitWaveView;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.quararo.common.ui.LiveSmallPreviewView;
import com.quararo.swipe.SwipeIds;
import com.quararo.swipe.cardv2.CardRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

public class SwipeMainBindingImpl extends SwipeMainBinding {

    /**
     * Null because the layout includes no other layouts whose bindings need mapping.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 through 31 map the views; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SwipeIds.nameText, 1);
        sViewsWithIds.put(SwipeIds.actionLayout, 2);
        sViewsWithIds.put(SwipeIds.svgaView, 3);
        sViewsWithIds.put(SwipeIds.viewFlipper, 4);
        sViewsWithIds.put(SwipeIds.subtitleText, 5);
        sViewsWithIds.put(SwipeIds.topLayout, 6);
        sViewsWithIds.put(SwipeIds.backImage, 7);
        sViewsWithIds.put(SwipeIds.titleText, 8);
        sViewsWithIds.put(SwipeIds.stateContainer, 9);
        sViewsWithIds.put(SwipeIds.cardList, 10);
        sViewsWithIds.put(SwipeIds.bottomLayout, 11);
        sViewsWithIds.put(SwipeIds.waveView, 12);
        sViewsWithIds.put(SwipeIds.coverImage, 13);
        sViewsWithIds.put(SwipeIds.moreImage, 14);
        sViewsWithIds.put(SwipeIds.playImage, 15);
        sViewsWithIds.put(SwipeIds.shareImage, 16);
        sViewsWithIds.put(SwipeIds.countText, 17);
        sViewsWithIds.put(SwipeIds.liveView, 18);
        sViewsWithIds.put(SwipeIds.maskView, 19);
        sViewsWithIds.put(SwipeIds.refreshLoadingView, 20);
        sViewsWithIds.put(SwipeIds.loadingView, 21);
        sViewsWithIds.put(SwipeIds.layoutEmpty, 22);
        sViewsWithIds.put(SwipeIds.tvEmptyDesc, 23);
        sViewsWithIds.put(SwipeIds.layoutRandomMatch, 24);
        sViewsWithIds.put(SwipeIds.tvMatchTitle, 25);
        sViewsWithIds.put(SwipeIds.ivAvatar, 26);
        sViewsWithIds.put(SwipeIds.ivLike, 27);
        sViewsWithIds.put(SwipeIds.ivDislike, 28);
        sViewsWithIds.put(SwipeIds.ivGuide, 29);
        sViewsWithIds.put(SwipeIds.layoutGuide, 30);
        sViewsWithIds.put(SwipeIds.layoutPlaceholder, 31);
    }

    /**
     * Starts at -1, all bits set, so hasPendingBindings is true from construction even before
     * invalidateAll runs; every read and write locks this object.
     */
    public long mDirtyFlags = -1;

    public SwipeMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 32 is the root plus the 31 mapped ids; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Each argument is bindings[slot] cast to the field's type, in the base constructor's order,
     * so a slot number and its position must both match. Worked example: backImage has slot 7 in
     * sViewsWithIds, and bindings[7] is the second argument, which the base stores in backImage;
     * liveView has slot 18 and lands in livePreview. A wrong slot for a view of another class
     * fails with ClassCastException at construction, while a wrong slot between two TextViews
     * passes silently.
     */
    public SwipeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (ShapeableImageView) bindings[13]
            , (ImageView) bindings[15]
            , (LiveSmallPreviewView) bindings[18]
            , (UiKitLoadingView) bindings[21]
            , (UiKitLoadingView) bindings[20]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[2]
            , (CardRecyclerView) bindings[10]
            , (UiKitWaveView) bindings[12]
            , (MultiStateContainer) bindings[9]
            , (UiKitSVGAImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            , (View) bindings[19]
            , (ViewFlipper) bindings[4]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[31]
            );
        // Clears the plain tag on the root view before setRootTag stores this binding on it, then
        // invalidateAll marks the binding dirty and requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only clears the dirty flag, which makes
            // hasPendingBindings false until the next invalidateAll.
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
        // No variables are declared for this layout, so every id is rejected and false tells the
        // caller it was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

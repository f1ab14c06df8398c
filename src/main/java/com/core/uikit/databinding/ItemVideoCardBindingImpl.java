/*
 * Concrete video card binding that only wires views. It maps eighteen child ids to array slots,
 * passes the slots to the parent constructor, and tracks a dirty flag. Nothing is bound from data,
 * so executeBindings only clears the flag, and setVariable and onFieldChange always return false.
 * The root RelativeLayout sits at slot 0 and becomes videoTop.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BeautyLevelId;

public class ItemVideoCardBindingImpl extends ItemVideoCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the array that mapBindings returns. Slots 1 to 18 are
        // listed here, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BeautyLevelId.likeStatus, 1);
        sViewsWithIds.put(BeautyLevelId.followIcon, 2);
        sViewsWithIds.put(BeautyLevelId.readText, 3);
        sViewsWithIds.put(BeautyLevelId.llAction, 4);
        sViewsWithIds.put(BeautyLevelId.dateText, 5);
        sViewsWithIds.put(BeautyLevelId.commentCount, 6);
        sViewsWithIds.put(BeautyLevelId.reportIcon, 7);
        sViewsWithIds.put(BeautyLevelId.likeTrendImg, 8);
        sViewsWithIds.put(BeautyLevelId.likeText, 9);
        sViewsWithIds.put(BeautyLevelId.llVote, 10);
        sViewsWithIds.put(BeautyLevelId.videoTagDes, 11);
        sViewsWithIds.put(BeautyLevelId.videoTag, 12);
        sViewsWithIds.put(BeautyLevelId.readStatus, 13);
        sViewsWithIds.put(BeautyLevelId.videoTitle, 14);
        sViewsWithIds.put(BeautyLevelId.videoCover, 15);
        sViewsWithIds.put(BeautyLevelId.tvFollow, 16);
        sViewsWithIds.put(BeautyLevelId.authorName, 17);
        sViewsWithIds.put(BeautyLevelId.badgeContainer, 18);
    }
    public long mDirtyFlags = -1L;

    public ItemVideoCardBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 19 is the array length: the root in slot 0 plus eighteen ids in slots 1 to 18. Adding a
        // view needs a new id, the next slot number and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ItemVideoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot of the matching parameter. For example, the first parameter,
        // dividerView, takes slot 18, which the map gives to badgeContainer, and authorName takes
        // slot 17.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the mapping tag on the root, then stores this binding as the root's tag.
        videoTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is no data to write, so a pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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

/*
 * Concrete binding for the avatar text layout. The static table gives each view that has an ID a
 * slot in a bindings array, and the two-argument constructor fills an 8-slot array through
 * mapBindings. The three-argument constructor then passes those slots to the base class by
 * position. The layout declares no variables, so executeBindings only clears mDirtyFlags,
 * invalidateAll sets it to 1 and requests a rebind, and hasPendingBindings reports whether it is
 * non-zero. Every read and write of mDirtyFlags synchronizes on this.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.AppIds;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 头像文本布局绑定实现。
 */
public class AvatarTextBindingImpl extends AvatarTextBinding {

    // 包含布局映射，布局中没有 include 标签时为空。
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // 带 ID 的视图到绑定数组下标的映射。
    public static final SparseIntArray sViewsWithIds;

    // 脏标记。
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is left for the root, so numbering starts at 1. Field names differ from the IDs:
        // slot 2 (AppIds.titleText) feeds nameText, slot 1 (AppIds.subtitleText) feeds countText,
        // and slots 6 and 7 feed titleText and subtitleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.subtitleText, 1);
        sViewsWithIds.put(AppIds.titleText, 2);
        sViewsWithIds.put(AppIds.actionLayout, 3);
        sViewsWithIds.put(AppIds.avatarImage, 4);
        sViewsWithIds.put(AppIds.timeText, 5);
        sViewsWithIds.put(AppIds.firstStateText, 6);
        sViewsWithIds.put(AppIds.secondStateText, 7);
    }

    // 创建头像文本绑定实现，主构造方法。
    public AvatarTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length: the root at 0 plus seven views with IDs at 1–7. It must stay one
        // more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // 内部创建头像文本绑定实现。
    public AvatarTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so a wrong index either swaps two views of the same
        // type or fails the cast at runtime. Slot 0, the root, becomes contentLayout.
        super(bindingComponent,
                root,
                0,
                (StateTextView) bindings[6],
                (StateTextView) bindings[7],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[3],
                (ShapeableImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[1]
        );
        // 根布局标签绑定。
        this.contentLayout.setTag(null);
        // 设置根视图标签。
        setRootTag(root);
        // 使全部绑定失效。
        invalidateAll();
    }

    // 执行绑定，清除脏标记。
    @Override
    public void executeBindings() {
        // There are no expressions to push into views, so resetting the flag is all it takes to
        // mark the bindings as done.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // 判断是否存在待处理绑定。
    @Override
    public boolean hasPendingBindings() {
        // Right after construction this returns true, because invalidateAll has set the flag to 1.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // 使全部绑定失效。
    @Override
    public void invalidateAll() {
        // The flag is set under the lock, but requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // 请求更新视图。
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so this never asks for a rebind.
        return false;
    }
}

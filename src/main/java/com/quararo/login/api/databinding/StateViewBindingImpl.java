/*
 * Concrete binding for the state view layout. The static table gives slots 1–13 to views with IDs,
 * and the two-argument constructor maps the inflated tree into a 14-slot array. The three-argument
 * constructor passes thirteen of those slots to the base class and keeps slot 0, the root, as a
 * FrameLayout in rootFrame. The layout has no variables, so the only state is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, all under a lock on this.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.AppIds;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateRelativeLayout;

/**
 * 状态布局视图绑定实现。
 */
public class StateViewBindingImpl extends StateViewBinding {

    // 包含布局映射，布局中没有 include 标签时为空。
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // 带 ID 的视图到绑定数组下标的映射。
    public static final SparseIntArray sViewsWithIds;

    // 脏标记。
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is left for the root. The constructor reads each slot exactly once, with slot 0
        // going to rootFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.containerLayout, 1);
        sViewsWithIds.put(AppIds.secondaryText, 2);
        sViewsWithIds.put(AppIds.titleText, 3);
        sViewsWithIds.put(AppIds.firstItemLayout, 4);
        sViewsWithIds.put(AppIds.firstItemIcon, 5);
        sViewsWithIds.put(AppIds.secondItemLayout, 6);
        sViewsWithIds.put(AppIds.secondItemIcon, 7);
        sViewsWithIds.put(AppIds.thirdItemLayout, 8);
        sViewsWithIds.put(AppIds.thirdItemIcon, 9);
        sViewsWithIds.put(AppIds.firstInfoText, 10);
        sViewsWithIds.put(AppIds.secondInfoText, 11);
        sViewsWithIds.put(AppIds.thirdInfoText, 12);
        sViewsWithIds.put(AppIds.loadingView, 13);
    }

    // 创建状态布局视图绑定实现，主构造方法。
    public StateViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the root plus thirteen views with IDs; it must stay one more than the highest slot
        // in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // 内部创建状态布局视图绑定实现。
    public StateViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is not passed to the base class, so it is kept in rootFrame once super returns.
        super(bindingComponent,
                root,
                0,
                (StateRelativeLayout) bindings[4],
                (StateRelativeLayout) bindings[6],
                (StateRelativeLayout) bindings[8],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (UiKitLoadingView) bindings[13],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12]
        );
        // 根布局标签绑定。
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has placed the root in slot 0; setRootTag
        // then links this binding to the root.
        this.rootFrame.setTag(null);
        // 设置根视图标签。
        setRootTag(root);
        // 使全部绑定失效。
        invalidateAll();
    }

    // 根布局绑定。
    public final FrameLayout rootFrame;

    // 执行绑定，清除脏标记。
    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so resetting the flag is the whole binding pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // 判断是否存在待处理绑定。
    @Override
    public boolean hasPendingBindings() {
        // True right after construction, because the constructor ends with invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // 使全部绑定失效。
    @Override
    public void invalidateAll() {
        // The flag is updated under the lock; requestRebind runs after the lock is released.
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
        // No observable fields are registered, so no field change causes a rebind.
        return false;
    }
}

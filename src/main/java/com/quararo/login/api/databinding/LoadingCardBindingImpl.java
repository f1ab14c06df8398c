/*
 * Concrete binding for the loading card layout. The static table assigns slots 1–23 to views with
 * IDs, with slot 0 for the root, and the two-argument constructor maps the inflated tree into a
 * 24-slot array. The three-argument constructor then passes those slots to the base class by
 * position. With no layout variables, the binding lifecycle reduces to one dirty flag:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings checks it. All access to mDirtyFlags is synchronized on this.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.AppIds;
import com.core.uikit.view.UiKitHrefTextView;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateRelativeLayout;

/**
 * 加载卡片布局绑定实现。
 */
public class LoadingCardBindingImpl extends LoadingCardBinding {
    // 包含布局映射，布局中没有 include 标签时为空。
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // 带 ID 的视图到绑定数组下标的映射。
    public static final SparseIntArray sViewsWithIds;

    // 脏标记。
    public long mDirtyFlags = -1L;

    static {
        // Each slot is read once in the constructor, and field names do not follow the IDs. For
        // example, AppIds.cardIcon at slot 22 becomes iconOne and firstItemIcon at slot 5 becomes
        // iconTwo, so icons shift by one against the item IDs; headerText (slot 2) becomes
        // titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.svgaImage, 1);
        sViewsWithIds.put(AppIds.headerText, 2);
        sViewsWithIds.put(AppIds.badgeImage, 3);
        sViewsWithIds.put(AppIds.firstItemLayout, 4);
        sViewsWithIds.put(AppIds.firstItemIcon, 5);
        sViewsWithIds.put(AppIds.secondItemLayout, 6);
        sViewsWithIds.put(AppIds.secondItemIcon, 7);
        sViewsWithIds.put(AppIds.thirdItemLayout, 8);
        sViewsWithIds.put(AppIds.thirdItemIcon, 9);
        sViewsWithIds.put(AppIds.fourthItemLayout, 10);
        sViewsWithIds.put(AppIds.fourthItemIcon, 11);
        sViewsWithIds.put(AppIds.firstInfoText, 12);
        sViewsWithIds.put(AppIds.secondInfoText, 13);
        sViewsWithIds.put(AppIds.thirdInfoText, 14);
        sViewsWithIds.put(AppIds.fourthInfoText, 15);
        sViewsWithIds.put(AppIds.barrier, 16);
        sViewsWithIds.put(AppIds.bodyLayout, 17);
        sViewsWithIds.put(AppIds.endGuide, 18);
        sViewsWithIds.put(AppIds.startGuide, 19);
        sViewsWithIds.put(AppIds.checkBox, 20);
        sViewsWithIds.put(AppIds.hrefText, 21);
        sViewsWithIds.put(AppIds.cardIcon, 22);
        sViewsWithIds.put(AppIds.loadingView, 23);
    }

    // 创建加载卡片布局绑定实现，主构造方法。
    public LoadingCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the root plus 23 views with IDs; it must stay one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    // 内部创建加载卡片布局绑定实现。
    public LoadingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched by position, so a wrong index either swaps two views of the same type,
        // such as the five StateRelativeLayouts, or fails a cast at runtime.
        super(bindingComponent,
                root,
                0,
                (Barrier) bindings[16],
                (StateRelativeLayout) bindings[4],
                (StateRelativeLayout) bindings[6],
                (StateRelativeLayout) bindings[8],
                (StateRelativeLayout) bindings[10],
                (ImageView) bindings[22],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (ImageView) bindings[11],
                (LinearLayout) bindings[17],
                (UiKitLoadingView) bindings[23],
                (CheckBox) bindings[20],
                (Guideline) bindings[19],
                (Guideline) bindings[18],
                (UiKitHrefTextView) bindings[21],
                (ConstraintLayout) bindings[0],
                (UiKitSVGAImageView) bindings[1],
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15]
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
        // The layout has no expressions, so clearing the flag completes the binding pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // 判断是否存在待处理绑定。
    @Override
    public boolean hasPendingBindings() {
        // Returns true right after construction, since the constructor ends with invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // 使全部绑定失效。
    @Override
    public void invalidateAll() {
        // The flag is written under the lock, while requestRebind runs outside it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // 请求更新视图。
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable IDs, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this never triggers a rebind.
        return false;
    }
}

/*
 * Fills the sign layout's binding with the root plus fourteen id-mapped views, then keeps one
 * dirty flag for the binding lifecycle. The two-argument constructor lets mapBindings walk the
 * root and place each view whose id is listed below into its slot of a 15-element array. The
 * three-argument constructor casts the slots to their view types and passes them in the superclass
 * field order. All access to the flag goes through the instance monitor.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.StrokeTextView;
import com.core.uikit.view.UiKitLoadingView;
import com.quararo.common.view.SignItemOtherView;
import com.quararo.common.view.SignItemView;

import live.room.DcViewIds;

/**
 * 签到页面绑定实现，负责把布局中的控件引用保存下来。
 */
public class FragmentSignBindingImpl extends FragmentSignBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here follow the table, not the field order: signItemThird gets slot 4 while
     * signItemFirst gets slot 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DcViewIds.imageHeader, 1);
        sViewsWithIds.put(DcViewIds.layoutContent, 2);
        sViewsWithIds.put(DcViewIds.textTitle, 3);
        sViewsWithIds.put(DcViewIds.signItemThird, 4);
        sViewsWithIds.put(DcViewIds.signItemSixth, 5);
        sViewsWithIds.put(DcViewIds.signItemFifth, 6);
        sViewsWithIds.put(DcViewIds.signItemSecond, 7);
        sViewsWithIds.put(DcViewIds.signItemFirst, 8);
        sViewsWithIds.put(DcViewIds.signItemFourth, 9);
        sViewsWithIds.put(DcViewIds.signItemOther, 10);
        sViewsWithIds.put(DcViewIds.textLabelTwo, 11);
        sViewsWithIds.put(DcViewIds.textLabelOne, 12);
        sViewsWithIds.put(DcViewIds.imageLogo, 13);
        sViewsWithIds.put(DcViewIds.loadingView, 14);
    }

    // dirtyFlags 用于 DataBinding 生命周期判断，当前布局无需响应数据变化
    public long dirtyFlags = -1L;

    public FragmentSignBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 15 covers slot 0 for the root and slots 1 to 14 from the table; adding
        // an id means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field example: bindings[8], found by DcViewIds.signItemFirst, becomes itemFirst,
        // and bindings[1], from imageHeader, becomes imageAvatar; a slot whose view does not match
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[2],
            (SignItemView) bindings[8],
            (SignItemView) bindings[7],
            (SignItemView) bindings[4],
            (SignItemOtherView) bindings[10],
            (SignItemView) bindings[9],
            (SignItemView) bindings[6],
            (SignItemView) bindings[5],
            (ImageView) bindings[13],
            (ImageView) bindings[1],
            (UiKitLoadingView) bindings[14],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (StrokeTextView) bindings[3]);
        // Clears the tag on the slot-0 root view, attaches this binding to the root, and calls
        // invalidateAll so the first rebind is queued.
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind has the library schedule a pending-bindings pass, which runs
        // executeBindings and so resets the flag to 0.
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

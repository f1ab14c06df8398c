/*
 * Holds typed references to the fifteen views of a detail screen layout and runs the data-binding
 * lifecycle without binding any data. The two-argument constructor has mapBindings scan the root
 * and drop each view listed in the id table into its slot of a 15-element array. The
 * three-argument constructor casts those slots and hands them to the superclass. One dirtyFlags
 * value, read and written under the instance monitor, records an outstanding rebind: invalidateAll
 * raises it, executeBindings clears it and hasPendingBindings reads it.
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

import live.room.DcViewIds;

/**
 * FragmentDetailBinding 的具体实现，保存所有视图引用。
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because it holds
     * the root, so ids take 1 to 14 and the array size passed below is 15.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DcViewIds.imageHeader, 1);
        sViewsWithIds.put(DcViewIds.layoutContent, 2);
        sViewsWithIds.put(DcViewIds.textDetailTitle, 3);
        sViewsWithIds.put(DcViewIds.textTitle, 4);
        sViewsWithIds.put(DcViewIds.textThree, 5);
        sViewsWithIds.put(DcViewIds.layoutContainer, 6);
        sViewsWithIds.put(DcViewIds.imageOne, 7);
        sViewsWithIds.put(DcViewIds.textFour, 8);
        sViewsWithIds.put(DcViewIds.viewDivider, 9);
        sViewsWithIds.put(DcViewIds.textFive, 10);
        sViewsWithIds.put(DcViewIds.textTwo, 11);
        sViewsWithIds.put(DcViewIds.textOne, 12);
        sViewsWithIds.put(DcViewIds.imageLogo, 13);
        sViewsWithIds.put(DcViewIds.loadingView, 14);
    }

    // dirtyFlags 用于 DataBinding 生命周期，占位使用
    public long dirtyFlags = -1L;

    public FragmentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: for example
        // DcViewIds.textDetailTitle maps to slot 3, which is cast to StrokeTextView and passed
        // fourteenth; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[6],
            (ConstraintLayout) bindings[2],
            (ImageView) bindings[7],
            (ImageView) bindings[13],
            (ImageView) bindings[1],
            (UiKitLoadingView) bindings[14],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[5],
            (TextView) bindings[8],
            (TextView) bindings[10],
            (TextView) bindings[4],
            (StrokeTextView) bindings[3],
            (View) bindings[9]);
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only resets the flag to 0, and hasPendingBindings then
        // returns false until the next invalidateAll.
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

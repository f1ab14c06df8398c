/*
 * Turns the state item's view tree into an ItemStateBinding: mapBindings collects the root and
 * five id-listed views into a six-slot array, and each slot is then cast in superclass order. A
 * single dirtyFlags value under the instance monitor records whether a rebind is outstanding.
 * Nothing is actually bound, so a rebind only clears it.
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

import com.core.uikit.view.stateview.StateTextView;

import live.room.DcViewIds;

/**
 * ItemStateBinding 的实现，缓存每个关键 View 的引用。
 */
public class ItemStateBindingImpl extends ItemStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DcViewIds.imageIcon, 1);
        sViewsWithIds.put(DcViewIds.textTop, 2);
        sViewsWithIds.put(DcViewIds.viewDivider, 3);
        sViewsWithIds.put(DcViewIds.textBottom, 4);
        sViewsWithIds.put(DcViewIds.textState, 5);
    }

    // dirtyFlags 占位，当前布局无需数据绑定
    public long dirtyFlags = -1L;

    public ItemStateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus slots 1 to 5 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // textState comes from slot 5 but is the third argument; textTop is slot 2 and textBottom
        // is slot 4.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[1],
            (StateTextView) bindings[5],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (View) bindings[3]);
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With localFieldCount 0 no observable fields are registered, so no change can need a rebind
     * and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the live_small_preview layout without variables. mapBindings finds the card and three
 * views by id, and the constructor stores them and schedules one empty rebind. The dirty flags
 * only track whether that rebind has run.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import live.room.DcViewIds;

/**
 * ItemCardBinding 的实现，封装图片及外框，便于绑定层直接操作。
 */
public class ItemCardBindingImpl extends ItemCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 match the casts in the constructor; slot 0 is cast to CardView for
        // cardRoot.
        sViewsWithIds.put(DcViewIds.frameContainer, 1);
        sViewsWithIds.put(DcViewIds.imageCover, 2);
        sViewsWithIds.put(DcViewIds.imageBadge, 3);
    }

    // dirtyFlags 用于 DataBinding 生命周期，目前无需数据响应
    public long dirtyFlags = -1L;

    public ItemCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (CardView) bindings[0],
            (FrameLayout) bindings[1],
            (ImageView) bindings[2],
            (ImageView) bindings[3]);
        // Clears cardRoot's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        cardRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Trace: construction sets the flag to 1, then executeBindings sets it to 0, and
            // hasPendingBindings turns from true to false.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Builds an ItemTipBinding from a five-slot array filled by mapBindings, with the root in slot 0
 * and four id-listed views in slots 1 to 4. The superclass takes the four child views, and the
 * root ConstraintLayout goes into this class's own layoutRoot field. A dirtyFlags value guarded by
 * the instance monitor tracks pending rebinds.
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

import live.room.DcViewIds;

/**
 * ItemTipBinding 的具体实现，缓存各 View 引用。
 */
public class ItemTipBindingImpl extends ItemTipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DcViewIds.imageIcon, 1);
        sViewsWithIds.put(DcViewIds.textTop, 2);
        sViewsWithIds.put(DcViewIds.viewDivider, 3);
        sViewsWithIds.put(DcViewIds.textBottom, 4);
    }

    // dirtyFlags 用于 DataBinding 生命周期，当前布局无额外绑定数据
    public long dirtyFlags = -1L;

    /**
     * Set only after super returns, because the superclass constructor has no parameter for the
     * root.
     */
    public final ConstraintLayout layoutRoot;

    public ItemTipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, found by DcViewIds.textBottom, is passed as textSubtitle, and slot 2, from
        // textTop, is passed as textTitle.
        super(bindingComponent, root, 0,
            (ImageView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (View) bindings[3]);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Must stay after the layoutRoot assignment above, since it dereferences that final field.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

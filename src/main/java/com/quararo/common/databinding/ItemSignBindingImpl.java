/*
 * Builds the sign item binding from a five-slot view array and tracks pending rebinds with one
 * flag guarded by the instance monitor. mapBindings places the root in slot 0 and the four
 * id-listed views in slots 1 to 4. The three-argument constructor then casts them into the
 * superclass order.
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

import live.room.DcViewIds;

/**
 * ItemSignBinding 的实现。
 * 布局没有绑定变量，这里只记录 dirtyFlags。
 */
public class ItemSignBindingImpl extends ItemSignBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DcViewIds.layoutContainer, 1);
        sViewsWithIds.put(DcViewIds.imageItem, 2);
        sViewsWithIds.put(DcViewIds.textItemTitle, 3);
        sViewsWithIds.put(DcViewIds.textItemSubtitle, 4);
    }

    // dirtyFlags 占位，当前布局无需绑定数据
    public long dirtyFlags = -1L;

    public ItemSignBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four table entries; adding an id to sViewsWithIds
        // requires raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes layoutContent and the layoutContainer view in slot 1 becomes
        // layoutRoot, which is why the tag cleared below is on layoutContent.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[1],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[2],
            (StrokeTextView) bindings[3],
            (TextView) bindings[4]);
        layoutContent.setTag(null);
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
        // Always false: this binding takes no variables, so any variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

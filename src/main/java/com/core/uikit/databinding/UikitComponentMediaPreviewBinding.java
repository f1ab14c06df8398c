/*
 * Concrete binding for the media preview layout. mapBindings fills a six-slot array: slot 0 is the
 * root and slots 1 to 5 come from sViewsWithIds. The second constructor casts these slots into the
 * view fields of VideoPagerBinding. There are no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flag.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BeautyLevelId;

public class UikitComponentMediaPreviewBinding extends VideoPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot that the constructor reads; for example, pager at 3
        // arrives as bindings[3] cast to ViewPager.
        sViewsWithIds.put(BeautyLevelId.thumbnail, 1);
        sViewsWithIds.put(BeautyLevelId.bottom_container, 2);
        sViewsWithIds.put(BeautyLevelId.pager, 3);
        sViewsWithIds.put(BeautyLevelId.info_container, 4);
        sViewsWithIds.put(BeautyLevelId.video_view, 5);
    }


    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public UikitComponentMediaPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        // 6 is the array size: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UikitComponentMediaPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root cast to RelativeLayout, so videoContainer is the root view itself.
        super(bindingComponent, root, 0
                , (com.core.uikit.view.UiKitVideoView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );


        // The root's tag is cleared, and setRootTag then links the root to this binding.
        this.videoContainer.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Builds a binding for a video layout from a five-slot view array, filled by mapBindings through
 * the static id table. It keeps slot 0 as a RelativeLayout container field and passes slots 1 to 4
 * to the parent constructor. It binds no variables or observable fields, so the dirty flag only
 * records whether a rebind is pending. The constructor ends with invalidateAll, so one rebind is
 * requested as soon as the binding exists.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Ids;

import com.core.uikit.view.UiKitLoadingView;

public class VideoViewBindingImpl extends VideoViewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true from the start.
     */
    public long dirtyFlags = -1;
    /**
     * Takes bindings[0], the slot left unmapped by sViewsWithIds; a root of another type fails the
     * cast in the constructor.
     */
    public final RelativeLayout container;

    public VideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 plus the four ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent argument order is cover, avatar, loading, video; for example, Ids.videoViewCover
        // is put at 3, so bindings[3] is the first view argument.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (UiKitLoadingView) bindings[4], (VideoView) bindings[1]);
        this.container = (RelativeLayout) bindings[0];
        // Clears the container's tag before setRootTag ties this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value means a rebind is pending until executeBindings sets it back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(Ids.videoViewSurface, 1);
        sViewsWithIds.put(Ids.videoViewAvatar, 2);
        sViewsWithIds.put(Ids.videoViewCover, 3);
        sViewsWithIds.put(Ids.videoViewLoading, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change ever triggers a rebind.
        return false;
    }
}

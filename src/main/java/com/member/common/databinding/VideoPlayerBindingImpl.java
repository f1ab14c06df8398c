/*
 * Turns an inflated video player layout into a binding by mapping its views into a six-slot array.
 * It keeps slot 0, the ConstraintLayout root, in its own field, because the parent class has no
 * field for it. The constructor passes slots 1 to 5 to the parent in that class's parameter order,
 * then clears the root tag, registers the root and requests a rebind. No variables or fields are
 * bound, so the dirty-flag methods only say whether executeBindings has run since the last
 * invalidation.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Ids;

import com.core.uikit.view.UiKitLoadingView;
import com.member.common.view.SampleCoverVideo;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a rebind is pending before the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * Holds bindings[0], the view no id in sViewsWithIds maps to, typed as ConstraintLayout.
     */
    public final ConstraintLayout root;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 plus the five ids put in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not the indexes: 3 is the cover, 4 the avatar, 2
        // the mask, 5 the loading view and 1 the player, which matches the ids put below.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (View) bindings[2], (UiKitLoadingView) bindings[5], (SampleCoverVideo) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        // this.root is the ConstraintLayout field; the plain root passed to setRootTag is the
        // constructor's View parameter.
        this.root.setTag(null);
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
            // Marks a rebind as pending; requestRebind leads to executeBindings, which sets the
            // flag back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(Ids.videoPlayer, 1);
        sViewsWithIds.put(Ids.videoMask, 2);
        sViewsWithIds.put(Ids.videoCover, 3);
        sViewsWithIds.put(Ids.videoAvatar, 4);
        sViewsWithIds.put(Ids.videoLoading, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

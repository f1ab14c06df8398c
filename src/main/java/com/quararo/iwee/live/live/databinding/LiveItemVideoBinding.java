/*
 * Binds a constraint layout holding an avatar and a badge icon, with no variables or observable
 * fields to update. The constructor maps the tree into three slots, gives slots 1 and 2 to
 * AvatarBadgeBinding, keeps slot 0 as the root layout and marks itself dirty; executeBindings then
 * just clears that flag.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class LiveItemVideoBinding extends AvatarBadgeBinding {

    /**
     * Null because the layout embeds no other layouts, so only id lookups fill the slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the binding array: the avatar image to 1 and the badge icon
        // to 2.
        sViewsWithIds.put(ViewIds.avatar_badge_image, 1);
        sViewsWithIds.put(ViewIds.avatar_badge_icon, 2);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public LiveItemVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LiveItemVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never handling a field.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; 1 is enough since no other flag
            // bits are used.
            mDirtyFlags = 1L;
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

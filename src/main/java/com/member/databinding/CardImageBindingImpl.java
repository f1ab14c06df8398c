/*
 * Builds the concrete card image binding by locating six views in the inflated tree and passing
 * them up to the view fields. Because the layout has no bound variables, the class only tracks a
 * dirty flag: the constructor sets it, a rebind is requested, and executeBindings clears it.
 * setVariable and onFieldChange always return false.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class CardImageBindingImpl extends CardImageBinding  {

    /**
     * Null means the layout includes no other layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 1);
        sViewsWithIds.put(ViewIds.coverImage, 2);
        sViewsWithIds.put(ViewIds.badgeImage, 3);
        sViewsWithIds.put(ViewIds.thumbImage, 4);
        sViewsWithIds.put(ViewIds.svgImage, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public CardImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: one for the root plus the five ids above. The count must be larger than the
        // highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CardImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the slots in sViewsWithIds. For example, iconImage was put
        // in slot 1, so bindings[1] is passed as the iconImage argument, and coverImage comes from
        // bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[5]
            );
        // Clears the tag on the root so it is no longer read as a layout tag once its views are
        // mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pending-bindings check
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables that would need bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound variables: only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

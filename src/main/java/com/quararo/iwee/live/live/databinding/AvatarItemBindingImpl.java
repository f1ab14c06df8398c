/*
 * Serves as the concrete binding for the avatar item layout. A static table maps view ids to slots
 * 1 to 9, mapBindings fills a 10-slot array from the root, and the second constructor casts each
 * slot to the type AvatarItemBinding expects. The layout has no variables, so executeBindings only
 * clears dirtyFlags, which invalidateAll sets to 1 before asking for a rebind.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.room.UiKitAvatarView;

public class AvatarItemBindingImpl extends AvatarItemBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers are positions in the array from mapBindings, and the casts in the second
     * constructor must use the same positions. For example, item_icon goes to 5, and bindings[5]
     * is passed as the ImageView badgeImage.
     */
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(resources.ViewIds.item_frame_image, 1);
        viewIdsByIndex.put(resources.ViewIds.avatar, 2);
        viewIdsByIndex.put(resources.ViewIds.item_name_text, 3);
        viewIdsByIndex.put(resources.ViewIds.item_badge_image, 4);
        viewIdsByIndex.put(resources.ViewIds.item_icon, 5);
        viewIdsByIndex.put(resources.ViewIds.item_divider, 6);
        viewIdsByIndex.put(resources.ViewIds.item_desc_text, 7);
        viewIdsByIndex.put(resources.ViewIds.item_info_text, 8);
        viewIdsByIndex.put(resources.ViewIds.item_more_image, 9);
    }

    // state
    public long dirtyFlags = -1L;

    public AvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots. Slots 1 to 9 come from the table, and the constructor reads slot
        // 0 as the ConstraintLayout rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdsByIndex));
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; only the dirty flags are cleared.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The check is made inside the lock so it sees the
            // latest write from invalidateAll or executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public AvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (UiKitAvatarView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[6]
            );
        // Clears the tag on rootLayout once its slot is filled. setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and requests a rebind. When executeBindings runs, it resets
        // the flags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

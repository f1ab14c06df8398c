/*
 * Concrete binding for a card layout whose root view is a CardView. It passes 16 mapped views to
 * RoomInfoBinding and binds no variables. viewIdsByIndex assigns slots 1 to 16 by view id, and
 * mapBindings fills a 17-slot array. The second constructor casts each slot, forwards it, and
 * keeps slot 0 as cardRoot. dirtyFlags, under the object's lock, records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public class ProfileCardBindingImpl extends RoomInfoBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(resources.ViewIds.card_content_layout, 1);
        viewIdsByIndex.put(resources.ViewIds.avatar, 2);
        viewIdsByIndex.put(resources.ViewIds.card_container, 3);
        viewIdsByIndex.put(resources.ViewIds.card_divider_top, 4);
        viewIdsByIndex.put(resources.ViewIds.card_desc_text, 5);
        viewIdsByIndex.put(resources.ViewIds.card_count_text, 6);
        viewIdsByIndex.put(resources.ViewIds.card_divider_bottom, 7);
        viewIdsByIndex.put(resources.ViewIds.card_title_text, 8);
        viewIdsByIndex.put(resources.ViewIds.card_time_text, 9);
        viewIdsByIndex.put(resources.ViewIds.card_res_text, 10);
        viewIdsByIndex.put(resources.ViewIds.card_subtitle_text, 11);
        viewIdsByIndex.put(resources.ViewIds.card_left_image, 12);
        viewIdsByIndex.put(resources.ViewIds.card_right_image, 13);
        viewIdsByIndex.put(resources.ViewIds.card_root_layout, 14);
        viewIdsByIndex.put(resources.ViewIds.card_svga_image, 15);
        viewIdsByIndex.put(resources.ViewIds.card_name_text, 16);
    }

    // views
    @NonNull
    public final CardView cardRoot;

    // state
    public long dirtyFlags = -1L;

    public ProfileCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 0 plus the 16 id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdsByIndex));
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
            // Any set bit, including the initial all-ones value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ProfileCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow RoomInfoBinding's parameter order; for example, slot 14
        // (card_root_layout) comes first. A cast throws ClassCastException if the layout's view
        // has another class.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (UiKitSVGAImageView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (UiKitResTextView) bindings[10]
            , (View) bindings[4]
            , (View) bindings[7]
            , (FrameLayout) bindings[3]
            );
        // Java requires the superclass call first, so this field is assigned only after
        // RoomInfoBinding has received its views.
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Runs after every view reference is stored, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind, so the scheduled pass finds a pending bind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }
}

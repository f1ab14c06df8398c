/*
 * Serves as the concrete binding for the card item layout. A static table maps sixteen view ids to
 * slots 1 to 16, mapBindings fills a 17-slot array from the root, and the second constructor casts
 * each slot to the type CardItemBinding expects. Slot 0 is the root CardView, which this class
 * keeps in its own cardRoot field because the base fields have no place for it. With no variables,
 * executeBindings only clears dirtyFlags, which invalidateAll sets to 1 before requesting a
 * rebind.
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

public class CardItemBindingImpl extends CardItemBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Slot positions must match the casts in the second constructor. For example, card_name_text
     * goes to 16, and bindings[16] is passed as nameText. card_root_layout goes to 14 and becomes
     * the base's rootLayout, which is not the root view.
     */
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

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads up to bindings[16], so the array needs 17 slots: slot 0 for the
        // root plus the sixteen ids in the table.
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
            // Any set bit counts as pending. The read happens under the same lock that
            // invalidateAll and executeBindings use to write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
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
        // Slot 0 is the inflated root. If the layout's root is not a CardView, this cast throws.
        this.cardRoot = (CardView) bindings[0];
        // Clears the tag on cardRoot once it is mapped. setRootTag then stores this binding on the
        // root view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and schedules executeBindings, which clears it to 0.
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
        // The layout has no variables, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }
}

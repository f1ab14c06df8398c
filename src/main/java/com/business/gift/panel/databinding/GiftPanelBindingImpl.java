/*
 * Concrete data binding for the gift panel, with no variables or expressions. The static table
 * maps ten view ids to slots 1..10, and mapBindings fills an eleven-slot array whose slot 0 is the
 * root RelativeLayout. The array constructor casts each slot into the base-class fields.
 * mDirtyFlags only tracks whether a pass is pending, and executeBindings just clears it.
 */
package com.business.gift.panel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.gift.ViewIds;

public class GiftPanelBindingImpl extends GiftPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices the array constructor reads; for example giftEffect
        // maps to 3, which is cast to EffectView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.giftInfoLayout, 1);
        sViewsWithIds.put(ViewIds.giftIcon, 2);
        sViewsWithIds.put(ViewIds.giftEffect, 3);
        sViewsWithIds.put(ViewIds.giftState, 4);
        sViewsWithIds.put(ViewIds.giftMarquee, 5);
        sViewsWithIds.put(ViewIds.giftCount, 6);
        sViewsWithIds.put(ViewIds.giftName, 7);
        sViewsWithIds.put(ViewIds.giftTitle, 8);
        sViewsWithIds.put(ViewIds.giftBadge, 9);
        sViewsWithIds.put(ViewIds.giftRepeatClick, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public GiftPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 11 covers slot 0 for the root plus the ten mapped ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public GiftPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.core.uikit.view.effect.EffectView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.core.uikit.view.UiKitMarqueeView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.core.uikit.view.stateview.StateTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.business.gift.common.widget.GiftRepeatClickView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran after super, so the all-ones flag is replaced here with 1 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing to bind, a pass only marks the binding clean, so hasPendingBindings
                // turns false.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

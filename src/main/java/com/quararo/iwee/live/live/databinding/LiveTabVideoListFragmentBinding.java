/*
 * Binds a tab page layout of 21 id-mapped views to the fields of LiveRoomBannerBinding, and has no
 * variables or observable fields. The constructor fills 22 slots, with the root at 0 and each id
 * at its listed slot, casts them in the parent's parameter order, clears the root's plain tag,
 * sets this binding on the root and marks it dirty. After that the dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it without
 * touching any view.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class LiveTabVideoListFragmentBinding extends LiveRoomBannerBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves views only by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are the ones the constructor indexes, so changing one needs the
        // matching cast below changed too.
        sViewsWithIds.put(ViewIds.live_tab_first_image, 1);
        sViewsWithIds.put(ViewIds.live_tab_state_text, 2);
        sViewsWithIds.put(ViewIds.live_tab_first_group, 3);
        sViewsWithIds.put(ViewIds.live_tab_second_image, 4);
        sViewsWithIds.put(ViewIds.live_tab_divider, 5);
        sViewsWithIds.put(ViewIds.live_tab_game_banner, 6);
        sViewsWithIds.put(ViewIds.live_tab_indicator, 7);
        sViewsWithIds.put(ViewIds.live_tab_pager, 8);
        sViewsWithIds.put(ViewIds.live_tab_first_layout, 9);
        sViewsWithIds.put(ViewIds.live_tab_first_svga, 10);
        sViewsWithIds.put(ViewIds.live_tab_third_image, 11);
        sViewsWithIds.put(ViewIds.live_tab_second_layout, 12);
        sViewsWithIds.put(ViewIds.live_tab_linear_layout, 13);
        sViewsWithIds.put(ViewIds.live_tab_res_text, 14);
        sViewsWithIds.put(ViewIds.live_tab_first_text, 15);
        sViewsWithIds.put(ViewIds.live_tab_fourth_image, 16);
        sViewsWithIds.put(ViewIds.live_tab_second_text, 17);
        sViewsWithIds.put(ViewIds.live_tab_second_group, 18);
        sViewsWithIds.put(ViewIds.live_tab_second_svga, 19);
        sViewsWithIds.put(ViewIds.live_tab_third_text, 20);
        sViewsWithIds.put(ViewIds.live_tab_avatar, 21);
    }

    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LiveTabVideoListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots cover slot 0 for the root plus the 21 entries, 1 to 21, in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public LiveTabVideoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order, not slot order; for example bindings[9],
        // live_tab_first_layout, comes second, and bindings[21], live_tab_avatar, comes sixth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (com.core.common.partylive.EvbeRoGameBannerView) bindings[6]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[19]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.core.uikit.view.UiKitResTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.core.uikit.view.stateview.StateTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
        // rootLayout is inherited; this clears its plain tag now that the views are mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, so executeBindings runs and resets it to
        // 0.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a toolbar page layout to the fields of ToolbarPageBaseBinding and fills two fields that
 * the parent's constructor does not take. The constructor maps 29 ids into slots and casts 27 of
 * them into the parent's parameter order. It then keeps slot 0 as rootLayout3 and assigns slots 28
 * and 29 to the parent's emptyImage and emptyStateText. Last it tags the root and marks itself
 * dirty; with no variables or observable fields, executeBindings only clears the flag.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class LiveVideoListFragmentBinding extends ToolbarPageBaseBinding {

    /**
     * Null because there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.page_coordinator, 1);
        sViewsWithIds.put(ViewIds.page_app_bar, 2);
        sViewsWithIds.put(ViewIds.page_collapsing_toolbar, 3);
        sViewsWithIds.put(ViewIds.page_root_layout, 4);
        sViewsWithIds.put(ViewIds.page_menu_icon, 5);
        sViewsWithIds.put(ViewIds.page_count, 6);
        sViewsWithIds.put(ViewIds.page_help_icon, 7);
        sViewsWithIds.put(ViewIds.page_share_icon, 8);
        sViewsWithIds.put(ViewIds.page_tab_scroll, 9);
        sViewsWithIds.put(ViewIds.page_divider, 10);
        sViewsWithIds.put(ViewIds.page_primary_state_text, 11);
        sViewsWithIds.put(ViewIds.page_right_icon, 12);
        sViewsWithIds.put(ViewIds.page_list, 13);
        sViewsWithIds.put(ViewIds.page_toolbar, 14);
        sViewsWithIds.put(ViewIds.page_state_layout, 15);
        sViewsWithIds.put(ViewIds.page_filter_icon, 16);
        sViewsWithIds.put(ViewIds.page_status, 17);
        sViewsWithIds.put(ViewIds.page_search_icon, 18);
        sViewsWithIds.put(ViewIds.page_secondary_state_text, 19);
        sViewsWithIds.put(ViewIds.page_left_icon, 20);
        sViewsWithIds.put(ViewIds.page_refresh_layout, 21);
        sViewsWithIds.put(ViewIds.page_grid, 22);
        sViewsWithIds.put(ViewIds.page_close_icon, 23);
        sViewsWithIds.put(ViewIds.page_subtitle, 24);
        sViewsWithIds.put(ViewIds.page_title, 25);
        sViewsWithIds.put(ViewIds.page_empty_loading, 26);
        sViewsWithIds.put(ViewIds.page_loading, 27);
        // Slots 28 and 29 are not passed to super(); the constructor assigns them to emptyImage
        // and emptyStateText afterwards.
        sViewsWithIds.put(com.ixlazo.R.id.page_empty_image, 28);
        sViewsWithIds.put(com.ixlazo.R.id.page_empty_state_text, 29);
    }

    /**
     * The page's top-level layout, from slot 0; the parent's rootLayout is a different view, slot
     * 4, page_root_layout.
     */
    public final ConstraintLayout rootLayout3;

    /**
     * Starts all ones; invalidateAll in the constructor sets it to 1 and executeBindings sets it
     * to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LiveVideoListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 30 slots: the root at 0 plus 29 id entries; the count must track the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public LiveVideoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: bindings[2], page_app_bar, is first, bindings[1],
        // page_coordinator, is fifth, and bindings[10], page_divider, is last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.core.uikit.view.stateview.StateConstraintLayout) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (com.core.uikit.view.UiKitLoadingView) bindings[27]
            , (com.core.uikit.view.UiKitLoadingView) bindings[26]
            , (com.core.uikit.view.UiKitRefreshLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (com.core.uikit.view.stateview.StateTextView) bindings[11]
            , (com.core.uikit.view.stateview.StateTextView) bindings[19]
            , (android.view.View) bindings[10]
        );
        // Assigned after super() because a Java constructor cannot touch its own fields before the
        // superclass call returns.
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // emptyImage and emptyStateText stay null from super() until these lines, so the parent
        // constructor can't use them.
        this.emptyImage = (android.widget.ImageView) bindings[28];
        this.emptyStateText = (android.widget.TextView) bindings[29];
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

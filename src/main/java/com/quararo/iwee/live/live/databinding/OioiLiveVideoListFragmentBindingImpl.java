/*
 * Concrete binding for the refresh_list layout. It wires the mapped views into
 * OioiLiveVideoListFragmentBinding and binds no variables. sViewsWithIds assigns slots 1 to 25 by
 * view id, and mapBindings fills a 26-slot array from the inflated root. The second constructor
 * then casts each slot into the superclass constructor's parameter order. Slot 0 goes into its own
 * field, rootLayout5, which is separate from the inherited rootLayout taken from slot 3.
 * dirtyFlags, guarded by the object's lock, is the only state: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public class OioiLiveVideoListFragmentBindingImpl extends OioiLiveVideoListFragmentBinding {

    /**
     * Java's default 0 until the constructor sets it. After that, 1 means a rebind is pending and
     * 0 means the bindings are current.
     */
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The slot numbers here must match the indices read in the second constructor; a mismatch
     * passes the wrong view or fails a cast.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds slot 0, a separate view from the inherited rootLayout, which is slot 3
     * (refresh_root_layout).
     */
    public final ConstraintLayout rootLayout5;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.refresh_layout, 1);
        sViewsWithIds.put(res.ViewIds.refresh_recycler_list, 2);
        sViewsWithIds.put(res.ViewIds.refresh_root_layout, 3);
        sViewsWithIds.put(res.ViewIds.refresh_content_layout, 4);
        sViewsWithIds.put(res.ViewIds.refresh_icon_top, 5);
        sViewsWithIds.put(res.ViewIds.refresh_icon_left, 6);
        sViewsWithIds.put(res.ViewIds.refresh_name_text, 7);
        sViewsWithIds.put(res.ViewIds.refresh_header_group, 8);
        sViewsWithIds.put(res.ViewIds.refresh_subtitle_text, 9);
        sViewsWithIds.put(res.ViewIds.refresh_badge_image, 10);
        sViewsWithIds.put(res.ViewIds.refresh_avatar_image, 11);
        sViewsWithIds.put(res.ViewIds.refresh_background_image, 12);
        sViewsWithIds.put(res.ViewIds.refresh_svga_top, 13);
        sViewsWithIds.put(res.ViewIds.refresh_hint_text, 14);
        sViewsWithIds.put(res.ViewIds.refresh_detail_text, 15);
        sViewsWithIds.put(res.ViewIds.refresh_title_text, 16);
        sViewsWithIds.put(res.ViewIds.refresh_divider_view, 17);
        sViewsWithIds.put(res.ViewIds.refresh_icon_right, 18);
        sViewsWithIds.put(res.ViewIds.refresh_tag_text, 19);
        sViewsWithIds.put(res.ViewIds.refresh_time_text, 20);
        sViewsWithIds.put(res.ViewIds.refresh_empty_layout, 21);
        sViewsWithIds.put(res.ViewIds.refresh_svga_bottom, 22);
        sViewsWithIds.put(res.ViewIds.refresh_icon_extra, 23);
        sViewsWithIds.put(res.ViewIds.refresh_footer_loading_view, 24);
        sViewsWithIds.put(res.ViewIds.refresh_loading_view, 25);
    }

    public OioiLiveVideoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is slot 0 plus the 25 id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public OioiLiveVideoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, slot 12 (refresh_background_image)
        // comes first as backgroundImage, and slot 4 comes next as contentLayout. Each cast throws
        // ClassCastException if the layout's view has another class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[3]
                , (Group) bindings[8]
                , (ImageView) bindings[5]
                , (ShapeableImageView) bindings[11]
                , (ImageView) bindings[6]
                , (ShapeableImageView) bindings[10]
                , (ImageView) bindings[18]
                , (ImageView) bindings[23]
                , (UiKitLoadingView) bindings[25]
                , (UiKitLoadingView) bindings[24]
                , (UiKitRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (UiKitSVGAImageView) bindings[13]
                , (UiKitSVGAImageView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (View) bindings[17]
        );
        // All bits are pending until invalidateAll, a few lines later, replaces the value with 1.
        this.dirtyFlags = -1L;
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the slot-0 view.
        this.rootLayout5.setTag(null);
        // Attaches this binding to root, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock, so a value written by a concurrent invalidateAll is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, resetting the flag is the entire bind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id: the layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}

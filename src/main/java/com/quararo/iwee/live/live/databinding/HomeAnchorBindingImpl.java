/*
 * Builds a HomeAnchorBinding from an inflated root: mapBindings collects the root and twenty id'd
 * descendants into a 21-slot array, and the constructor casts each slot to its view type and hands
 * it to the base class. Rebind state is one flag word guarded by the binding's monitor. Because
 * the layout declares no variables and observes nothing, executeBindings does no view work and
 * only clears the flag.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.quararo.iwee.live.ui.anchorBox.HomeAnchorBoxView;

public class HomeAnchorBindingImpl extends HomeAnchorBinding {
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide the array index each id'd view lands in, and the constructor
        // below reads by these same indices, so a change on either side must be mirrored on the
        // other; slot 0 is absent because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.anchor_flow_container, 1);
        sViewsWithIds.put(res.ViewIds.anchor_spacer_view, 2);
        sViewsWithIds.put(res.ViewIds.anchor_cover_image, 3);
        sViewsWithIds.put(res.ViewIds.anchor_left_panel, 4);
        sViewsWithIds.put(res.ViewIds.anchor_name_text, 5);
        sViewsWithIds.put(res.ViewIds.anchor_status_text, 6);
        sViewsWithIds.put(res.ViewIds.anchor_count_text, 7);
        sViewsWithIds.put(res.ViewIds.anchor_icon_one, 8);
        sViewsWithIds.put(res.ViewIds.anchor_title_text, 9);
        sViewsWithIds.put(res.ViewIds.anchor_footer_view, 10);
        sViewsWithIds.put(res.ViewIds.anchor_icon_three, 11);
        sViewsWithIds.put(res.ViewIds.anchor_tip_text, 12);
        sViewsWithIds.put(res.ViewIds.anchor_group, 13);
        sViewsWithIds.put(res.ViewIds.anchor_box_view, 14);
        sViewsWithIds.put(res.ViewIds.anchor_subtitle_text, 15);
        sViewsWithIds.put(res.ViewIds.anchor_icon_two, 16);
        sViewsWithIds.put(res.ViewIds.anchor_close_button, 17);
        sViewsWithIds.put(res.ViewIds.anchor_icon_four, 18);
        sViewsWithIds.put(res.ViewIds.anchor_right_panel, 19);
        sViewsWithIds.put(res.ViewIds.anchor_beauty_control_view, 20);
    }

    public HomeAnchorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 21 is the twenty listed ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public HomeAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException; for example slot 20, anchor_beauty_control_view, becomes
        // beautyControlView, and slot 0 becomes rootLayout.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[1],
                (FuBeautyControlView) bindings[20],
                (Group) bindings[13],
                (ImageButton) bindings[17],
                (ImageView) bindings[8],
                (ImageView) bindings[16],
                (ImageView) bindings[11],
                (ImageView) bindings[18],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[19],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[12],
                (View) bindings[2],
                (HomeAnchorBoxView) bindings[14],
                (View) bindings[10]
        );
        this.dirtyFlags = -1L;
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // root can later be mapped back to its binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a caller on another thread sees a consistent value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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

/*
 * Builds a StateListBinding from an inflated root by mapping fourteen id'd views into a
 * fifteen-slot array, casting each slot and passing it to the base class in its parameter order,
 * and keeping the root in its own field. Rebind state is a single flag word under the binding's
 * lock. setVariable and onFieldChange accept nothing, so executeBindings only clears that word.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class StateListBindingImpl extends StateListBinding {
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers do not follow the base constructor's order: slot 9, state_root, is the
        // first view argument and is cast to StateConstraintLayout, while slot 2,
        // state_root_layout, follows as a plain ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.state_avatar_view, 1);
        sViewsWithIds.put(res.ViewIds.state_root_layout, 2);
        sViewsWithIds.put(res.ViewIds.state_svga_view, 3);
        sViewsWithIds.put(res.ViewIds.state_time_text, 4);
        sViewsWithIds.put(res.ViewIds.state_tag_text, 5);
        sViewsWithIds.put(res.ViewIds.state_name_text, 6);
        sViewsWithIds.put(res.ViewIds.state_count_text, 7);
        sViewsWithIds.put(res.ViewIds.level_text, 8);
        sViewsWithIds.put(res.ViewIds.state_root, 9);
        sViewsWithIds.put(res.ViewIds.state_image_top, 10);
        sViewsWithIds.put(res.ViewIds.state_title_text, 11);
        sViewsWithIds.put(res.ViewIds.state_hint_text, 12);
        sViewsWithIds.put(res.ViewIds.state_image_bottom, 13);
        sViewsWithIds.put(res.ViewIds.state_list_view, 14);
    }
    /**
     * Root of the layout, taken from slot 0, which sViewsWithIds does not list; it is a separate
     * view from those in slots 9 and 2.
     */
    public final ConstraintLayout rootLayout7;

    public StateListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the fourteen listed ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public StateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong cast, such as a view at state_svga_view that is not a UiKitSVGAImageView, throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
                , (StateConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (RecyclerView) bindings[14]
                , (ShapeableImageView) bindings[1]
                , (UiKitSVGAImageView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
        );
        this.dirtyFlags = -1L;
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        setRootTag(root);
        // Called last, so the binding starts with a requested rebind only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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

/*
 * Binds a layout that embeds four item layouts around a guideline and hands all binding work to
 * them. The constructor maps the view tree into six slots, gives the included bindings and
 * guideline to the parent class, links each include to this binding, then marks everything dirty.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding's flag first and
 * then on the includes in the order left, top, bottom, right, so this binding is pending while any
 * include is.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import res.ViewIds;

public class IxlaZoVideoItemBinding extends LiveGuidelineBinding {

    /**
     * Sized to the six binding slots; the includes sit under the view in slot 0, the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // binding indexes 1 to 4 are the included item layouts
        sIncludes.setIncludes(0, new String[]{"com_live_video_list_item", "com_live_video_list_item_square", "com_live_video_list_item_square", "com_live_video_list_item"},  new int[]{1, 2, 3, 4}, new int[]{LayoutIds.com_live_video_list_item, LayoutIds.com_live_video_list_item_square, LayoutIds.com_live_video_list_item_square, LayoutIds.com_live_video_list_item});
        // The guideline is not an include; it is found by id and lands in slot 5.
        sViewsWithIds.put(ViewIds.guideline, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public IxlaZoVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public IxlaZoVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (RoomInfoBinding) bindings[1]
            , (CardItemBinding) bindings[2]
            , (CardItemBinding) bindings[3]
            , (RoomInfoBinding) bindings[4]
        );
        // Must follow super(), which assigns the four include fields; registering them ties each
        // child's rebind requests to this binding.
        setContainedBinding(this.leftItem);
        setContainedBinding(this.topItem);
        setContainedBinding(this.bottomItem);
        setContainedBinding(this.rightItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last because it dereferences all four includes, so each must already be set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(leftItem);
        executeBindingsOn(topItem);
        executeBindingsOn(bottomItem);
        executeBindingsOn(rightItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (topItem.hasPendingBindings()) {
            return true;
        }
        if (bottomItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 << 4 is 16, a nonzero value, so hasPendingBindings answers true until
            // executeBindings clears it.
            mDirtyFlags = 1 << 4;
        }
        leftItem.invalidateAll();
        topItem.invalidateAll();
        bottomItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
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

/*
 * Fills GroupedListBinding's fields from a fifteen-slot array built by mapBindings. Slot 0 is the
 * root and slots 1 to 14 are the views registered in sViewsWithIds. With no variables or observed
 * fields, binding work reduces to the mDirtyFlags value: construction leaves it pending,
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. Every access to the
 * flags is synchronized on the binding.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.member.Id;
import com.core.uikit.view.StrokeTextView;
import com.core.uikit.view.UiKitSVGAImageView;

public class GroupedListBindingImpl extends GroupedListBinding {

    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The key is the view id and the value is its slot. The order of these puts sets the slot
     * numbers; the superclass argument order does not.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.Animation, 1);
        sViewsWithIds.put(Id.ContentLayout, 2);
        sViewsWithIds.put(Id.Marker, 3);
        sViewsWithIds.put(Id.Label, 4);
        sViewsWithIds.put(Id.List, 5);
        sViewsWithIds.put(Id.Caption, 6);
        sViewsWithIds.put(Id.BottomLayout, 7);
        sViewsWithIds.put(Id.Logo, 8);
        sViewsWithIds.put(Id.Tag, 9);
        sViewsWithIds.put(Id.Title, 10);
        sViewsWithIds.put(Id.Icon, 11);
        sViewsWithIds.put(Id.Group, 12);
        sViewsWithIds.put(Id.Count, 13);
        sViewsWithIds.put(Id.Time, 14);
    }

    public GroupedListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Fifteen slots are the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public GroupedListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts follow the slots, not the field names. iconImage gets the Id.Logo view from
        // slot 8, coverImage gets Id.Icon from 11, badgeImage gets Id.Marker from 3, svgaView gets
        // Id.Animation from 1, and strokeText gets Id.Label from 4.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (Group) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[5]
            , (UiKitSVGAImageView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (StrokeTextView) bindings[4]
            , (TextView) bindings[9]
            );
        // topLayout is the root from slot 0. Its tag is cleared once mapBindings has used it, and
        // setRootTag then attaches this binding to root.
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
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

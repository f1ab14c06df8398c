/*
 * Finds each view of the page layout once by id and hands the views to BasePageBinding.
 * VIEW_ID_INDICES maps view ids to slots in an array that ViewDataBinding.mapBindings fills from
 * the inflated root. The second constructor reads that array slot by slot and casts each entry to
 * its view type. This binding stores no variables and observes no fields, so the dirty flag only
 * records whether a rebind is pending, and executeBindings clears it.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.ViewIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class PageBinding extends BasePageBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot 0 is read as the root container, so the ids take slots 1 to 18 and mapBindings is given
     * a size of 19. For example, ViewIds.searchInput lands in bindings[15], which the constructor
     * casts to EditText. Adding a view needs a new slot, a larger count and a matching cast.
     */
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        VIEW_ID_INDICES = new SparseIntArray();
        VIEW_ID_INDICES.put(ViewIds.bottomLayout, 1);
        VIEW_ID_INDICES.put(ViewIds.closeImage, 2);
        VIEW_ID_INDICES.put(ViewIds.countText, 3);
        VIEW_ID_INDICES.put(ViewIds.refreshLayout, 4);
        VIEW_ID_INDICES.put(ViewIds.contentList, 5);
        VIEW_ID_INDICES.put(ViewIds.leftIconImage, 6);
        VIEW_ID_INDICES.put(ViewIds.subtitleText, 7);
        VIEW_ID_INDICES.put(ViewIds.titleText, 8);
        VIEW_ID_INDICES.put(ViewIds.middleLayout, 9);
        VIEW_ID_INDICES.put(ViewIds.listView, 10);
        VIEW_ID_INDICES.put(ViewIds.shadowView, 11);
        VIEW_ID_INDICES.put(ViewIds.dividerView, 12);
        VIEW_ID_INDICES.put(ViewIds.topLayout, 13);
        VIEW_ID_INDICES.put(ViewIds.avatarImage, 14);
        VIEW_ID_INDICES.put(ViewIds.searchInput, 15);
        VIEW_ID_INDICES.put(ViewIds.rightIconImage, 16);
        VIEW_ID_INDICES.put(ViewIds.emptyGroup, 17);
        VIEW_ID_INDICES.put(ViewIds.loadingView, 18);
    }

    public final ConstraintLayout rootContainer;

    /**
     * Starts with every bit set, so a pending bind is reported even before the constructor calls
     * invalidateAll. Each method shown that changes or reads it afterwards locks on this.
     */
    public long dirtyFlags = -1L;

    public PageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_ID_INDICES));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are applied, so running the bindings only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public PageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[13],
            (ConstraintLayout) bindings[9],
            (ConstraintLayout) bindings[1],
            (EditText) bindings[15],
            (Group) bindings[17],
            (ShapeableImageView) bindings[14],
            (ImageView) bindings[6],
            (ImageView) bindings[16],
            (ImageView) bindings[2],
            (UiKitLoadingView) bindings[18],
            (UiKitRefreshLayout) bindings[4],
            (RecyclerView) bindings[5],
            (RecyclerView) bindings[10],
            (TextView) bindings[8],
            (TextView) bindings[7],
            (TextView) bindings[3],
            (View) bindings[12],
            (View) bindings[11]
        );
        // The root container's tag is cleared, and setRootTag(root) links the root view to this
        // binding.
        rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is rejected, because this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count passed to the parent is 0), so no field
        // change triggers a rebind.
        return false;
    }
}

/*
 * Fills FragmentAvatarBinding's view fields from a layout, using a static table that maps view ids
 * to slot numbers. The slots are cast and passed to the superclass constructor in its own
 * parameter order. A single dirtyFlags value tracks whether a binding pass is pending. No
 * variables or observable fields are bound: setVariable and onFieldChange return false, and
 * executeBindings only clears the flag.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.google.android.material.imageview.ShapeableImageView;
import app.resource.ViewIds;

public class DetailBinding extends FragmentAvatarBinding {

	/**
	 * Null because the layout has no included layouts to map.
	 */
	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewIndexes = new SparseIntArray();
	/**
	 * Starts non-zero, so hasPendingBindings reports true until the first executeBindings clears
	 * it.
	 */
	public long dirtyFlags = -1;

	public DetailBinding(DataBindingComponent bindingComponent, View root) {
		// 10 is the length of the bindings array, covering slot 0 for the root plus slots 1 to 9
		// from viewIndexes.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIndexes));
	}

	// Maps view ids to their slots in the bindings array.
	static {
		// Each value is a slot in the bindings array. A new view needs an unused slot below 10, or
		// the array size in the constructor must grow.
		viewIndexes.put(ViewIds.bottomLayout, 1);
		viewIndexes.put(ViewIds.detailShapeImage, 2);
		viewIndexes.put(ViewIds.detailImage, 3);
		viewIndexes.put(ViewIds.detailSecondShapeImage, 4);
		viewIndexes.put(ViewIds.nickText, 5);
		viewIndexes.put(ViewIds.detailFirstText, 6);
		viewIndexes.put(ViewIds.detailSecondText, 7);
		viewIndexes.put(ViewIds.detailLoadingView, 8);
		viewIndexes.put(ViewIds.detailSecondImage, 9);
	}

	public DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order follows the superclass parameters, not the slot numbers. For example,
		// slot 3 (detailImage) comes before slot 9 (detailSecondImage), which comes before slot 8
		// (the loading view).
		super(bindingComponent, root, 0 , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[9], (UiKitLoadingView) bindings[8], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);
			this.rootLayout.setTag(null);
			setRootTag(root);
			// Sets the flag to 1 and requests a rebind, so a binding pass is scheduled right after
			// construction.
			invalidateAll();
	}

	@Override
	public void executeBindings() {
		// Locks on this because invalidateAll and executeBindings may run on different threads and
		// both write dirtyFlags.
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1;
		}
    	// Called after leaving the lock, so the rebind request does not run while holding this
    	// binding's monitor.
    	requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

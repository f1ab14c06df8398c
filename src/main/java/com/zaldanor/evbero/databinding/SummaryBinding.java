/*
 * A concrete SettingsBinding that takes its views from a five-slot array filled by mapBindings and
 * declares no variables or observable fields. A dirty flag tracks pending work. Construction and
 * invalidateAll set it to 1 and request a rebind, while executeBindings clears it without updating
 * any view.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class SummaryBinding extends SettingsBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewIndexes = new SparseIntArray();
	public long dirtyFlags = -1;

	public SummaryBinding(DataBindingComponent bindingComponent, View root) {
		// Slots 1 to 4 come from viewIndexes. Slot 0 is not listed there and is cast to the top
		// layout.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIndexes));
	}

	// Maps view ids to their slots in the bindings array.
	static {
		viewIndexes.put(ViewIds.bottomLayout, 1);
		viewIndexes.put(ViewIds.nickText, 2);
		viewIndexes.put(ViewIds.subtitleText, 3);
		viewIndexes.put(ViewIds.titleText, 4);
	}

	public SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are reordered for the parent: slot 4 becomes titleText, slot 3 subtitleText and
		// slot 2 detailText. As a result, the view with the nickText id ends up as detailText.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
		// Clears the top layout's tag; setRootTag then tags the root with this binding.
		this.topLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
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

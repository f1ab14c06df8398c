/*
 * Concrete binding for an image-and-label layout with a ConstraintLayout root. mapBindings fills
 * three slots: 0 for the root, 1 for the image and 2 for the label. The array constructor passes
 * all three to ImageTextBinding. This class keeps no root field of its own and reads rootLayout
 * from the superclass. With no variables, executeBindings only resets dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ImageTextImplBinding extends ImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.imageView, 1); // imageView
        viewsMap.put(ViewIds.labelText, 2); // labelText
    }

    /**
     * The value -1 leaves every bit set, so a pending rebind is reported even before the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ImageTextImplBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, inclMap, viewsMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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

    public ImageTextImplBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) obs[0],
                (android.widget.ImageView) obs[1],
                (android.widget.TextView) obs[2]);

        // rootLayout must already be set by the superclass constructor, or this call throws
        // NullPointerException.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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

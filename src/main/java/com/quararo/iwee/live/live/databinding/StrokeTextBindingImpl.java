/*
 * Concrete binding that fills ItemStrokeTextBinding. Four child IDs map to slots 1 to 4,
 * mapBindings fills a five-slot array with the root at slot 0, and the constructor casts and
 * reorders the slots. Since no variables are declared, the dirty flag only records whether a
 * rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.StrokeTextView;

import live.LiveViewIds;

public class StrokeTextBindingImpl extends ItemStrokeTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * stroke_label_text at slot 1 becomes the plain TextView label, while stroke_label at slot 4
     * becomes the StrokeTextView strokeLabel. Keep these slots in step with the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.stroke_label_text, 1);
        sViewsWithIds.put(LiveViewIds.stroke_icon_first, 2);
        sViewsWithIds.put(LiveViewIds.stroke_icon_second, 3);
        sViewsWithIds.put(LiveViewIds.stroke_label, 4);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public StrokeTextBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public StrokeTextBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0, the root, is cast to ConstraintLayout and becomes rootLayout. Slots 2 and 3
        // become iconFirst and iconSecond, in that order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (StrokeTextView) bindings[4]);
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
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

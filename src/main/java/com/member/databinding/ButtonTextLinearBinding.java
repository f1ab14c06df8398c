/*
 * Concrete binding for the button-text layout whose root is a LinearLayout. mapBindings fills a
 * five-slot array: slot 0 holds the root, and slots 1 to 4 hold the title, description, button and
 * icon as listed in viewsMap. The array constructor then casts each slot and passes it to
 * ButtonTextBinding. The layout has no variables, so executeBindings only resets dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ButtonTextLinearBinding extends ButtonTextBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.titleText, 1); // titleText
        viewsMap.put(ViewIds.descriptionText, 2); // descriptionText
        viewsMap.put(ViewIds.actionButton, 3); // actionButton
        viewsMap.put(ViewIds.iconView, 4); // iconView
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ButtonTextLinearBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, inclMap, viewsMap));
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

    /**
     * Slot order differs from the superclass parameter order. The button comes from obs[3] and the
     * icon from obs[4], while the title and description come from obs[1] and obs[2]. If the
     * viewsMap indices change, these casts must change to match, or the wrong view lands in a
     * field or a cast fails.
     */
    public ButtonTextLinearBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, 0,
                (android.widget.Button) obs[3],
                (android.widget.ImageView) obs[4],
                (android.widget.TextView) obs[1],
                (android.widget.TextView) obs[2]);

        this.rootLayout = (LinearLayout) obs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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

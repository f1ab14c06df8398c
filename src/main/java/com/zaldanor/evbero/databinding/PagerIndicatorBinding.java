/*
 * Binds the pager-with-indicator layout to concrete views for IndicatorBindingBase and has no
 * variables of its own. mapBindings fills a 5-slot array, with slot 0 for the root and slots 1 to
 * 4 taken from viewIdMap. The array constructor passes these slots to the superclass. dirtyFlags
 * tracks pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.resource.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PagerIndicatorBinding extends IndicatorBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit, so a pending binding is reported until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    public PagerIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is one more than the largest slot in viewIdMap (4), because slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    static {
        viewIdMap.put(ViewIds.viewPager, 1);
        viewIdMap.put(ViewIds.indicatorLayout, 2);
        viewIdMap.put(ViewIds.magicIndicator, 3);
        viewIdMap.put(ViewIds.actionIcon, 4);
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

    public PagerIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass order differs from slot order: slot 2 (indicatorLayout) goes first, and
        // slot 0, the root, goes fourth.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[4]
                , (MagicIndicator) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ViewPager) bindings[1]
        );
        // Clears rootLayout's plain tag. setRootTag then links this binding to root, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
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

/*
 * Builds the concrete binding for the titled list layout, which embeds an empty-data layout
 * through an include. The static tables tell mapBindings to put the root in slot 0, the included
 * layout's binding in slot 1, and the title bar, list and loading view in slots 2–4. The array
 * constructor casts each slot, registers the nested binding as contained, and schedules a rebind.
 * Every data-binding call then also reaches the nested binding, so both stay in step.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

@SuppressWarnings("unchecked")
public class TitleListBindingImpl extends com.member.databinding.AbstractTitleListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total: the root, the include and three id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the view in slot 0, which is the root. Its binding goes into slot
        // 1 and is built from memberEmptyDataLayout, so bindings[1] is an ImageTextBinding rather
        // than a View.
        sIncludes.setIncludes(0, new String[] {"member_empty_data"}
            , new int[] {1}
            , new int[] {LayoutIds.memberEmptyDataLayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleBar, 2);
        sViewsWithIds.put(ViewIds.titleListRecycler, 3);
        sViewsWithIds.put(ViewIds.titleListLoading, 4);
    }
    /**
     * Starts at -1, fully dirty, and is reset to a single bit by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TitleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TitleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, unlike the other bindings here, which pass 0.
        super(bindingComponent, root, 1
            , (com.member.databinding.ImageTextBinding) bindings[1]
            , (com.core.uikit.view.UiKitLoadingView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.core.uikit.view.UiKitTitleBar) bindings[2]
            );
        // Registers emptyData as contained in this binding, so it is tied to this binding's
        // lifecycle and host.
        setContainedBinding(this.emptyData);
        // The root is kept in its own field because the superclass has no slot for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
            }
        // Cascades execution into the nested binding after clearing this one's own flags.
        ViewDataBinding.executeBindingsOn(this.emptyData);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so pending work in the included layout also counts as
        // pending for this binding.
        if (emptyData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated before requestRebind, so the scheduled pass finds both
        // dirty.
        emptyData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change marks this binding dirty.
        return false;
    }
}

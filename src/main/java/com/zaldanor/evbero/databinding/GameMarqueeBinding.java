/*
 * Binds the marquee layout declared by MarqueeSvgBinding to concrete views and has no variables of
 * its own. The two-argument constructor lets mapBindings fill a 10-slot array, with slot 0 for the
 * root and slots 1 to 9 taken from viewIdMap. The array constructor then hands those slots to the
 * superclass in its parameter order. dirtyFlags records pending work: invalidateAll sets it and
 * requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ViewIds;

public class GameMarqueeBinding extends MarqueeSvgBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1L;

    public GameMarqueeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the largest slot in viewIdMap (9), because slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    static {
        // Each view id maps to a slot in the bindings array, and these slot numbers must match the
        // indices read in the array constructor.
        viewIdMap.put(ViewIds.coverImage, 1);
        viewIdMap.put(ViewIds.svgaImage, 2);
        viewIdMap.put(ViewIds.marqueeText, 3);
        viewIdMap.put(ViewIds.avatarImage, 4);
        viewIdMap.put(ViewIds.ninthInfoText, 5);
        viewIdMap.put(ViewIds.nameText, 6);
        viewIdMap.put(ViewIds.secondInfoText, 7);
        viewIdMap.put(ViewIds.frameImage, 8);
        viewIdMap.put(ViewIds.footerText, 9);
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

    public GameMarqueeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots reach the superclass in its parameter order, not in viewIdMap order. For example,
        // avatarImage sits in slot 4 and becomes imageOne, while coverImage in slot 1 becomes
        // imageThree.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[4]
                , (ShapeableImageView) bindings[8]
                , (ShapeableImageView) bindings[1]
                , (UiKitSVGAImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (UiKitMarqueeView) bindings[3]
        );
        // Clears the plain tag on the root layout. setRootTag then links this binding to the root
        // view, and invalidateAll schedules the first pass.
        this.root.setTag(null);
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

/*
 * Concrete data binding for a layout with an image, a circular progress view and two text lines;
 * it passes the views found by id to CircleProgressBinding. Its only state is dirtyFlags.
 * invalidateAll marks the binding dirty and schedules a rebind, executeBindings clears the flag,
 * and hasPendingBindings reports whether it is still set. There are no variables to apply.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitCircleProgressView;

import app.resource.ViewIds;

public class PartyCpRewardBoxBindingImpl extends CircleProgressBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indexes must match the casts in the constructor: slot 1 is an ImageView, slot 2
        // the progress view, and slots 3 and 4 are TextViews.
        sViewsWithIds.put(ViewIds.circleProgressImage, 1);
        sViewsWithIds.put(ViewIds.circleProgressView, 2);
        sViewsWithIds.put(ViewIds.circleProgressTitle, 3);
        sViewsWithIds.put(ViewIds.circleProgressSubtitle, 4);
    }

    public final ConstraintLayout root;
    // 记录dirty的值
    public long dirtyFlags = -1L;

    public PartyCpRewardBoxBindingImpl(DataBindingComponent bindingComponent,View root){
        // Five slots: index 0 for the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PartyCpRewardBoxBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (UiKitCircleProgressView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding on the view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so a binding pass is scheduled right after
        // construction.
        invalidateAll();
    }

    
    @Override
    public void executeBindings() {
        // dirtyFlags is read and written only under this object's lock, so executeBindings,
        // hasPendingBindings and invalidateAll all see a consistent value.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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

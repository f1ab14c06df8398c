/*
 * Fills ShapeBannerBinding from an eight-slot array that mapBindings builds from the root, at slot
 * 0, and the seven ids in sViewsWithIds. After construction the binding is pending.
 * executeBindings only clears mDirtyFlags under the binding's lock, because there are no variables
 * or observed fields to push into views.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.member.Id;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;

public class ShapeBannerBindingImpl extends ShapeBannerBinding {

    public long mDirtyFlags = -1L;

    /**
     * Null, so mapBindings gets no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.ContentLayout, 1);
        sViewsWithIds.put(Id.Label, 2);
        sViewsWithIds.put(Id.RightImage, 3);
        sViewsWithIds.put(Id.Title, 4);
        sViewsWithIds.put(Id.StateText, 5);
        sViewsWithIds.put(Id.LeftImage, 6);
        sViewsWithIds.put(Id.Svga, 7);
    }

    public ShapeBannerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Eight slots are the root plus the seven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ShapeBannerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1, Id.ContentLayout, becomes bottomLayout. titleText is Id.Title from slot 4, and
        // subtitleText is Id.Label from slot 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (UiKitSVGAImageView) bindings[7]
            , (StateTextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the root layout's own tag after mapping; setRootTag then stores this binding on
        // root.
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // After this, hasPendingBindings returns false until invalidateAll sets the flag
                // again.
                mDirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false means no observed field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete data binding for the swipe edit layout that maps view ids to slots, lets the library
 * collect the views into an array, and passes each slot to the base constructor. The layout binds
 * no variables or observable fields, so the binding cycle only tracks a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.quararo.swipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSlidEditText;
import com.quararo.swipe.SwipeIds;

public class SwipeEditBindingImpl extends SwipeEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so
        // slots run 1 to 10. For example editText sits in slot 9 and reaches the base constructor
        // as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SwipeIds.backButton, 1);
        sViewsWithIds.put(SwipeIds.topDivider, 2);
        sViewsWithIds.put(SwipeIds.moreButton, 3);
        sViewsWithIds.put(SwipeIds.editTitleText, 4);
        sViewsWithIds.put(SwipeIds.bottomDivider, 5);
        sViewsWithIds.put(SwipeIds.avatarView, 6);
        sViewsWithIds.put(SwipeIds.recyclerView, 7);
        sViewsWithIds.put(SwipeIds.listContainer, 8);
        sViewsWithIds.put(SwipeIds.editText, 9);
        sViewsWithIds.put(SwipeIds.closeButton, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction; access is
     * guarded by synchronizing on this.
     */
    public long mDirtyFlags = -1;

    public SwipeEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SwipeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (UiKitSlidEditText) bindings[9]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[5]
            );
        // Clears the root's plain tag, then setRootTag records this binding on the root view, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

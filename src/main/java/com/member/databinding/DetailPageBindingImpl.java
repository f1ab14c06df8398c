/*
 * Fills a nineteen-slot array from the root and eighteen id-tagged views, then passes slots 1 to
 * 18, each cast to its type, to DetailPageBinding's constructor. There are no binding variables,
 * so dirtyFlags is the only state. It starts with all bits set, is set to 1 by invalidateAll, is
 * cleared by executeBindings, and hasPendingBindings reports whether it is nonzero. The
 * constructor ends with invalidateAll, which requests a first binding pass.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitTitleBar;
import com.ixlazo.R;
import com.member.common.view.ItemInfoView;

/**
 * Concrete binding of the settings page (member_fragment_setting): the root is slot 0 and each
 * view the page reads is found by id in the slot its base-class parameter takes.
 */
public class DetailPageBindingImpl extends DetailPageBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves no include tags.
     */
    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    /**
     * Each slot number must match the obs index read in the private constructor. For example,
     * R.id.titleBar is slot 14 and reaches the base class as a UiKitTitleBar.
     */
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.submitButton, 1);
        viewsMap.put(R.id.contentLayout, 2);
        viewsMap.put(R.id.extraGroup, 3);
        viewsMap.put(R.id.itemInfo1, 4);
        viewsMap.put(R.id.itemInfo2, 5);
        viewsMap.put(R.id.itemInfo3, 6);
        viewsMap.put(R.id.itemInfo4, 7);
        viewsMap.put(R.id.itemInfo5, 8);
        viewsMap.put(R.id.itemInfo6, 9);
        viewsMap.put(R.id.itemInfo7, 10);
        viewsMap.put(R.id.itemInfo8, 11);
        viewsMap.put(R.id.buttonBar, 12);
        viewsMap.put(R.id.scrollView, 13);
        viewsMap.put(R.id.titleBar, 14);
        viewsMap.put(R.id.divider1, 15);
        viewsMap.put(R.id.divider2, 16);
        viewsMap.put(R.id.divider3, 17);
        viewsMap.put(R.id.divider4, 18);
    }

    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first clears it.
     */
    public long dirtyFlags = -1L;

    public DetailPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 19 is slot 0 for the root plus the 18 ids in viewsMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, inclMap, viewsMap));
    }

    private DetailPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, 0, (Button) obs[1], (ConstraintLayout) obs[2], (Group) obs[3],
                (ItemInfoView) obs[4], (ItemInfoView) obs[5], (ItemInfoView) obs[6], (ItemInfoView) obs[7],
                (ItemInfoView) obs[8], (ItemInfoView) obs[9], (ItemInfoView) obs[10], (ItemInfoView) obs[11],
                (LinearLayout) obs[12], (NestedScrollView) obs[13], (UiKitTitleBar) obs[14],
                (View) obs[15], (View) obs[16], (View) obs[17], (View) obs[18]);
        ((View) obs[0]).setTag(null);
        setRootTag(view);
        // Field initializers run before this constructor body, so dirtyFlags already holds -1 here
        // and the 1 written by invalidateAll is kept.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock is the binding itself, so a flag written by invalidateAll on one thread is seen
        // by hasPendingBindings or executeBindings on another.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

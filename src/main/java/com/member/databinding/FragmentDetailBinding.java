/*
 * Fills a 37-slot array from the root and 36 id-tagged views, then passes them to
 * FragmentPageBinding's constructor in that constructor's parameter order, which differs from slot
 * order. The views include a Group, an ImageButton, two RelativeLayouts, two RecyclerViews, a
 * NestedScrollView, a UiKitLoadingView, many TextViews and plain Views. There are no variables:
 * mDirtyFlags is the only state. invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings tests it. The constructor clears headerLayout's tag and tags the root before
 * invalidateAll requests the first binding pass.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class FragmentDetailBinding extends FragmentPageBinding  {

    /**
     * No included layouts are mapped, so mapBindings resolves no include tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * If a slot is added or renumbered here, the matching bindings index below must change too.
     * Otherwise the cast at that argument position fails, or the wrong view is handed over.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.bottomBar, 1);
        sViewsWithIds.put(ViewIds.backButton, 2);
        sViewsWithIds.put(ViewIds.headerStartText, 3);
        sViewsWithIds.put(ViewIds.headerEndText, 4);
        sViewsWithIds.put(ViewIds.scrollContainer, 5);
        sViewsWithIds.put(ViewIds.listHeaderText, 6);
        sViewsWithIds.put(ViewIds.firstList, 7);
        sViewsWithIds.put(ViewIds.firstRowStartText, 8);
        sViewsWithIds.put(ViewIds.firstRowMiddleText, 9);
        sViewsWithIds.put(ViewIds.firstRowEndText, 10);
        sViewsWithIds.put(ViewIds.firstRowDivider, 11);
        sViewsWithIds.put(ViewIds.secondRowStartText, 12);
        sViewsWithIds.put(ViewIds.secondRowMiddleText, 13);
        sViewsWithIds.put(ViewIds.titleText, 14);
        sViewsWithIds.put(ViewIds.secondRowDivider, 15);
        sViewsWithIds.put(ViewIds.thirdRowStartText, 16);
        sViewsWithIds.put(ViewIds.thirdRowEndText, 17);
        sViewsWithIds.put(ViewIds.thirdRowDivider, 18);
        sViewsWithIds.put(ViewIds.fourthRowStartText, 19);
        sViewsWithIds.put(ViewIds.fourthRowEndText, 20);
        sViewsWithIds.put(ViewIds.fourthRowDivider, 21);
        sViewsWithIds.put(ViewIds.fifthRowStartText, 22);
        sViewsWithIds.put(ViewIds.fifthRowEndText, 23);
        sViewsWithIds.put(ViewIds.fifthRowDivider, 24);
        sViewsWithIds.put(ViewIds.sixthRowStartText, 25);
        sViewsWithIds.put(ViewIds.sixthRowMiddleText, 26);
        sViewsWithIds.put(ViewIds.sixthRowEndText, 27);
        sViewsWithIds.put(ViewIds.sixthRowDivider, 28);
        sViewsWithIds.put(ViewIds.seventhRowStartText, 29);
        sViewsWithIds.put(ViewIds.seventhRowEndText, 30);
        sViewsWithIds.put(ViewIds.seventhRowDivider, 31);
        sViewsWithIds.put(ViewIds.footerText, 32);
        sViewsWithIds.put(ViewIds.secondList, 33);
        sViewsWithIds.put(ViewIds.groupEmpty, 34);
        sViewsWithIds.put(ViewIds.bottomDivider, 35);
        sViewsWithIds.put(ViewIds.pageLoadingView, 36);
    }

    public FragmentDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is slot 0 for the root plus the 36 ids above, so the highest slot read, 36
        // (pageLoadingView), is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * This constructor is public, so a caller may pass its own array. The array needs at least 37
     * slots holding the types the casts below expect.
     */
    public FragmentDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentPageBinding's parameter order, not slot order. The first is
        // slot 34 (groupEmpty) as a Group, and the third is slot 0, the root, as a RelativeLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.core.uikit.view.UiKitLoadingView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            );
        // The tag on headerLayout is cleared before setRootTag puts this binding on the root.
        this.headerLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags' initializer has already run at this point, although the field is declared
        // below, so the 1 written here is kept and a rebind is requested.
        invalidateAll();
    }
    /**
     * -1L has all bits set, so bindings count as pending even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // Locked on the binding so that a flag written by invalidateAll on one thread is seen by
        // the other methods on another.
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
        // requestRebind runs after the lock is released, so scheduling the pass does not hold this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0 to super, so no observable field is
        // registered and no change is acted on.
        return false;
    }
}

/*
 * Concrete binding for a list page with a ConstraintLayout root. The root holds a pager, a
 * recycler list, two buttons, several images, an animation view, three texts and a loading view.
 * mapBindings fills a fourteen-slot array: slot 0 for the root and slots 1 to 13 as listed in
 * viewsMap. The array constructor casts each slot to its widget type and hands thirteen views to
 * ListPageBinding. The layout has no variables, so invalidateAll and executeBindings only toggle
 * dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ListPageImplBinding extends ListPageBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    /**
     * Slot numbers here must match the obs indices in the array constructor. For example,
     * pageTitleText is slot 12 and is cast from obs[12] to a TextView.
     */
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.viewPager, 1); // viewPager
        viewsMap.put(ViewIds.recyclerView, 2); // recyclerView
        viewsMap.put(ViewIds.closeButton, 3); // closeButton
        viewsMap.put(ViewIds.pageCoverImage, 4); // coverImage
        viewsMap.put(ViewIds.moreButton, 5); // moreButton
        viewsMap.put(ViewIds.badgeImage, 6); // badgeImage
        viewsMap.put(ViewIds.animationView, 7); // animationView
        viewsMap.put(ViewIds.backgroundImage, 8); // backgroundImage
        viewsMap.put(ViewIds.avatarImage, 9); // avatarImage
        viewsMap.put(ViewIds.countText, 10); // countText
        viewsMap.put(ViewIds.pageSubtitleText, 11); // subtitleText
        viewsMap.put(ViewIds.pageTitleText, 12); // titleText
        viewsMap.put(ViewIds.loadingView, 13); // loadingView
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ListPageImplBinding(DataBindingComponent bindingComponent, View view) {
        // 14 is one root slot plus thirteen mapped IDs. Adding an ID to viewsMap means raising
        // this count to match.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, inclMap, viewsMap));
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

    public ListPageImplBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        // Arguments follow the superclass parameter order, not slot order, so the obs indices jump
        // around. The first two images come from slots 8 and 9, and the pager in slot 1 comes
        // last. Each cast must match the widget type the layout declares for that ID, or
        // construction fails with a ClassCastException.
        super(bindingComponent, view, 0,
                (android.widget.ImageView) obs[8],
                (android.widget.ImageView) obs[9],
                (android.widget.ImageView) obs[6],
                (androidx.appcompat.widget.AppCompatImageView) obs[3],
                (com.core.uikit.view.UiKitLoadingView) obs[13],
                (androidx.recyclerview.widget.RecyclerView) obs[2],
                (com.google.android.material.imageview.ShapeableImageView) obs[4],
                (com.core.uikit.view.UiKitSVGAImageView) obs[7],
                (android.widget.TextView) obs[12],
                (android.widget.TextView) obs[11],
                (android.widget.TextView) obs[10],
                (android.widget.ImageView) obs[5],
                (androidx.viewpager2.widget.ViewPager2) obs[1]);

        this.rootLayout = (ConstraintLayout) obs[0];
        // The root's mapping tag is cleared, then setRootTag ties the view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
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

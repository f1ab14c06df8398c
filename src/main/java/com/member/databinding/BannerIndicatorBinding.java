/*
 * Binds a ConstraintLayout-rooted layout that holds an icon, an indicator and a pager, and hands
 * those three views to IndicatorPagerBinding. The view-taking constructor calls mapBindings to
 * collect the tagged views into a four-slot array, one slot for the root plus three mapped IDs,
 * and the array constructor then unpacks it. The layout declares no variables, so the rebind cycle
 * only moves dirtyFlags to 1 in invalidateAll and back to 0 in executeBindings.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class BannerIndicatorBinding extends IndicatorPagerBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    /**
     * Maps each view ID to its slot in the array mapBindings fills. Slot 0 is reserved for the
     * root, so these numbers start at 1.
     */
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.icon, 1); // icon
        viewsMap.put(ViewIds.indicator, 2); // indicator
        viewsMap.put(ViewIds.pager, 3); // pager
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public BannerIndicatorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, inclMap, viewsMap));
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

    public BannerIndicatorBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        // obs[1] to obs[3] follow viewsMap: the icon, then the indicator, then the pager.
        super(bindingComponent, view, 0,
                (android.widget.ImageView) obs[1],
                (net.lucode.hackware.magicindicator.MagicIndicator) obs[2],
                (androidx.viewpager.widget.ViewPager) obs[3]);
        this.rootLayout = (ConstraintLayout) obs[0];
        // Clears the tag that mapBindings read from the root, then setRootTag links the view to
        // this binding.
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

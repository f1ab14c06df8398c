/*
 * Implements TabPagerBinding with no variables and no observed fields. The constructor maps the
 * layout's views into an array, using sViewsWithIds to give each id its slot, hands the slots to
 * the parent and requests a rebind. invalidateAll sets the dirty flag and executeBindings clears
 * it.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.uikit.view.statepage.MultiStateContainer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.moment.ViewIds;

public class HomeTabBindingImpl extends TabPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only bit 0, which
     * executeBindings resets to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 6 come from this table, which is why mapBindings is
        // asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.stateContainer, 1);
        sViewsWithIds.put(ViewIds.magicIndicator, 2);
        sViewsWithIds.put(ViewIds.pagerIcon, 3);
        sViewsWithIds.put(ViewIds.tabDivider, 4);
        sViewsWithIds.put(ViewIds.viewPager, 5);
        sViewsWithIds.put(ViewIds.tabTitle, 6);
    }

    public HomeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public HomeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, pagerIcon is
        // slot 3 and is passed first as an ImageView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (MagicIndicator) bindings[2]
                , (MultiStateContainer) bindings[1]
                , (TextView) bindings[6]
                , (ViewPager) bindings[5]
                , (View) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the view's tag so that setRootTag can store this binding on root, letting the
        // binding be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // The layout has no bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, because reads and writes of a 64-bit long are not
        // guaranteed atomic without it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the party game banner layout to concrete views for GameBannerBindingBase and keeps the
 * root ConstraintLayout in its own field. mapBindings fills an 8-slot array, with slot 0 for the
 * root and slots 1 to 7 taken from viewIdMap. The array constructor passes slots 1 to 7 to the
 * superclass and stores slot 0 itself. dirtyFlags holds pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.core.uikit.view.stateview.StateTextView;

import app.resource.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyGameBannerBinding extends GameBannerBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The only view this class stores itself; it is read from slot 0 after the superclass call
     * returns.
     */
    public final ConstraintLayout root;
    public long dirtyFlags = -1L;

    public PartyGameBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    static {
        // Slot numbers here must match the casts in the array constructor. bannerDividerView in
        // slot 7 is taken as a plain View.
        viewIdMap.put(ViewIds.stateContainer, 1);
        viewIdMap.put(ViewIds.magicIndicator, 2);
        viewIdMap.put(ViewIds.bannerIcon, 3);
        viewIdMap.put(ViewIds.gameBannerView, 4);
        viewIdMap.put(ViewIds.viewPager, 5);
        viewIdMap.put(ViewIds.stateTextView, 6);
        viewIdMap.put(ViewIds.bannerDividerView, 7);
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

    public PartyGameBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (MagicIndicator) bindings[2]
                , (EvbeRoGameBannerView) bindings[4]
                , (MultiStateContainer) bindings[1]
                , (StateTextView) bindings[6]
                , (View) bindings[7]
                , (ViewPager) bindings[5]
        );
        // Can only be assigned after super returns. The tag clear, setRootTag and invalidateAll
        // then follow in that order, so the first rebind is requested only once every view is in
        // place.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

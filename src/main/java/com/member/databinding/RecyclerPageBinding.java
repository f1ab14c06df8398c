package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

/**
 * Base binding for a refreshable list page: refresh layout, recycler view and state container.
 */
public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final UiKitRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final MultiStateContainer stateContainer;

    public RecyclerPageBinding(Object obj, View view, int i, UiKitRefreshLayout uiKitRefreshLayout, RecyclerView recyclerView, MultiStateContainer multiStateContainer) {
        super(obj, view, i);
        this.refreshLayout = uiKitRefreshLayout;
        this.recyclerView = recyclerView;
        this.stateContainer = multiStateContainer;
    }

    /**
     * Inflates with no parent, so the root's layout params come from the layout alone.
     */
    public static RecyclerPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPageBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The parent is null and attach is false, so the caller must add the returned root to a
        // hierarchy.
        // The backpack's props page layout: com.member's mapper makes RecyclerPageBindingImpl for it.
        return (RecyclerPageBinding) ViewDataBinding.inflateInternal(layoutInflater, ids.LayoutIds.member_props_new_fragment, null, false, obj);
    }
}

/*
 * Abstract data-binding base for the list layout. It holds the root, content layout, recycler
 * view, SVGA view, title and empty-state text. A subclass constructor supplies every view, and the
 * static inflate methods build RoomLayouts.list through ViewDataBinding.inflateInternal.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;

import room.RoomLayouts;

public abstract class ListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final UiKitSVGAImageView svgView;
    public final TextView titleText;
    public final TextView emptyText;

    /**
     * localFieldCount is passed straight to ViewDataBinding; ListBindingImpl passes 0, since it
     * observes no fields.
     */
    public ListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView,
            UiKitSVGAImageView svgView,
            TextView titleText,
            TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.svgView = svgView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default binding component, which may be null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal returns whatever binding is registered for this layout; the cast
        // succeeds only if that is a ListBinding such as ListBindingImpl.
        return (ListBinding) inflateInternal(inflater, RoomLayouts.list, parent, attachToParent, bindingComponent);
    }
}

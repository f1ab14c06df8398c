/*
 * Declares the recycler dialog layout's typed view fields and the factories that inflate
 * Layout.recycler_dialog. inflate supplies the default component, and inflateWithComponent
 * forwards everything to ViewDataBinding.inflateInternal. The resulting binding's constructor
 * stores the eight views passed to it in final fields.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.member.Layout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;

public abstract class RecyclerDialogBinding extends ViewDataBinding {

    public static RecyclerDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerDialogBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        // The layout id is the only value this factory adds; root, the attach flag and the
        // component pass through unchanged.
        return ViewDataBinding.inflateInternal(inflater, Layout.recycler_dialog, root, attachToParent, component);
    }

    /**
     * Argument order matters. RecyclerDialogBindingImpl passes views in exactly this sequence, so
     * reordering the parameters would silently swap same-typed views such as titleText and
     * subtitleText.
     */
    public RecyclerDialogBinding(final Object component, final View root, final int stubIndex,
            final ConstraintLayout topLayout, final ConstraintLayout bottomLayout, final RecyclerView listView, final UiKitSVGAImageView svgaView,
            final StateTextView stateText, final TextView titleText, final TextView subtitleText, final View dividerView) {
        super(component, root, stubIndex);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.svgaView = svgaView;
        this.stateText = stateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final RecyclerView listView;
    public final UiKitSVGAImageView svgaView;
    public final StateTextView stateText;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View dividerView;
}

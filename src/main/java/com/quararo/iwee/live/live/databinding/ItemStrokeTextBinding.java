/*
 * Abstract data binding holding a ConstraintLayout row with two icons, a plain label and a
 * stroke-drawn label. StrokeTextBindingImpl passes these views in through the constructor. The
 * static inflate methods create the weight_trend_rule_name_view layout through
 * ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.StrokeTextView;

import live.LiveLayouts;

public abstract class ItemStrokeTextBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final TextView label;
    public final StrokeTextView strokeLabel;

    /**
     * Arguments are positional and stored unchanged. iconFirst and iconSecond share the ImageView
     * type, so only the order in the subclass's super call decides which icon each field gets.
     */
    public ItemStrokeTextBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ImageView iconFirst, final ImageView iconSecond, final TextView label, final StrokeTextView strokeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.label = label;
        this.strokeLabel = strokeLabel;
    }

    /**
     * Shortcut to inflateInternal using whatever default component DataBindingUtil currently
     * holds.
     */
    public static ItemStrokeTextBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component. The binding class returned is
     * whichever one the data binding mapper associates with this layout.
     */
    @Deprecated
    public static ItemStrokeTextBinding inflateInternal(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.weight_trend_rule_name_view, root, attachToRoot, component);
    }

}

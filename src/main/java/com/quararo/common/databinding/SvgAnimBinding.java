/*
 * Abstract data-binding base for the SVGA animation layout. It holds two constraint layouts, a
 * state layout, two icons, the SVGA view and five text views, all passed in by a subclass
 * constructor. The static inflate methods build RoomLayouts.svgAnim through
 * ViewDataBinding.inflateInternal.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;

import room.RoomLayouts;

public abstract class SvgAnimBinding extends ViewDataBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;

    public final StateConstraintLayout stateLayout;

    public final ImageView startIcon;
    public final ImageView endIcon;

    public final UiKitSVGAImageView svgView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView descText;

    /**
     * Stores the eleven views exactly as given; the subclass picks which binding slot goes to
     * which field, so the field names need not match the view ids.
     */
    public SvgAnimBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, StateConstraintLayout stateLayout, ImageView startIcon, ImageView endIcon, UiKitSVGAImageView svgView, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, TextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.stateLayout = stateLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.svgView = svgView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.descText = descText;
    }

    public static SvgAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default binding component, which may be null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding registered for RoomLayouts.svgAnim is a
        // SvgAnimBinding, such as SvgAnimBindingImpl.
        return (SvgAnimBinding) inflateInternal(inflater, RoomLayouts.svgAnim, parent, attachToParent, bindingComponent);
    }
}

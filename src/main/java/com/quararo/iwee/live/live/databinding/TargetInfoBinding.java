/*
 * Declares the typed holder for the target-info layout. It keeps nine public final view references
 * that are set once at construction, and static inflate entry points that turn the layout into a
 * binding. The short inflate overload fills in the library's default component and defers to the
 * long one. Both end in ViewDataBinding.inflateInternal, which builds the concrete binding for the
 * layout.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;
import com.live.api.view.TargetInfoView;

public abstract class TargetInfoBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageButton backButton;

    public final ConstraintLayout rootLayout;

    public final FrameLayout containerFrame;

    public final ImageView iconImage;

    public final UiKitLoadingView loadingView;

    public final TargetInfoView targetInfoView;

    public final StateTextView stateText;

    public final TextView titleText;

    /**
     * Views arrive already found and cast by the subclass, and the base only stores them.
     * _localFieldCount tells ViewDataBinding how many observable fields it must track.
     */
    public TargetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, ImageButton backButton, ConstraintLayout rootLayout,
            FrameLayout containerFrame, ImageView iconImage, UiKitLoadingView loadingView,
            TargetInfoView targetInfoView, StateTextView stateText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.containerFrame = containerFrame;
        this.iconImage = iconImage;
        this.loadingView = loadingView;
        this.targetInfoView = targetInfoView;
        this.stateText = stateText;
        this.titleText = titleText;
    }

    @NonNull
    public static TargetInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one has been set, then
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates resources.LayoutIds.target_info. With attachToRoot false, root only supplies
        // layout params and the caller must add the view itself.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.target_info, root, attachToRoot, component);
    }

}

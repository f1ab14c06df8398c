/*
 * Declares typed handles for the views of the edit-search layout, plus static factories that
 * inflate that layout through the data-binding library. A subclass finds the views and passes them
 * to the constructor, which stores each one in a final field, so the fields are set once per
 * inflation and never reassigned. inflate calls inflateUsing with the default binding component.
 * inflateUsing passes the layout id to ViewDataBinding.inflateInternal and casts the result, which
 * works only if that layout resolves to a subclass of this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;

import app.ids.LayoutIds;

public abstract class AbstractEditSearchBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final UiKitLoadingView loadingView;

    public AbstractEditSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout _rootLayout, EditText _searchInput
            , Guideline _guideline, StateTextView _stateText, ImageButton _backButton
            , ImageButton _clearButton, TextView _titleText, View _divider
            , TextView _cancelText, TextView _confirmText, FrameLayout _frameContainer
            , TextView _hintText, UiKitLoadingView _loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = _rootLayout;
        this.searchInput = _searchInput;
        this.guideline = _guideline;
        this.stateText = _stateText;
        this.backButton = _backButton;
        this.clearButton = _clearButton;
        this.titleText = _titleText;
        this.divider = _divider;
        this.cancelText = _cancelText;
        this.confirmText = _confirmText;
        this.frameContainer = _frameContainer;
        this.hintText = _hintText;
        this.loadingView = _loadingView;
    }

    /**
     * With a null root the returned tree is detached. With a root and attachToRoot true, the
     * inflated views are added to that root as LayoutInflater does.
     */
    public static com.member.databinding.AbstractEditSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateUsing(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractEditSearchBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only because the layout id is registered to produce a binding of this
        // type; any other mapping throws ClassCastException here.
        return (com.member.databinding.AbstractEditSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.editSearchLayout
                , root, attachToRoot, component);
    }

    /**
     * Declared after the factories but assigned first in the constructor, from its fourth
     * argument.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

}

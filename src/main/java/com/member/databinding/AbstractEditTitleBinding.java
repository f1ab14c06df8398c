/*
 * Declares typed handles for the edit-title layout's views, including three EditText fields, three
 * ImageView fields and a title bar. A subclass supplies the views already found, and the
 * constructor stores each in a final field. inflate fills in the default binding component and
 * defers to inflateUsing, which asks ViewDataBinding.inflateInternal for the editTitleLayout tree
 * and casts the result to this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitTitleBar;
import com.core.uikit.view.stateview.StateTextView;

import app.ids.LayoutIds;

public abstract class AbstractEditTitleBinding extends ViewDataBinding {

    @NonNull
    public final EditText editFirst;

    @NonNull
    public final EditText editSecond;

    @NonNull
    public final TextView textView;

    @NonNull
    public final EditText editThird;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    public AbstractEditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout _rootLayout, EditText _editFirst, EditText _editSecond
            , EditText _editThird, ImageView _imageFirst, ImageView _imageSecond
            , ImageView _imageThird, UiKitTitleBar _titleBar, StateTextView _stateText
            , TextView _textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = _rootLayout;
        this.editFirst = _editFirst;
        this.editSecond = _editSecond;
        this.editThird = _editThird;
        this.imageFirst = _imageFirst;
        this.imageSecond = _imageSecond;
        this.imageThird = _imageThird;
        this.titleBar = _titleBar;
        this.stateText = _stateText;
        this.textView = _textView;
    }

    /**
     * The root and attachToRoot flag pass straight through to inflateUsing unchanged, only adding
     * the default component.
     */
    public static com.member.databinding.AbstractEditTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateUsing(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractEditTitleBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the subclass the data-binding library registers for editTitleLayout; the cast
        // fails if the layout maps to another binding type.
        return (com.member.databinding.AbstractEditTitleBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.editTitleLayout
                , root, attachToRoot, component);
    }

}

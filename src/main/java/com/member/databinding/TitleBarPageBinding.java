/*
 * Declares an abstract data-binding holder for the LayoutIds.titleBarPage layout: a root
 * ConstraintLayout, an avatar image, a title bar, a status text and five labels. The inflate
 * methods obtain the binding from ViewDataBinding.inflateInternal and cast it to this type. Any
 * instance is a subclass that calls the constructor with the views it found.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitTitleBar;
import com.core.uikit.view.stateview.StateTextView;

import app.ids.LayoutIds;

public abstract class TitleBarPageBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final StateTextView statusText;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    /**
     * rootLayout comes first after the base arguments. Five parameters share the type TextView, so
     * passing them in the wrong order still compiles but swaps their fields.
     */
    public TitleBarPageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , @NonNull com.google.android.material.imageview.ShapeableImageView avatarImage
        , @NonNull UiKitTitleBar titleBar
        , @NonNull TextView labelOne, @NonNull TextView labelTwo
        , @NonNull com.core.uikit.view.stateview.StateTextView statusText
        , @NonNull TextView labelThree, @NonNull TextView labelFour
        , @NonNull TextView labelFive) {
        super(bindingComponent, root, localFieldCount);
        // rootLayout is declared below the constructor. Java allows that, since each final field
        // only has to be assigned once here, whatever its position in the class.
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.statusText = statusText;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    // Bound view declarations
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public static TitleBarPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleBarPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding built for this layout is of this class; with
        // attachToRoot true, the inflated view is added to root.
        return (TitleBarPageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.titleBarPage
            , root, attachToRoot, bindingComponent);
    }
}

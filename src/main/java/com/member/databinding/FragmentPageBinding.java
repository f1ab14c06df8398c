/*
 * Declares a data-binding holder for the LayoutIds.fragmentPage layout, with one public final
 * field per bound view: header controls, a loading view, two lists, a scroll container, a bottom
 * bar, and numbered rows of text views and dividers. The static inflate methods ask
 * ViewDataBinding.inflateInternal to build the view tree together with its binding, then cast the
 * result to this type. The class is abstract, so any instance is a subclass that calls the
 * constructor with the views it found.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;

import app.ids.LayoutIds;

/**
 * Extends ViewDataBinding, so rebinding, pending-binding checks and lifecycle handling come from
 * that base class; this type adds only view fields and factory methods.
 */
public abstract class FragmentPageBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group, which applies visibility and elevation changes to every view it
     * references at once.
     */
    @NonNull
    public final Group groupEmpty;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The same loading view class that the dialog and tabbed-list bindings use.
     */
    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Two separate RecyclerViews; each needs its own adapter and layout manager from the caller
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final TextView titleText;

    /**
     * Row text fields are named by row and position. Rows run from first to seventh, alongside
     * header, list header, title and footer texts, and only the first, second and sixth rows have
     * a middle text.
     */
    @NonNull
    public final TextView secondRowMiddleText;

    @NonNull
    public final TextView fourthRowEndText;

    @NonNull
    public final TextView fourthRowStartText;

    @NonNull
    public final TextView listHeaderText;

    @NonNull
    public final TextView headerStartText;

    @NonNull
    public final TextView seventhRowEndText;

    @NonNull
    public final TextView seventhRowStartText;

    @NonNull
    public final TextView sixthRowEndText;

    @NonNull
    public final TextView sixthRowMiddleText;

    @NonNull
    public final TextView firstRowStartText;

    @NonNull
    public final TextView firstRowEndText;

    @NonNull
    public final TextView secondRowStartText;

    @NonNull
    public final TextView firstRowMiddleText;

    @NonNull
    public final TextView thirdRowEndText;

    @NonNull
    public final TextView thirdRowStartText;

    @NonNull
    public final TextView headerEndText;

    @NonNull
    public final TextView fifthRowEndText;

    @NonNull
    public final TextView sixthRowStartText;

    @NonNull
    public final TextView fifthRowStartText;

    @NonNull
    public final TextView footerText;

    /**
     * There is one divider for each row from first to seventh, plus a bottom divider.
     */
    @NonNull
    public final View secondRowDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View fourthRowDivider;

    @NonNull
    public final View seventhRowDivider;

    @NonNull
    public final View sixthRowDivider;

    @NonNull
    public final View firstRowDivider;

    @NonNull
    public final View thirdRowDivider;

    @NonNull
    public final View fifthRowDivider;

    /**
     * The subclass must pass views in exactly this order. Most parameters share the type TextView
     * or View, so swapping two of them still compiles but wires the wrong views to the fields.
     */
    public FragmentPageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Group groupEmpty, @NonNull ImageButton backButton, @NonNull RelativeLayout headerLayout
        , @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList
        , @NonNull NestedScrollView scrollContainer, @NonNull RelativeLayout bottomBar
        , @NonNull TextView titleText, @NonNull TextView secondRowMiddleText, @NonNull TextView fourthRowEndText, @NonNull TextView fourthRowStartText
        , @NonNull TextView listHeaderText, @NonNull TextView headerStartText, @NonNull TextView seventhRowEndText, @NonNull TextView seventhRowStartText
        , @NonNull TextView sixthRowEndText, @NonNull TextView sixthRowMiddleText, @NonNull TextView firstRowStartText, @NonNull TextView firstRowEndText
        , @NonNull TextView secondRowStartText, @NonNull TextView firstRowMiddleText, @NonNull TextView thirdRowEndText, @NonNull TextView thirdRowStartText
        , @NonNull TextView headerEndText, @NonNull TextView fifthRowEndText, @NonNull TextView sixthRowStartText, @NonNull TextView fifthRowStartText
        , @NonNull TextView footerText, @NonNull View secondRowDivider, @NonNull View bottomDivider, @NonNull View fourthRowDivider
        , @NonNull View seventhRowDivider, @NonNull View sixthRowDivider, @NonNull View firstRowDivider, @NonNull View thirdRowDivider
        , @NonNull View fifthRowDivider) {
        // The base class receives the component, the root view and the count of observed fields
        // before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.groupEmpty = groupEmpty;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.scrollContainer = scrollContainer;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.secondRowMiddleText = secondRowMiddleText;
        this.fourthRowEndText = fourthRowEndText;
        this.fourthRowStartText = fourthRowStartText;
        this.listHeaderText = listHeaderText;
        this.headerStartText = headerStartText;
        this.seventhRowEndText = seventhRowEndText;
        this.seventhRowStartText = seventhRowStartText;
        this.sixthRowEndText = sixthRowEndText;
        this.sixthRowMiddleText = sixthRowMiddleText;
        this.firstRowStartText = firstRowStartText;
        this.firstRowEndText = firstRowEndText;
        this.secondRowStartText = secondRowStartText;
        this.firstRowMiddleText = firstRowMiddleText;
        this.thirdRowEndText = thirdRowEndText;
        this.thirdRowStartText = thirdRowStartText;
        this.headerEndText = headerEndText;
        this.fifthRowEndText = fifthRowEndText;
        this.sixthRowStartText = sixthRowStartText;
        this.fifthRowStartText = fifthRowStartText;
        this.footerText = footerText;
        this.secondRowDivider = secondRowDivider;
        this.bottomDivider = bottomDivider;
        this.fourthRowDivider = fourthRowDivider;
        this.seventhRowDivider = seventhRowDivider;
        this.sixthRowDivider = sixthRowDivider;
        this.firstRowDivider = firstRowDivider;
        this.thirdRowDivider = thirdRowDivider;
        this.fifthRowDivider = fifthRowDivider;
    }

    @NonNull
    public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default, then forwards to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass a component explicitly; the shorter overload forwards here.
     */
    @NonNull
    @Deprecated
    public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only when
        // the binding for that layout is of this class. When attachToRoot is true, the inflated
        // view is also added to root.
        return (FragmentPageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentPage
            , root, attachToRoot, bindingComponent);
    }
}

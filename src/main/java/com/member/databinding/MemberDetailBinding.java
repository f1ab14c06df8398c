/*
 * Declares the view fields of the member detail layout on top of the data-binding base class,
 * covering layouts, two groups, two dividers, three lists, two sub-info views, a scroll container
 * and text views. A subclass resolves the views and passes them to the constructor. inflate
 * delegates to the library for LayoutIds.memberDetail, with or without an explicit binding
 * component.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ids.LayoutIds;

import com.member.detail.views.MemberSubInfoView;

public abstract class MemberDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final MemberSubInfoView infoPrimary;

    @NonNull
    public final MemberSubInfoView infoSecondary;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Group groupBottom;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final Group groupTop;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final RecyclerView listBottom;

    @NonNull
    public final RecyclerView listMiddle;

    @NonNull
    public final RecyclerView listTop;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The parameter order differs from the order in which the fields are declared, so a subclass
     * must match each argument to its parameter position and not to the field list.
     */
    public MemberDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout contentLayout,
            ConstraintLayout bottomLayout,
            Group groupTop,
            Group groupBottom,
            View dividerTop,
            View dividerBottom,
            AppCompatImageView avatarImage,
            LinearLayout actionLayout,
            RelativeLayout headerLayout,
            RecyclerView listTop,
            RecyclerView listMiddle,
            RecyclerView listBottom,
            MemberSubInfoView infoPrimary,
            MemberSubInfoView infoSecondary,
            NestedScrollView scrollContainer,
            TextView titleText,
            TextView subtitleText,
            TextView valueText,
            TextView footerText) {
        // The base class receives the component, the root and the count of observed local fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.headerLayout = headerLayout;
        this.listTop = listTop;
        this.listMiddle = listMiddle;
        this.listBottom = listBottom;
        this.infoPrimary = infoPrimary;
        this.infoSecondary = infoSecondary;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @NonNull
    public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component and then defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.memberDetail and casts the binding the library creates for it. The
        // cast fails unless that binding extends this class.
        return (MemberDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.memberDetail, root, attachToRoot, component);
    }
}

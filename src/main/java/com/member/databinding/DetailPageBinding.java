/*
 * Holds direct references to the views of a settings page layout, so callers can reach them
 * without lookups. The constructor stores each view it is handed in a public final field and
 * passes its first three arguments on to ViewDataBinding. Callers obtain an instance through
 * inflate: the short overload fills in the default binding component, and the deprecated overload
 * inflates the layout.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.core.uikit.view.UiKitTitleBar;
import com.member.common.view.ItemInfoView;

/**
 * Abstract, so instances come only from the subclass built for the settings layout, which inflate
 * returns.
 */
public abstract class DetailPageBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ConstraintLayout contentLayout;
    public final Group extraGroup;
    public final ItemInfoView itemInfo1;
    public final ItemInfoView itemInfo2;
    public final ItemInfoView itemInfo3;
    public final ItemInfoView itemInfo4;
    public final ItemInfoView itemInfo5;
    public final ItemInfoView itemInfo6;
    public final ItemInfoView itemInfo7;
    public final ItemInfoView itemInfo8;
    public final LinearLayout buttonBar;
    public final NestedScrollView scrollView;
    public final UiKitTitleBar titleBar;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;

    /**
     * Arguments map to fields by position: the eight ItemInfoView parameters fill itemInfo1 to
     * itemInfo8, and view2 to view5 fill divider1 to divider4. Reordering parameters silently
     * swaps views.
     */
    public DetailPageBinding(Object obj, View view, int i, Button button, ConstraintLayout constraintLayout, Group group, ItemInfoView itemInfoView, ItemInfoView itemInfoView2, ItemInfoView itemInfoView3, ItemInfoView itemInfoView4, ItemInfoView itemInfoView5, ItemInfoView itemInfoView6, ItemInfoView itemInfoView7, ItemInfoView itemInfoView8, LinearLayout linearLayout, NestedScrollView nestedScrollView, UiKitTitleBar uiKitTitleBar, View view2, View view3, View view4, View view5) {
        super(obj, view, i);
        this.submitButton = button;
        this.contentLayout = constraintLayout;
        this.extraGroup = group;
        this.itemInfo1 = itemInfoView;
        this.itemInfo2 = itemInfoView2;
        this.itemInfo3 = itemInfoView3;
        this.itemInfo4 = itemInfoView4;
        this.itemInfo5 = itemInfoView5;
        this.itemInfo6 = itemInfoView6;
        this.itemInfo7 = itemInfoView7;
        this.itemInfo8 = itemInfoView8;
        this.buttonBar = linearLayout;
        this.scrollView = nestedScrollView;
        this.titleBar = uiKitTitleBar;
        this.divider1 = view2;
        this.divider2 = view3;
        this.divider3 = view4;
        this.divider4 = view5;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent(), which returns whatever component was set
     * globally and may be null. A z of true attaches the inflated root to viewGroup.
     */
    public static DetailPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Serves callers that pass an explicit component; obj goes to inflateInternal unchanged.
     */
    @Deprecated
    public static DetailPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds only because the settings layout's generated binding is a subclass of this
        // type (com.member's mapper makes DetailPageBindingImpl for member_fragment_setting).
        return (DetailPageBinding) ViewDataBinding.inflateInternal(layoutInflater, ids.LayoutIds.member_fragment_setting, viewGroup, z, obj);
    }
}

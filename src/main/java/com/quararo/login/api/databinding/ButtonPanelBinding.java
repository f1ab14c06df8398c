/*
 * View binding for the button panel layout. bind looks up six required child views by id under an
 * existing root and wraps them together with that root. inflate inflates the layout detached and
 * then calls bind. A missing view ends the lookup chain and throws NullPointerException naming the
 * resource of the first id not found. The root itself must be a ConstraintLayout.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.login.AppIds;
import app.login.LayoutIds;
import com.core.uikit.view.stateview.StateButton;
import com.core.uikit.view.stateview.StateLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 按钮面板布局绑定类。
 */
public final class ButtonPanelBinding implements ViewBinding {
    // 根布局绑定。
    public final ConstraintLayout rootLayout;

    // 确认按钮。
    public final StateButton confirmButton;

    // 面板布局。
    public final ConstraintLayout panelLayout;

    // 图标图片视图。
    public final ImageView iconImage;

    // 标签布局。
    public final StateLinearLayout tabLayout;

    // 标题文字视图。
    public final TextView titleText;

    // 副标题文字视图。
    public final TextView subtitleText;

    /**
     * 创建按钮面板布局绑定类。
     */
    public ButtonPanelBinding(
            ConstraintLayout rootLayout,
            StateButton confirmButton,
            ConstraintLayout panelLayout,
            ImageView iconImage,
            StateLinearLayout tabLayout,
            TextView titleText,
            TextView subtitleText) {
        // Views are stored as given. bind is the only caller shown, and it never passes null.
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.panelLayout = panelLayout;
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // 获取绑定根布局。
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // 绑定已存在的根布局，缺少视图时按最后查找的 ID 报错。
    public static ButtonPanelBinding bind(View rootView) {
        // missingId is set before each lookup, so when a lookup returns null it already holds that
        // view's id. For example, with iconImage absent the chain stops there and titleText is
        // never looked up.
        int missingId = AppIds.confirmButton;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when nothing matches.
        StateButton confirmButton = (StateButton) ViewBindings.findChildViewById(rootView, missingId);
        if (confirmButton != null) {
            missingId = AppIds.panelLayout;
            ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (panelLayout != null) {
                missingId = AppIds.iconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
                if (iconImage != null) {
                    missingId = AppIds.tabLayout;
                    StateLinearLayout tabLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                    if (tabLayout != null) {
                        missingId = AppIds.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                        if (titleText != null) {
                            missingId = AppIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (subtitleText != null) {
                                // rootView is cast, not looked up by id. A root of another type
                                // throws ClassCastException, even after all six views were found.
                                return new ButtonPanelBinding((ConstraintLayout) rootView, confirmButton, panelLayout, iconImage, tabLayout, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form of the id for the error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // 填充并绑定布局。
    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.buttonPanel, parent, false);
        // attachToParent true requires a non-null parent, because addView is called without a
        // check.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

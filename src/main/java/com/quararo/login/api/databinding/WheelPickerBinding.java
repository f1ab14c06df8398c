/*
 * Holds typed references to a wheel-picker layout: a root ConstraintLayout, three WheelView
 * wheels, a title, an icon and an inner picker container. inflate inflates the layout unattached,
 * optionally adds it to the parent, then calls bind. bind looks up each child by id in a fixed
 * order and calls the constructor only when every one is found; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.login.AppIds;
import app.login.LayoutIds;
import com.contrarywind.view.WheelView;
import com.core.uikit.view.stateview.StateTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 滚轮选择布局绑定类。
 */
public final class WheelPickerBinding implements ViewBinding {
    // 根布局绑定。
    public final ConstraintLayout rootLayout;

    // 第一个滚轮。
    public final WheelView firstWheel;

    // 标题文字。
    public final StateTextView titleText;

    // 图标图片。
    public final ImageView iconImage;

    // 第二个滚轮。
    public final WheelView secondWheel;

    // 选择器容器布局。
    public final ConstraintLayout pickerLayout;

    // 第三个滚轮。
    public final WheelView thirdWheel;

    /**
     * This takes views that have already been found. bind is the path that looks them up and
     * checks each one for null.
     */
    public WheelPickerBinding(
            ConstraintLayout rootLayout,
            WheelView firstWheel,
            StateTextView titleText,
            ImageView iconImage,
            WheelView secondWheel,
            ConstraintLayout pickerLayout,
            WheelView thirdWheel) {
        this.rootLayout = rootLayout;
        this.firstWheel = firstWheel;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.secondWheel = secondWheel;
        this.pickerLayout = pickerLayout;
        this.thirdWheel = thirdWheel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // 绑定已存在的根布局，缺少视图时按最后查找的 ID 报错。
    public static WheelPickerBinding bind(View rootView) {
        // missingId is set before each lookup, so when the chain breaks it holds the id of the
        // first view not found. For example, if firstWheel and the title exist but the icon does
        // not, the error names pickerIcon.
        int missingId = AppIds.firstWheel;
        WheelView firstWheel = (WheelView) ViewBindings.findChildViewById(rootView, missingId);
        if (firstWheel != null) {
            missingId = AppIds.pickerTitleText;
            StateTextView titleText = (StateTextView) ViewBindings.findChildViewById(rootView, missingId);
            if (titleText != null) {
                missingId = AppIds.pickerIcon;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
                if (iconImage != null) {
                    missingId = AppIds.secondWheel;
                    WheelView secondWheel = (WheelView) ViewBindings.findChildViewById(rootView, missingId);
                    if (secondWheel != null) {
                        missingId = AppIds.pickerLayout;
                        ConstraintLayout pickerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId);
                        if (pickerLayout != null) {
                            missingId = AppIds.thirdWheel;
                            WheelView thirdWheel = (WheelView) ViewBindings.findChildViewById(rootView, missingId);
                            if (thirdWheel != null) {
                                // The root passed in must itself be a ConstraintLayout, or this
                                // cast throws ClassCastException.
                                return new WheelPickerBinding((ConstraintLayout) rootView, firstWheel, titleText, iconImage, secondWheel, pickerLayout, thirdWheel);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // 填充并绑定布局。
    public static WheelPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it
        // without a check.
        View rootView = inflater.inflate(LayoutIds.wheelPicker, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

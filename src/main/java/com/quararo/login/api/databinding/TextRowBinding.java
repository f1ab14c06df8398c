/*
 * View-binding holder for the text row layout, with no data-binding machinery. inflate inflates
 * LayoutIds.textRow, attaches the root to the parent if asked, and hands the root to bind. bind
 * resolves five required children by ID in a fixed order and throws a NullPointerException naming
 * the first one that is missing; otherwise it casts the root to LinearLayout and stores everything
 * through the constructor.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.AppIds;
import app.login.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 文本行布局绑定类。
 */
public final class TextRowBinding implements ViewBinding {

    /**
     * Root of the inflated row, returned by getRoot; bind obtains it by casting the view it is
     * given.
     */
    public final LinearLayout rootLayout;

    // 第一行文本。
    public final TextView firstText;

    // 第二行文本。
    public final TextView secondText;

    // 第三行文本。
    public final TextView thirdText;

    // 第四行文本。
    public final TextView fourthText;

    // 内容布局。
    public final LinearLayout contentLayout;

    /**
     * References are stored without checks, so a direct caller must pass non-null views.
     */
    public TextRowBinding(
            LinearLayout rootLayout,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        // Typed as LinearLayout so callers get the concrete root without a cast.
        return rootLayout;
    }

    // 绑定已存在的根布局，缺少视图时按最后查找的 ID 报错。
    public static TextRowBinding bind(View rootView) {
        // missingId always holds the ID being looked up, so the error names the first missing
        // view. For example, if thirdText is absent, the lookups stop there and the message names
        // AppIds.thirdText, not fourthText.
        int missingId = AppIds.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
        if (firstText != null) {
            missingId = AppIds.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (secondText != null) {
                missingId = AppIds.thirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                if (thirdText != null) {
                    missingId = AppIds.fourthText;
                    TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                    if (fourthText != null) {
                        missingId = AppIds.contentLayout;
                        // contentLayout is a descendant found by ID and is a different view from
                        // rootLayout, though both are LinearLayouts.
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                        if (contentLayout != null) {
                            // Reached only after all five lookups succeed. The layout's top-level
                            // view must be a LinearLayout, or this cast fails.
                            return new TextRowBinding(
                                    (LinearLayout) rootView,
                                    firstText,
                                    secondText,
                                    thirdText,
                                    fourthText,
                                    contentLayout);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable resource name, and throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // 填充并绑定布局。
    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row itself rather than the parent; the
        // parent still supplies layout params.
        View rootView = inflater.inflate(LayoutIds.textRow, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // Binding happens after attaching, so a missing view throws while the row is already in
        // the parent.
        return bind(rootView);
    }
}

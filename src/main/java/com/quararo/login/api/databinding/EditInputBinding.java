/*
 * View-binding holder for the edit input layout, with no data-binding machinery. inflate inflates
 * LayoutIds.editInput, attaches it to the parent if asked, and passes the root to bind. bind looks
 * up ten required children by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names that resource. Otherwise it casts the root to RelativeLayout and
 * builds the holder. The constructor only stores references, and getRoot returns the root layout.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.AppIds;
import app.login.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditInputBinding implements ViewBinding {

    /**
     * Root of the view tree, returned by getRoot; bind obtains it by casting the view it is given.
     */
    public final RelativeLayout rootLayout;

    public final EditText inputField;

    public final LinearLayout formLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * The four dividers are held as plain View with no cast in bind, so any view type with the
     * matching ID satisfies the lookup.
     */
    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    /**
     * Nothing is checked here, so a caller that builds the holder directly must pass non-null
     * views itself.
     */
    public EditInputBinding(
            RelativeLayout rootLayout,
            EditText inputField,
            LinearLayout formLayout,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            View dividerFour) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.formLayout = formLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    @Override
    public RelativeLayout getRoot() {
        // Declared as RelativeLayout rather than View, so callers get the concrete type without
        // casting.
        return rootLayout;
    }

    // 绑定视图，缺少视图时按最后查找的 ID 报错。
    public static EditInputBinding bind(View rootView) {
        // missingId always holds the ID being looked up, so when a lookup returns null the error
        // after the nested ifs names exactly that view. For example, if inputField and formLayout
        // are found but labelOne is not, the message names AppIds.labelOne.
        int missingId = AppIds.inputField;
        // If the view with this ID is not an EditText, a ClassCastException escapes here instead
        // of the missing-view error.
        EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, missingId);
        if (inputField != null) {
            missingId = AppIds.formLayout;
            LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (formLayout != null) {
                missingId = AppIds.labelOne;
                TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                if (labelOne != null) {
                    missingId = AppIds.labelTwo;
                    TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                    if (labelTwo != null) {
                        missingId = AppIds.labelThree;
                        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                        if (labelThree != null) {
                            missingId = AppIds.labelFour;
                            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (labelFour != null) {
                                missingId = AppIds.dividerOne;
                                View dividerOne = ViewBindings.findChildViewById(rootView, missingId);
                                if (dividerOne != null) {
                                    missingId = AppIds.dividerTwo;
                                    View dividerTwo = ViewBindings.findChildViewById(rootView, missingId);
                                    if (dividerTwo != null) {
                                        missingId = AppIds.dividerThree;
                                        View dividerThree = ViewBindings.findChildViewById(rootView, missingId);
                                        if (dividerThree != null) {
                                            missingId = AppIds.dividerFour;
                                            View dividerFour = ViewBindings.findChildViewById(rootView, missingId);
                                            if (dividerFour != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // layout's top-level view must be a RelativeLayout,
                                                // or this cast fails.
                                                return new EditInputBinding(
                                                        (RelativeLayout) rootView,
                                                        inputField,
                                                        formLayout,
                                                        labelOne,
                                                        labelTwo,
                                                        labelThree,
                                                        labelFour,
                                                        dividerOne,
                                                        dividerTwo,
                                                        dividerThree,
                                                        dividerFour);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name, and itself throws Resources.NotFoundException if the ID is
        // unknown.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // 填充布局。
    public static EditInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // the parent is still used to build layout params.
        View rootView = inflater.inflate(LayoutIds.editInput, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // bind runs after attaching, so if a view is missing the exception comes while the root is
        // already in the parent.
        return bind(rootView);
    }
}

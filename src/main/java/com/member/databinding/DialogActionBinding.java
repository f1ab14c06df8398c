/*
 * Binds the views of an action dialog layout whose root is a FrameLayout. inflate builds the view
 * tree, and bind looks up seven required children by id and wraps them with the root in one
 * holder. Lookups run in a fixed order and stop at the first missing child, which raises a
 * NullPointerException naming that id's resource.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding implements ViewBinding {
    public final Button actionButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final TextView messageView;
    public final FrameLayout rootView;

    /**
     * Parameter order differs from field order: button is the cancel button, button2 the confirm
     * button and button3 the action button. Callers must follow the signature, not the field
     * declarations.
     */
    public DialogActionBinding(FrameLayout frameLayout, Button button, Button button2, View view, View view2, View view3, Button button3, TextView textView) {
        this.rootView = frameLayout;
        this.cancelButton = button;
        this.confirmButton = button2;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
        this.actionButton = button3;
        this.messageView = textView;
    }

    public static DialogActionBinding bind(View view) {
        // i always holds the id being looked up, so when a lookup fails, the code after the nested
        // checks reads the id of the first missing view.
        int i = ViewIds.cancelButton;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.confirmButton;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = ViewIds.dividerOne;
                View dividerOne = ViewBindings.findChildViewById(view, i);
                if (dividerOne != null) {
                    i = ViewIds.dividerTwo;
                    View dividerTwo = ViewBindings.findChildViewById(view, i);
                    if (dividerTwo != null) {
                        i = ViewIds.dividerThree;
                        View dividerThree = ViewBindings.findChildViewById(view, i);
                        if (dividerThree != null) {
                            i = ViewIds.actionButton;
                            Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                            if (button3 != null) {
                                i = ViewIds.messageView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    // The cast throws ClassCastException if the view passed in is
                                    // not a FrameLayout.
                                    return new DialogActionBinding((FrameLayout) view, button, button2, dividerOne, dividerTwo, dividerThree, button3, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the cancel button exists but
        // the confirm button does not, i is ViewIds.confirmButton and its resource name is
        // reported.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the call returns the dialog root rather than
        // viewGroup, then adds the root manually when z is true. bind therefore always receives
        // the layout's own root.
        View inflate = layoutInflater.inflate(LayoutIds.layoutDialogAction, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

}

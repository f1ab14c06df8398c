/*
 * View binding for the button bar layout. bind finds its two buttons by id under a FrameLayout
 * root and throws if either one is absent. inflate creates the layout unattached, adds it to the
 * parent if asked, then binds it.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import res.Ids;
import res.Layouts;

public final class ButtonBarBinding implements ViewBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public final FrameLayout root;

    public ButtonBarBinding(FrameLayout root, Button positiveButton, Button negativeButton) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static ButtonBarBinding bind(View view) {
        // id is updated before each lookup so that a failed lookup reports the view that was
        // missing. For example, if positiveButton is found and negativeButton is absent, the
        // exception names negativeButton's resource.
        int id = Ids.positiveButton;
        Button positiveButton = (Button) ViewBindings.findChildViewById(view, id);
        if (positiveButton != null) {
            id = Ids.negativeButton;
            Button negativeButton = (Button) ViewBindings.findChildViewById(view, id);
            if (negativeButton != null) {
                // The view itself is cast to FrameLayout, so bind must receive the layout's root
                // and not one of its children.
                return new ButtonBarBinding((FrameLayout) view, positiveButton, negativeButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.buttonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

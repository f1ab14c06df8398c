/*
 * Holds the two required TextViews of a ConstraintLayout-rooted layout. bind returns a holder only
 * if both are found; otherwise it throws, naming the one it could not find.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(ConstraintLayout root, TextView firstText, TextView secondText) {
        this.rootView = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TwoTextBinding bind(View rootView) {
        // firstText is checked first, so if both are absent the message names firstText.
        int id = ViewIds.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ViewIds.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
            }
        }
        // id holds the failing lookup's id here, for example ViewIds.secondText when only the
        // second view is absent. A root that is not a ConstraintLayout fails on the cast above
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

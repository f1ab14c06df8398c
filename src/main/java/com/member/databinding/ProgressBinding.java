/*
 * Binds the progress layout with view binding. bind looks up the progress bar under a given root
 * and wraps both views, and inflate builds the tree and then calls bind. Nothing is observed or
 * rebound; the object only holds references.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    public ProgressBinding(ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar;
    }

    public static ProgressBinding bind(View view) {
        int id = ViewIds.progressBar;

        // Searches the root's descendants for the id and returns null when view is not a ViewGroup
        // or the id is absent.
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            // The root itself is cast, so the layout root must be a ConstraintLayout.
            return new ProgressBinding((ConstraintLayout) view, (ProgressBar) child);
        }
        // A missing view fails at bind time, with the id's resource name in the message, instead
        // of surfacing later as a null field.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}

/*
 * Binds the search input layout, made up of a guideline, a back button, an edit field, a divider,
 * an action text, a hint text and a loading view, under a ConstraintLayout root. bind looks up the
 * seven children in order and returns a binding only when all of them are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import app.ids.ViewIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;

public final class InputSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final View divider;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final UiKitLoadingView loadingView;

    public InputSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull Guideline guideline,
            @NonNull ImageButton backButton, @NonNull EditText inputField, @NonNull View divider,
            @NonNull StateTextView actionText, @NonNull TextView hintText,
            @NonNull UiKitLoadingView loadingView) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.backButton = backButton;
        this.inputField = inputField;
        this.divider = divider;
        this.actionText = actionText;
        this.hintText = hintText;
        this.loadingView = loadingView;
    }

    @NonNull
    public static InputSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view to the parent by hand, so the parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.inputSearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputSearchBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so the throw below can name the view that
        // was not found.
        int id;
        missingId: {
            // Each break leaves the labelled block at once. Views later in the sequence are not
            // checked once one is missing.
            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.loadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root itself must be a
            // ConstraintLayout for the cast to work.
            return new InputSearchBinding((ConstraintLayout) rootView, guideline, backButton,
                    inputField, divider, actionText, hintText, loadingView);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the field set from rootView in bind, that is, the inflated root.
        return rootLayout;
    }
}

/*
 * Holds typed references to the views of a dialog layout, found by id below a FrameLayout root.
 * inflate builds the view tree from LayoutIds.dialogLoading and passes it to bind. bind looks up
 * eight required children in a fixed order and either builds the binding or throws with the name
 * of the first id it could not find. Every field is final and set once in the constructor, so a
 * binding never changes which views it points to.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final View contentDivider;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final Button actionButton;

    /**
     * Takes views that bind has already found; it does no lookups or checks of its own, so a
     * caller using it directly must pass the right views.
     */
    public DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
                                @NonNull Button confirmButton, @NonNull Button retryButton, @NonNull View contentDivider,
                                @NonNull UiKitLoadingView loadingView, @NonNull Button closeButton,
                                @NonNull View footerDivider, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.contentDivider = contentDivider;
        this.loadingView = loadingView;
        this.closeButton = closeButton;
        this.footerDivider = footerDivider;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the new view itself is returned, not the parent,
        // because bind casts this view to FrameLayout.
        View root = inflater.inflate(LayoutIds.dialogLoading, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
// Each failed lookup breaks out of this labeled block to the throw below; the block returns only
// when all eight views are found.
rootView: {
            id = ViewIds.cancelButton;
            // Searches the views below rootView for this id; a null result means the inflated
            // layout has no such child.
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break rootView;
            }

            id = ViewIds.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break rootView;
            }

            id = ViewIds.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break rootView;
            }

            id = ViewIds.contentDivider;
            View contentDivider = ViewBindings.findChildViewById(rootView, id);
            if (contentDivider == null) {
                break rootView;
            }

            id = ViewIds.dialogLoadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break rootView;
            }

            id = ViewIds.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break rootView;
            }

            id = ViewIds.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break rootView;
            }

            id = ViewIds.dialogActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break rootView;
            }

            // The cast requires rootView to be a FrameLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new DialogLoadingBinding((FrameLayout) rootView, cancelButton, confirmButton,
                    retryButton, contentDivider, loadingView, closeButton, footerDivider, actionButton);
        }
        // Example: if retryButton is absent, id still holds ViewIds.retryButton when the block is
        // left, and that resource name goes into the message. The lookups after it never run, so
        // only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the refresh-recycler layout in a view binding that holds its root ConstraintLayout and
 * seven child views, among them a UiKitRefreshLayout and a RecyclerView. bind resolves each child
 * by id in a fixed order and builds the binding only when all seven are present; otherwise it
 * throws, naming the first missing id. inflate creates the layout, optionally adds it to a parent,
 * and hands its root to bind.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Comes from ViewIds.contentGroup; as a ConstraintLayout Group, it applies visibility changes
     * to the views it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * textOne comes from ViewIds.primaryText and textTwo from ViewIds.marqueeText.
     */
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    public RefreshRecyclerBinding(@NonNull ConstraintLayout root, @NonNull Group group
            , @NonNull ImageView imageView
            , @NonNull UiKitLoadingView loadingView
            , @NonNull UiKitRefreshLayout refreshLayout
            , @NonNull RecyclerView recyclerView
            , @NonNull TextView textOne
            , @NonNull TextView textTwo) {
        this.root = root;
        this.group = group;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a failed lookup it still names that view for the
        // error.
        int id;
        missingId:
        {
            // Lookups run in declaration order, and a null at any step skips the rest and reaches
            // the break, so only the first missing view is reported.
            id = ViewIds.contentGroup;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = ViewIds.statusImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.loadingView;
                    UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        // refreshLayout is looked up before recyclerView, so if both are missing,
                        // the error names the refresh layout.
                        id = ViewIds.refreshLayout;
                        UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = ViewIds.primaryText;
                                TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView1 != null) {
                                    id = ViewIds.marqueeText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        // The root is cast to ConstraintLayout, so another root
                                        // type throws ClassCastException even with every child
                                        // present.
                                        return new RefreshRecyclerBinding((ConstraintLayout) rootView, group, imageView, loadingView, refreshLayout, recyclerView, textView1, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with group, image and loading views found but no refreshLayout, id equals
        // ViewIds.refreshLayout and the exception message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Attach is set to false so inflate returns the new layout rather than parent; bind needs
        // that view, and adding it to parent is done next.
        View root = inflater.inflate(LayoutIds.refreshRecyclerLayout, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Wraps the loading-recycler layout in a view binding that holds its root ConstraintLayout and
 * seven child views. bind looks up each child by id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. inflate creates the layout, optionally adds it
 * to a parent, and passes the new root to bind.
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

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class LoadingRecyclerBinding implements ViewBinding {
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
    public final RecyclerView recyclerView;
    /**
     * textOne, textTwo and textThree come from ViewIds.primaryText, secondaryText and marqueeText,
     * in that order.
     */
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;

    public LoadingRecyclerBinding(@NonNull ConstraintLayout root, @NonNull Group group
            , @NonNull ImageView imageView
            , @NonNull UiKitLoadingView loadingView
            , @NonNull RecyclerView recyclerView
            , @NonNull TextView textOne
            , @NonNull TextView textTwo
            , @NonNull TextView textThree) {
        this.root = root;
        this.group = group;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingRecyclerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when the chain stops it still names the view
        // that came back null.
        int id;
        missingId:
        {
            // The labeled block acts as an early exit: success returns from inside it, and any
            // null lookup falls through to the break with id left at the failed view.
            id = ViewIds.contentGroup;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = ViewIds.statusImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.loadingView;
                    UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.primaryText;
                            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if(textOne != null){
                                id =ViewIds.secondaryText;
                                TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if(textTwo != null){
                                    id = ViewIds.marqueeText;
                                    TextView textThree =  (TextView) ViewBindings.findChildViewById(rootView, id);
                                    // rootView is cast to ConstraintLayout here, so a root of
                                    // another type throws ClassCastException even when all
                                    // children are found.
                                    if(textThree != null)
                                        return new LoadingRecyclerBinding((ConstraintLayout) rootView, group, imageView, loadingView, recyclerView, textOne, textTwo, textThree);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if contentGroup and statusImage resolve but loadingView does not, id is
        // ViewIds.loadingView and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadingRecyclerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the new layout rather than
        // parent, and bind needs that layout as its root; adding it to parent is a separate step.
        View root = inflater.inflate(LayoutIds.loadingRecyclerLayout, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Holds typed references to the views of a list layout under a FrameLayout root: two images, a
 * loading view, a content container, a RecyclerView and two texts. inflate builds the tree from
 * LayoutIds.listWithTabs and passes it to bind. bind looks up the seven children in order and
 * returns the binding, or throws with the name of the first id it could not find.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ListWithTabsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Receives views that bind has already checked; it performs no lookups, so the arguments must
     * match the layout.
     */
    public ListWithTabsBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftImage,
                               @NonNull ImageView rightImage, @NonNull UiKitLoadingView loadingView,
                               @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerList,
                               @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithTabsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the inflated root itself, the view bind expects
        // to cast to FrameLayout.
        View root = inflater.inflate(LayoutIds.listWithTabs, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListWithTabsBinding bind(@NonNull View rootView) {
        int id;
// Any failed lookup breaks to the throw after this block, and id still holds the id being looked
// up.
rootView: {
            id = ViewIds.leftImage;
            // Finds the view among rootView's descendants; null means that child is missing from
            // the layout.
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break rootView;
            }

            id = ViewIds.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break rootView;
            }

            id = ViewIds.loadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break rootView;
            }

            id = ViewIds.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break rootView;
            }

            // The id constant here is tabsRecyclerList, while the field it fills is named
            // recyclerList.
            id = ViewIds.tabsRecyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break rootView;
            }

            id = ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break rootView;
            }

            id = ViewIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break rootView;
            }

            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ListWithTabsBinding((FrameLayout) rootView, leftImage, rightImage, loadingView,
                    contentLayout, recyclerList, firstText, secondText);
        }
        // Example: if contentLayout is absent, id is ViewIds.contentLayout and its resource name
        // ends the message. The RecyclerView and text lookups that follow are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

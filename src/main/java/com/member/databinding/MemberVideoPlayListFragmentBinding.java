/*
 * View-binding holder for a video play-list screen whose FrameLayout root contains six required
 * child views. bind looks each one up by id in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. Only when all six are found does it build the holder.
 * inflate inflates LayoutIds.listPage without attaching, adds the root to the parent when asked,
 * then calls bind, so an inflated layout lacking any of the ids fails at once.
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

public final class MemberVideoPlayListFragmentBinding implements ViewBinding {
    /**
     * The layout's outermost view, also returned by getRoot.
     */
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
    public final TextView emptyText;

    public MemberVideoPlayListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage, @NonNull UiKitLoadingView loadingView,
                            @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerList,
                            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberVideoPlayListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; adding to the parent is
        // done separately below.
        View root = inflater.inflate(LayoutIds.listPage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberVideoPlayListFragmentBinding bind(@NonNull View rootView) {
        int id;
// The labeled block lets every failed lookup jump to one shared error path instead of repeating
// the throw.
rootView: {
            // id is updated before each lookup, so after a break it holds the id of the view that
            // was null. For example, if loadingView is missing, the message names that id even
            // though both images were found.
            id = ViewIds.leftImage;
            // findChildViewById searches below rootView. It returns null when rootView is not a
            // ViewGroup, which then fails at this first lookup.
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

            id = ViewIds.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break rootView;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break rootView;
            }

            // The FrameLayout cast happens only here, after all six lookups. A root of another
            // type passes the lookups and then throws ClassCastException.
            return new MemberVideoPlayListFragmentBinding((FrameLayout) rootView, leftImage, rightImage, loadingView,
                    contentLayout, recyclerList, emptyText);
        }
        // getResourceName gives the id's full resource name for the message, and it throws if the
        // id is unknown to the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

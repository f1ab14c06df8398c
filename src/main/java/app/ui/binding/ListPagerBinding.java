/*
 * Wraps a screen layout with header and footer panels, a list, a ViewPager, a loading view and an
 * empty-state panel with its texts. inflate builds the tree from LayoutIds.listPager, optionally
 * adds it to a parent, and passes the new view to bind. bind looks up twelve children by id in a
 * fixed order and hands them, with the root, to the constructor. Callers then reach the views
 * through the public final fields and attach the tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.core.uikit.view.UiKitLoadingView;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class ListPagerBinding implements ViewBinding {
    public final Button actionButton;
    public final ImageView cover;
    public final TextView hintText;
    public final ConstraintLayout emptyPanel;
    public final RecyclerView list;
    public final ConstraintLayout footer;
    public final ConstraintLayout header;
    public final UiKitLoadingView loadingView;
    public final ViewPager pager;
    public final LinearLayout tabContainer;
    public final TextView tipText;
    public final TextView titleText;
    public final ConstraintLayout root;

    /**
     * Takes the root plus twelve child views and stores them as given. Only bind checks that each
     * one exists.
     */
    public ListPagerBinding(ConstraintLayout root, ImageView cover, Button actionButton,
        ConstraintLayout header, ConstraintLayout footer,
        TextView titleText, LinearLayout tabContainer,
        UiKitLoadingView loadingView, RecyclerView list,
        ConstraintLayout emptyPanel, TextView tipText,
        TextView hintText, ViewPager pager) {
        this.root = root;
        this.cover = cover;
        this.actionButton = actionButton;
        this.header = header;
        this.footer = footer;
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.loadingView = loadingView;
        this.list = list;
        this.emptyPanel = emptyPanel;
        this.tipText = tipText;
        this.hintText = hintText;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the twelve children in order, each check nested in the one before it. A missing
     * view skips the rest and reaches the throw with i still set to its id. titleText is the view
     * found under ViewIds.marquee and list the RecyclerView under ViewIds.recyclerView.
     */
    public static ListPagerBinding bind(View rootView) {
        int i = ViewIds.cover;
        ImageView cover = ViewBindings.findChildViewById(rootView, i);
        if (cover != null) {
            i = ViewIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, i);
            if (actionButton != null) {
                i = ViewIds.header;
                ConstraintLayout header = ViewBindings.findChildViewById(rootView, i);
                if (header != null) {
                    i = ViewIds.footer;
                    ConstraintLayout footer = ViewBindings.findChildViewById(rootView, i);
                    if (footer != null) {
                        i = ViewIds.marquee;
                        TextView titleText = ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            i = ViewIds.tabContainer;
                            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, i);
                            if (tabContainer != null) {
                                i = ViewIds.loadingView;
                                UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, i);
                                if (loadingView != null) {
                                    i = ViewIds.recyclerView;
                                    RecyclerView list = ViewBindings.findChildViewById(rootView, i);
                                    if (list != null) {
                                        i = ViewIds.emptyPanel;
                                        ConstraintLayout emptyPanel = ViewBindings.findChildViewById(rootView, i);
                                        if (emptyPanel != null) {
                                            i = ViewIds.tipText;
                                            TextView tipText = ViewBindings.findChildViewById(rootView, i);
                                            if (tipText != null) {
                                                i = ViewIds.hintText;
                                                TextView hintText = ViewBindings.findChildViewById(rootView, i);
                                                if (hintText != null) {
                                                    i = ViewIds.pager;
                                                    ViewPager pager = ViewBindings.findChildViewById(rootView, i);
                                                    if (pager != null) {
                                                        // Every child was found; the cast of rootView is the
                                                        // last step that can fail, with ClassCastException
                                                        // if the root is not a ConstraintLayout.
                                                        return new ListPagerBinding((ConstraintLayout) rootView,
                                                            cover, actionButton, header, footer, titleText,
                                                            tabContainer, loadingView, list,
                                                            emptyPanel, tipText, hintText, pager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. The resource name of i, the first id not found, is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false and then adds the view to parent only when attachToRoot is
     * true. Passing true with a null parent fails with NullPointerException at addView. Because
     * bind runs after the add, a missing child throws while the new view already sits in parent.
     */
    public static ListPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing false keeps inflate returning the layout's own root. With true, LayoutInflater
        // returns parent instead, and bind would search from there. parent is still used to build
        // the root's layout params.
        View root = inflater.inflate(LayoutIds.listPager, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind searches from the freshly inflated root, so the lookups stay inside this layout.
        return bind(root);
    }
}

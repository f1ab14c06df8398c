/*
 * Binds a layout whose ConstraintLayout root holds an inner panel, an image, a list, a loading
 * view, three text views (one of them a StrokeTextView) and a footer panel. inflate builds it from
 * LayoutIds.strokeList, optionally adds it to a parent, and calls bind. bind finds eight children
 * by id in a fixed order and hands them, with the root, to the constructor. Callers then reach
 * them through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.StrokeTextView;
import com.core.uikit.view.UiKitLoadingView;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class StrokeListBinding implements ViewBinding {
    public final ConstraintLayout footer;
    public final TextView titleText;
    public final StrokeTextView strokeText;
    public final ImageView icon;
    public final RecyclerView list;
    public final UiKitLoadingView loadingView;
    public final ConstraintLayout panel;
    public final ConstraintLayout root;
    public final TextView subtitleText;

    /**
     * Stores the root and eight children exactly as passed. Only bind guarantees they are present.
     */
    public StrokeListBinding(ConstraintLayout root, ConstraintLayout panel, ImageView icon,
        RecyclerView list, UiKitLoadingView loadingView,
        TextView titleText, StrokeTextView strokeText,
        TextView subtitleText, ConstraintLayout footer) {
        this.root = root;
        this.panel = panel;
        this.icon = icon;
        this.list = list;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.strokeText = strokeText;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Eight nested lookups. icon comes from ViewIds.image, list from ViewIds.itemList, titleText
     * from ViewIds.detail, subtitleText from ViewIds.infoText and footer from ViewIds.bottomBar,
     * so field names do not match the ids.
     */
    public static StrokeListBinding bind(View rootView) {
        int i = ViewIds.panel;
        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, i);
        if (panel != null) {
            i = ViewIds.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, i);
            if (icon != null) {
                i = ViewIds.itemList;
                RecyclerView list = ViewBindings.findChildViewById(rootView, i);
                if (list != null) {
                    i = ViewIds.loadingView;
                    UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, i);
                    if (loadingView != null) {
                        i = ViewIds.detail;
                        TextView titleText = ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            i = ViewIds.emptyText;
                            // strokeText is the view under ViewIds.emptyText and must be a
                            // StrokeTextView. A plain TextView there throws ClassCastException at
                            // this assignment rather than the missing-view error.
                            StrokeTextView strokeText = ViewBindings.findChildViewById(rootView, i);
                            if (strokeText != null) {
                                i = ViewIds.infoText;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
                                if (subtitleText != null) {
                                    i = ViewIds.bottomBar;
                                    ConstraintLayout footer = ViewBindings.findChildViewById(rootView, i);
                                    if (footer != null) {
                                        // All eight children were found; casting rootView is the
                                        // last step and needs the root to be a ConstraintLayout.
                                        return new StrokeListBinding((ConstraintLayout) rootView, panel, icon,
                                            list, loadingView, titleText,
                                            strokeText, subtitleText, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks the view under ViewIds.infoText, the lookups from panel
        // through strokeText succeed and subtitleText is null. i still equals ViewIds.infoText, so
        // the message names it, and the footer is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached so the returned view is this layout's root, adds it to parent only when
     * attachToRoot is true, and binds from that root.
     */
    public static StrokeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.strokeList, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}

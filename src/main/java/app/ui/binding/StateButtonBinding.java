/*
 * Binds a layout whose ConstraintLayout root holds a StateButton, an inner panel, two images, a
 * list, a loading view and an empty-state text. inflate builds it from LayoutIds.stateButton and
 * may add it to a parent. It then calls bind, which looks up seven children in a fixed order and
 * passes them to the constructor. Callers use the public final fields and attach the tree through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateButton;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class StateButtonBinding implements ViewBinding {
    public final StateButton actionButton;
    public final ImageView badge;
    public final TextView emptyText;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final UiKitLoadingView loadingView;
    public final ConstraintLayout panel;
    public final ConstraintLayout root;

    /**
     * Stores the root and seven children as given, in the order bind passes them; there is no null
     * check here.
     */
    public StateButtonBinding(ConstraintLayout root, StateButton actionButton, ConstraintLayout panel,
        AppCompatImageView icon, ImageView badge, RecyclerView list,
        UiKitLoadingView loadingView, TextView emptyText) {
        this.root = root;
        this.actionButton = actionButton;
        this.panel = panel;
        this.icon = icon;
        this.badge = badge;
        this.list = list;
        this.loadingView = loadingView;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Seven nested lookups, where the first null ends the chain with i at that id. actionButton is
     * the StateButton under ViewIds.header, badge the ImageView under ViewIds.image, and list the
     * RecyclerView under ViewIds.itemList.
     */
    public static StateButtonBinding bind(View rootView) {
        int i = ViewIds.header;
        StateButton actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = ViewIds.panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, i);
            if (panel != null) {
                i = ViewIds.icon;
                // icon is declared AppCompatImageView. A view under ViewIds.icon that is not of
                // that class throws ClassCastException at this assignment instead of reaching the
                // missing-view error.
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, i);
                if (icon != null) {
                    i = ViewIds.image;
                    ImageView badge = ViewBindings.findChildViewById(rootView, i);
                    if (badge != null) {
                        i = ViewIds.itemList;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, i);
                        if (list != null) {
                            i = ViewIds.loadingView;
                            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, i);
                            if (loadingView != null) {
                                i = ViewIds.emptyText;
                                TextView emptyText = ViewBindings.findChildViewById(rootView, i);
                                if (emptyText != null) {
                                    return new StateButtonBinding((ConstraintLayout) rootView,
                                        actionButton, panel, icon, badge, list, loadingView,
                                        emptyText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: with no view under ViewIds.itemList, the
        // message names that id, and the loading view and empty text are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached, adds the view to parent when attachToRoot is true, which requires a
     * non-null parent, and binds from the new root.
     */
    public static StateButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.stateButton, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * View binding over a ConstraintLayout that exposes the root and two required child panels. bind
 * looks up panel_two and then panel_three, and throws naming the first one that is missing.
 * inflate creates the four_panel layout and then binds it.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import live.LiveLayouts;
import live.LiveViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourPanelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout panelTwo;
    public final ConstraintLayout panelThree;
    public final ConstraintLayout panelOne;

    public FourPanelBinding(final ConstraintLayout root, final ConstraintLayout panelTwo, final ConstraintLayout panelThree, final ConstraintLayout panelOne) {
        this.root = root;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelOne = panelOne;
    }

    
    /**
     * id1 always holds the ID of the last lookup, so the exception names the view that was absent.
     * The root is cast rather than looked up, and it is passed as both root and panelOne, so those
     * two fields reference the same view. A root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static FourPanelBinding bind(final View view) {
        int id1 = LiveViewIds.panel_two;
        final ConstraintLayout panel_two = (ConstraintLayout) ViewBindings.findChildViewById(view, id1);
        if (panel_two != null) {
            id1 = LiveViewIds.panel_three;
            final ConstraintLayout panel_three = (ConstraintLayout) ViewBindings.findChildViewById(view, id1);
            if (panel_three != null) {
                final ConstraintLayout panel_one = (ConstraintLayout) view;
                return new FourPanelBinding(panel_one, panel_two, panel_three, panel_one);
            }
        }
        final String name = view.getResources().getResourceName(id1);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself. parent must be non-null when attachToParent is true, or addView throws.
     */
    public static FourPanelBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LiveLayouts.four_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

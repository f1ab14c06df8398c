/*
 * Binds a layout whose root is a StateConstraintLayout holding a MaxHeightRecyclerView and three
 * text views. Because getRoot returns that exact type, callers can use its methods without
 * casting. inflate builds the tree from LayoutIds.stateList and passes it to bind, which finds the
 * four children by id and fills the fields. A one-argument overload inflates with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.MaxHeightRecyclerView;
import com.core.uikit.view.stateview.StateConstraintLayout;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class StateListBinding implements ViewBinding {
    public final TextView countText;
    public final MaxHeightRecyclerView list;
    public final StateConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The root must already be a StateConstraintLayout. The references are stored without checks.
     */
    public StateListBinding(StateConstraintLayout root, MaxHeightRecyclerView list, TextView titleText,
        TextView subtitleText, TextView countText) {
        this.root = root;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return root;
    }

    /**
     * list is the MaxHeightRecyclerView under ViewIds.maxHeightList, titleText the view under
     * ViewIds.headerText, subtitleText the view under ViewIds.descText, and countText the view
     * under ViewIds.valueText. The first null stops the chain with i at that id.
     */
    public static StateListBinding bind(View rootView) {
        int i = ViewIds.maxHeightList;
        MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, i);
        if (list != null) {
            i = ViewIds.headerText;
            TextView titleText = ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                i = ViewIds.descText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
                if (subtitleText != null) {
                    i = ViewIds.valueText;
                    TextView countText = ViewBindings.findChildViewById(rootView, i);
                    if (countText != null) {
                        // The cast to StateConstraintLayout comes after all lookups succeed. Any
                        // other root type throws ClassCastException here.
                        return new StateListBinding((StateConstraintLayout) rootView, list, titleText,
                            subtitleText, countText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached and adds the view to parent only when attachToRoot is true, so a null
     * parent is allowed only with false.
     */
    public static StateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.stateList, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent and false, so the view is never added anywhere. With no parent, the
     * inflater ignores the layout attributes on the root element, and the caller must attach
     * getRoot itself.
     */
    public static StateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

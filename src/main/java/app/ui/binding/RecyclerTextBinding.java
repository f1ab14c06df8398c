/*
 * Binds a ConstraintLayout holding a RecyclerView and one text view. inflate builds it from
 * LayoutIds.recyclerText, and bind fills the two fields by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {
    public final RecyclerView list;
    public final TextView title;
    public final ConstraintLayout root;

    public RecyclerTextBinding(ConstraintLayout root, RecyclerView list, TextView title) {
        this.root = root;
        this.list = list;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The field title receives the view under ViewIds.valueText. If the list is missing, the text
     * lookup never runs and the message names ViewIds.list.
     */
    public static RecyclerTextBinding bind(View rootView) {
        int i = ViewIds.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, i);
        if (list != null) {
            i = ViewIds.valueText;
            TextView title = ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                return new RecyclerTextBinding((ConstraintLayout) rootView, list, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching, so the returned view is the layout root, then adds it to parent
     * only when attachToRoot is true. That case needs a non-null parent.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.recyclerText, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}

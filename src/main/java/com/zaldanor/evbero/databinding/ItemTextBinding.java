/*
 * Wraps a layout whose root is a single TextView, exposing that view as both rootView and
 * textViewAlias.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

public final class ItemTextBinding implements androidx.viewbinding.ViewBinding {
    
    public final TextView textViewAlias;
    public final TextView rootView;
    public ItemTextBinding(
        TextView rootView
        , TextView textViewAlias
    ) {
        this.rootView = rootView;
        this.textViewAlias = textViewAlias;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException for a null view and ClassCastException if view is not a
     * TextView; otherwise both fields refer to the same view.
     */
    public static ItemTextBinding bind(View view) {
        // The root view is itself the only text view of this layout.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTextBinding((TextView) view, (TextView) view);
    }
}

/*
 * Binds a row with a ConstraintLayout root to four TextViews and one ImageView. bind resolves them
 * in order: second_text, toolbar_image, fourth_text, toolbar_text, toolbar_end_text. It builds the
 * binding only if each one is present; the first missing one ends the chain in a
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class ToolbarRowBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final TextView textOne;
    public final ImageView imageView;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    public ToolbarRowBinding(
            ConstraintLayout root,
            TextView textOne,
            ImageView imageView,
            TextView textTwo,
            TextView textThree,
            TextView textFour
    ) {
        this.root = root;
        this.textOne = textOne;
        this.imageView = imageView;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public static ToolbarRowBinding bind(View view)
    {
        // Field names follow position in the binding, not the id: textOne uses second_text and
        // textTwo uses fourth_text.
        int id = ViewIds.second_text;
        TextView textOne = ViewBindings.findChildViewById(view, id);

        if (textOne != null) {
            id = ViewIds.toolbar_image;
            ImageView imageView = ViewBindings.findChildViewById(view, id);

            if (imageView != null) {
                id = ViewIds.fourth_text;
                TextView textTwo = ViewBindings.findChildViewById(view, id);

                if (textTwo != null) {
                    id = ViewIds.toolbar_text;
                    TextView textThree = ViewBindings.findChildViewById(view, id);

                    if (textThree != null) {
                        id = ViewIds.toolbar_end_text;
                        TextView textFour = ViewBindings.findChildViewById(view, id);

                        // Argument order must match the constructor; the four TextView parameters
                        // accept each other's values, so swapping them still compiles.
                        if (textFour != null)
                            return new ToolbarRowBinding((ConstraintLayout) view, textOne, imageView, textTwo, textThree, textFour);
                    }
                }
            }
        }

        // getResourceName turns id into a full name of the form package:id/entry for the message.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}

/*
 * Binds a small layout with a ConstraintLayout root to its EditText and ImageView. input_field is
 * checked before search_image, and a NullPointerException carries the name of whichever is missing
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class SearchBarBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final EditText inputField;

    public final ImageView imageView;

    /**
     * Direct construction skips the checks in bind.
     */
    public SearchBarBinding(
            ConstraintLayout root,
            EditText inputField,
            ImageView imageView
    ) {
        this.root = root;
        this.inputField = inputField;
        this.imageView = imageView;
    }

    public static SearchBarBinding bind(View view)
    {
        int id = ViewIds.input_field;
        EditText inputField = ViewBindings.findChildViewById(view, id);

        if (inputField != null) {
            id = ViewIds.search_image;
            ImageView imageView = ViewBindings.findChildViewById(view, id);

            if (imageView != null)
                return new SearchBarBinding((ConstraintLayout) view, inputField, imageView);
        }

        // If input_field is missing, id is still input_field here, so the search_image lookup
        // never runs and the message names input_field.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}

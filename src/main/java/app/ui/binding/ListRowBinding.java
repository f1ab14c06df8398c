/*
 * Binds a row layout with a ConstraintLayout root to six child views: three TextViews, an
 * AppCompatImageView, then two more TextViews. bind creates the binding only after all six lookups
 * succeed. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * that was not found. getRoot returns the root that bind cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.ViewIds;

public final class ListRowBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final AppCompatImageView icon;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * No checks: every field is whatever was passed, so only instances made by bind are known to
     * hold all six views.
     */
    public ListRowBinding(
            ConstraintLayout root,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            AppCompatImageView icon,
            TextView fourthText,
            TextView fifthText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.icon = icon;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static ListRowBinding bind(View view)
    {
        // first_text, second_text, fourth_text and fifth_text are also used by other bindings in
        // this package. Each lookup searches only the view passed in, so equal ids in other
        // layouts do not clash.
        int id = ViewIds.first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);

        if (firstText != null) {
            id = ViewIds.second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);

            if (secondText != null) {
                // thirdText is read from status_text.
                id = ViewIds.status_text;
                TextView thirdText = ViewBindings.findChildViewById(view, id);

                if (thirdText != null) {
                    id = ViewIds.icon;
                    AppCompatImageView icon = ViewBindings.findChildViewById(view, id);

                    if (icon != null) {
                        id = ViewIds.fourth_text;
                        TextView fourthText = ViewBindings.findChildViewById(view, id);

                        if (fourthText != null) {
                            id = ViewIds.fifth_text;
                            TextView fifthText = ViewBindings.findChildViewById(view, id);

                            // The root cast happens only here, after all lookups, so a wrong root
                            // type shows up as ClassCastException rather than as the missing-view
                            // error.
                            if (fifthText != null)
                                return new ListRowBinding((ConstraintLayout) view, firstText, secondText, thirdText, icon, fourthText, fifthText);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}

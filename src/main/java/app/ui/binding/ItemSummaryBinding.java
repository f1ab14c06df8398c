/*
 * Binds a RelativeLayout row holding four TextViews and can inflate that row itself. inflate and
 * inflateAttached build the view from the item_summary layout and hand it to bind. bind looks up
 * the four children in order and throws a NullPointerException naming the first missing id; the
 * constructor only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

public final class ItemSummaryBinding implements ViewBinding
{
    public final RelativeLayout root;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public ItemSummaryBinding(
            RelativeLayout root,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public static ItemSummaryBinding bind(View view)
    {
        int id = ViewIds.summary_first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);

        if (firstText != null) {
            id = ViewIds.summary_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);

            if (secondText != null) {
                id = ViewIds.summary_third_text;
                TextView thirdText = ViewBindings.findChildViewById(view, id);

                if (thirdText != null) {
                    id = ViewIds.summary_fourth_text;
                    TextView fourthText = ViewBindings.findChildViewById(view, id);

                    if (fourthText != null)
                        return new ItemSummaryBinding((RelativeLayout) view, firstText, secondText, thirdText, fourthText);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored and the row carries no
     * LayoutParams until it is added to a parent.
     */
    public static ItemSummaryBinding inflate(LayoutInflater inflater)
    {
        return inflateAttached(inflater, null, false);
    }

    public static ItemSummaryBinding inflateAttached(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Always inflates with attachToRoot false, so the parent only supplies LayoutParams and
        // the returned view is the row itself, which bind casts. Attaching is done by the explicit
        // addView below.
        View view = inflater.inflate(LayoutIds.item_summary, root, false);

        // root must be non-null when attachToRoot is true. The view is added before bind runs, so
        // if a child is missing the view is already attached when the exception is thrown.
        if (attachToRoot) {
            root.addView(view);
        }

        // Every path out of inflate goes through bind, so a returned binding always has all four
        // views.
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot()
    {
        return root;
    }
}

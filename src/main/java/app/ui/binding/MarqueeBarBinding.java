/*
 * Binds a bar layout whose root is a LinearLayout to five child views and to the root itself,
 * which fills both root and contentLayout. bind checks the ids in order and casts the root once
 * the first four lookups have passed, then looks for divider. Any missing view ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;

import app.ui.res.ViewIds;

public final class MarqueeBarBinding implements ViewBinding
{
    public final LinearLayout root;

    public final TextView textOne;
    public final UiKitMarqueeView marqueeView;
    public final TextView textTwo;
    public final TextView textThree;
    public final LinearLayout contentLayout;
    public final View divider;

    public MarqueeBarBinding(
            LinearLayout root,
            TextView textOne,
            UiKitMarqueeView marqueeView,
            TextView textTwo,
            TextView textThree,
            LinearLayout contentLayout,
            View divider
    ) {
        this.root = root;
        this.textOne = textOne;
        this.marqueeView = marqueeView;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    public static MarqueeBarBinding bind(View view)
    {
        // textOne is read from second_text and textTwo, further down, from third_text.
        int id = ViewIds.second_text;
        TextView textOne = ViewBindings.findChildViewById(view, id);

        if (textOne != null) {
            id = ViewIds.status_text;
            // The marquee is found under status_text. findChildViewById's result is typed by this
            // variable, so the view with that id in this layout must be a UiKitMarqueeView or the
            // assignment throws ClassCastException.
            UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(view, id);

            if (marqueeView != null) {
                id = ViewIds.third_text;
                TextView textTwo = ViewBindings.findChildViewById(view, id);

                if (textTwo != null) {
                    id = ViewIds.fourth_text;
                    TextView textThree = ViewBindings.findChildViewById(view, id);

                    if (textThree != null) {
                        // The root layout also fills the contentLayout field
                        LinearLayout layout = (LinearLayout) view;
                        // The cast above runs before this lookup, so a root that is not a
                        // LinearLayout throws ClassCastException even if divider is also missing.
                        id = ViewIds.divider;
                        View divider = ViewBindings.findChildViewById(view, id);

                        if (divider != null)
                            return new MarqueeBarBinding(layout, textOne, marqueeView, textTwo, textThree, layout, divider);
                    }
                }
            }
        }

        // For example, if the first four views exist but divider does not, id is divider and the
        // message names it.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot()
    {
        return root;
    }
}

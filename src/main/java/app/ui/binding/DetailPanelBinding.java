/*
 * Binds a panel layout with a ConstraintLayout root by resolving twelve child views in a fixed
 * order, from top_divider to fifth_text. Each lookup runs only after the previous one has
 * succeeded. The first null result skips the rest, and the method throws a NullPointerException
 * carrying the resource name of that id. When all twelve are present, bind passes them with the
 * cast root to the constructor, whose final fields keep them; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitResTextView;

import app.ui.res.ViewIds;

public final class DetailPanelBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final View dividerTop;
    /**
     * A ConstraintLayout nested under the root, found by panel_container and never the root
     * itself.
     */
    public final ConstraintLayout container;
    /**
     * Looked up under first_text. Field names and id names do not match one to one, so check the
     * id in bind before changing which view a field holds.
     */
    public final UiKitResTextView resText;
    public final TextView textOne;
    public final TextView textTwo;
    /**
     * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
     * references.
     */
    public final Group group;
    public final ImageView imageView;
    public final UiKitMarqueeView marqueeView;
    public final TextView textThree;
    public final View dividerBottom;
    public final TextView textFour;
    public final TextView textFive;

    /**
     * Keeps the references as passed; a direct call may pass null, which bind never does.
     */
    public DetailPanelBinding(
            ConstraintLayout root,
            View dividerTop,
            ConstraintLayout container,
            UiKitResTextView resText,
            TextView textOne,
            TextView textTwo,
            Group group,
            ImageView imageView,
            UiKitMarqueeView marqueeView,
            TextView textThree,
            View dividerBottom,
            TextView textFour,
            TextView textFive
    ) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.container = container;
        this.resText = resText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.group = group;
        this.imageView = imageView;
        this.marqueeView = marqueeView;
        this.textThree = textThree;
        this.dividerBottom = dividerBottom;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    public static DetailPanelBinding bind(View view)
    {
        int id = ViewIds.top_divider;
        View dividerTop = ViewBindings.findChildViewById(view, id);

        if (dividerTop != null) {
            id = ViewIds.panel_container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);

            if (container != null) {
                id = ViewIds.first_text;
                UiKitResTextView resText = ViewBindings.findChildViewById(view, id);

                if (resText != null) {
                    id = ViewIds.second_text;
                    TextView textOne = ViewBindings.findChildViewById(view, id);

                    if (textOne != null) {
                        // Here status_text is typed as TextView, as it is in ListRowBinding.
                        // MarqueeBarBinding reads the same id as UiKitMarqueeView and
                        // MainScreenBinding reads it as StateTextView, because each layout defines
                        // its own view for it.
                        id = ViewIds.status_text;
                        TextView textTwo = ViewBindings.findChildViewById(view, id);

                        if (textTwo != null) {
                            id = ViewIds.detail_group;
                            Group group = ViewBindings.findChildViewById(view, id);

                            if (group != null) {
                                id = ViewIds.detail_image;
                                ImageView imageView = ViewBindings.findChildViewById(view, id);

                                if (imageView != null) {
                                    id = ViewIds.marquee_view;
                                    UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(view, id);

                                    if (marqueeView != null) {
                                        // textThree comes from fourth_text.
                                        id = ViewIds.fourth_text;
                                        TextView textThree = ViewBindings.findChildViewById(view, id);

                                        if (textThree != null) {
                                            id = ViewIds.bottom_divider;
                                            View dividerBottom = ViewBindings.findChildViewById(view, id);

                                            if (dividerBottom != null) {
                                                id = ViewIds.info_text;
                                                TextView textFour = ViewBindings.findChildViewById(view, id);

                                                if (textFour != null) {
                                                    id = ViewIds.fifth_text;
                                                    TextView textFive = ViewBindings.findChildViewById(view, id);

                                                    // Only path that returns. The root is cast to
                                                    // ConstraintLayout only here, so any other root type
                                                    // throws ClassCastException after all twelve lookups
                                                    // have passed.
                                                    if (textFive != null)
                                                        return new DetailPanelBinding((ConstraintLayout) view, dividerTop, container, resText, textOne, textTwo, group, imageView, marqueeView, textThree, dividerBottom, textFour, textFive);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id is the first missing one. For example, with everything up to marquee_view present and
        // fourth_text absent, the message names fourth_text.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}

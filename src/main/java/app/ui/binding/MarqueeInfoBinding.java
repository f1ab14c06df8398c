/*
 * Binds a LinearLayout root holding a label, a marquee view, two further text views and a divider,
 * all looked up by id in an already inflated view. The root is stored twice, as root and as
 * container, so both fields refer to the same LinearLayout, and changes made through one show
 * through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitMarqueeView;

import app.ui.res.ViewIds;

public final class MarqueeInfoBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView detail;
    public final View divider;
    public final TextView label;
    public final UiKitMarqueeView marquee;
    public final LinearLayout root;
    public final TextView subtitle;

    /**
     * bind passes the same object for root and container. A direct caller could pass different
     * ones, since nothing here checks.
     */
    public MarqueeInfoBinding(LinearLayout root, TextView label, UiKitMarqueeView marquee, TextView subtitle,
        TextView detail, LinearLayout container, View divider) {
        this.root = root;
        this.label = label;
        this.marquee = marquee;
        this.subtitle = subtitle;
        this.detail = detail;
        this.container = container;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the label, marquee, subtitle and detail in order, then takes container from the
     * root itself, and finally looks up the divider. The first null stops the chain.
     */
    public static MarqueeInfoBinding bind(View rootView) {
        int i = ViewIds.label;
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label != null) {
            i = ViewIds.marquee;
            UiKitMarqueeView marquee = ViewBindings.findChildViewById(rootView, i);
            if (marquee != null) {
                i = ViewIds.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, i);
                if (subtitle != null) {
                    i = ViewIds.detail;
                    TextView detail = ViewBindings.findChildViewById(rootView, i);
                    if (detail != null) {
                        // The root layout is also exposed as the container.
                        LinearLayout container = (LinearLayout) rootView;
                        // The cast just above runs before this lookup, so a root that is not a
                        // LinearLayout throws ClassCastException before the divider is checked.
                        // divider is typed only as View, so any view class under this id is
                        // accepted.
                        i = ViewIds.divider;
                        View divider = ViewBindings.findChildViewById(rootView, i);
                        if (divider != null) {
                            return new MarqueeInfoBinding((LinearLayout) rootView, label, marquee,
                                subtitle, detail, container, divider);
                        }
                    }
                }
            }
        }
        // The container step never changes i, so the message always names an id that was actually
        // looked up and not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

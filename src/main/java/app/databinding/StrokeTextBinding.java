/*
 * Holds typed references to the five views of the stroke-text item layout and inflates that layout
 * through the data binding runtime, which picks the binding class for the layout. Both inflate
 * paths end in inflateInternal, and the result is cast back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

import com.core.uikit.view.StrokeTextView;

public abstract class StrokeTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView label;
    public final ConstraintLayout root;
    public final StrokeTextView strokeText;

    /**
     * The int is handed straight to ViewDataBinding; root2 fills the root field and container
     * fills the container field, so callers must keep that argument order.
     */
    public StrokeTextBinding(Object obj, View root, int i, ConstraintLayout root2, ConstraintLayout container, ImageView icon, StrokeTextView strokeText, TextView label) {
        super(obj, root, i);
        this.root = root2;
        this.container = container;
        this.icon = icon;
        this.strokeText = strokeText;
        this.label = label;
    }

    public static StrokeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StrokeTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object obj) {
        // The cast holds only because Layouts.strokeTextItem is a data binding layout of this
        // type; attachToRoot decides whether the inflated view is added to root.
        return (StrokeTextBinding) ViewDataBinding.inflateInternal(inflater, Layouts.strokeTextItem, root, attachToRoot, obj);
    }
}

/*
 * Gives typed access to seven views of an inflated marquee_item tree. inflate or bind finds them
 * in one pass through the static id-to-slot table and casts each slot to its field. With no
 * variables or expressions in the layout, the update hooks have nothing to do.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the marquee_item layout: each view its screens read, found by id.
 */
public class MarqueeItemBinding extends ViewDataBinding {

    /**
     * Id-to-slot table for mapBindings. The constructor reads slots 1 to 7, so the array size
     * passed is 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.badgeImage, 5);
        sViewsWithIds.put(R.id.marqueeView, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
    }

    public final android.view.View rootLayout;
    public final android.view.View avatarImage;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView badgeImage;
    public final android.widget.TextView marqueeView;
    public final android.widget.TextView subtitleText;

    public MarqueeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root once and puts each view whose id is in the table
        // at its slot. An id the layout lacks leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MarqueeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.view.View) bindings[1];
        this.avatarImage = (android.view.View) bindings[2];
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.badgeImage = (android.widget.ImageView) bindings[5];
        this.marqueeView = (android.widget.TextView) bindings[6];
        this.subtitleText = (android.widget.TextView) bindings[7];
        // Tags root with this binding so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
    }

    public static MarqueeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MarqueeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.marquee_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarqueeItemBinding bind(View view) {
        return new MarqueeItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * No variables or expressions exist, so there is nothing to write to the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

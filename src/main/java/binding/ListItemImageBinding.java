/*
 * Keeps three views of the list_item_image layout in final fields. inflate hands the new root to
 * bind, and bind builds the binding with the default component. The constructor then reads each
 * view out of the slot array that mapBindings fills from sViewsWithIds. The layout has no
 * variables or observable fields, so the update callbacks do nothing.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the list_item_image layout: each view its screens read, found by id.
 */
public class ListItemImageBinding extends ViewDataBinding {

    /**
     * Maps each view id to a slot for mapBindings; slots start at 1, and the constructor never
     * reads slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.value, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.additionalText, 3);
    }

    public final android.view.View value;
    public final android.widget.ImageView image;
    public final com.core.uikit.view.stateview.StateTextView additionalText;

    public ListItemImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size: three ids at slots 1 to 3, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If a mapped id is missing under root, its slot stays null and so does the field; a view
        // of another type throws ClassCastException here.
        this.value = (android.view.View) bindings[1];
        this.image = (android.widget.ImageView) bindings[2];
        this.additionalText = (com.core.uikit.view.stateview.StateTextView) bindings[3];
        setRootTag(root);
    }

    public static ListItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build the root's layout params from it; attachToParent true
     * with a null parent fails at addView.
     */
    public static ListItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.list_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemImageBinding bind(View view) {
        return new ListItemImageBinding(DataBindingUtil.getDefaultComponent(), view);
    }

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

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id, because the layout declares no variables.
        return false;
    }
}

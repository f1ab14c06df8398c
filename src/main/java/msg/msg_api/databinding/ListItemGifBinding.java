/*
 * Binds list_item_gif, exposing its one id-marked child, value, as a plain View. inflate creates
 * the view unattached and bind wraps it with the default DataBindingComponent. mapBindings fills a
 * 2-slot array whose slot 1 becomes the field. With no variables, the update hooks all do nothing.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the list_item_gif layout: each view its screens read, found by id.
 */
public class ListItemGifBinding extends ViewDataBinding {

    /**
     * Only one id is mapped, to slot 1, so two slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.value, 1);
    }

    public final android.view.View value;

    public ListItemGifBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListItemGifBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Typed as View, so callers cast to the concrete class; the field is null if the layout
        // lacks this id.
        this.value = (android.view.View) bindings[1];
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
    }

    public static ListItemGifBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemGifBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.list_item_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemGifBinding bind(View view) {
        // Creates a new binding each call, repeating the tree scan.
        return new ListItemGifBinding(DataBindingUtil.getDefaultComponent(), view);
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
        return false;
    }
}

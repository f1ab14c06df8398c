/*
 * Binds the empty_view layout: inflate or bind finds the four views through the id table and
 * exposes them as fields. The layout declares no binding variables, so the data binding hooks do
 * nothing and nothing is ever pending. Callers set text, icons and listeners on the fields
 * directly.
 */
package viewbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the empty_view layout: each view its screens read, found by id.
 */
public class EmptyViewBinding extends ViewDataBinding {

    /**
     * Gives each view id its slot, 1 to 4, in the array that mapBindings fills; the constructor
     * reads the views back by these numbers, so the two must stay in step.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.emptyTextView, 3);
        sViewsWithIds.put(R.id.subTextView, 4);
    }

    public final android.widget.TextView actionButton;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView emptyTextView;
    public final android.view.View subTextView;

    public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the views under root and puts each one whose id is in sViewsWithIds at
        // its slot; 5 is the array size, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts assume the view types in the layout; a view of another class at one of these
        // ids throws ClassCastException when binding.
        this.actionButton = (android.widget.TextView) bindings[1];
        this.iconView = (android.widget.ImageView) bindings[2];
        this.emptyTextView = (android.widget.TextView) bindings[3];
        this.subTextView = (android.view.View) bindings[4];
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyViewBinding bind(View view) {
        // For a view already inflated elsewhere, bound with the default binding component.
        return new EmptyViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables or observed fields, so there is no work to execute.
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
        // Returns false for every id, since the layout declares no variables to set.
        return false;
    }
}

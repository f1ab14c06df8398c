/*
 * Data-binding class for the quick_gift_btn layout that exposes two views, image and price, and
 * binds no variables. inflate creates the layout and hands its root to bind, which uses
 * mapBindings to fill an array by slot and reads the fields from it. The overridden binding hooks
 * do nothing, so an instance only holds view references.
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
 * Binding for the quick_gift_btn layout: each view its screens read, found by id.
 */
public class QuickGiftBtnBinding extends ViewDataBinding {

    /**
     * Gives each id its slot; slot 0 is not listed and no field reads it, so mapBindings is given
     * an array size of 3 to cover slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.price, 2);
    }

    public final android.view.View image;
    public final android.widget.TextView price;

    public QuickGiftBtnBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private QuickGiftBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (android.view.View) bindings[1];
        this.price = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    /**
     * With a null parent, the root gets no layout params from a container and is returned
     * unattached.
     */
    public static QuickGiftBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickGiftBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.quick_gift_btn, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickGiftBtnBinding bind(View view) {
        return new QuickGiftBtnBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, because with no variables nothing can become pending.
     */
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

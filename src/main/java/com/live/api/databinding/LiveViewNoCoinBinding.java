/*
 * Wraps an inflated live_view_no_coin layout and exposes two TextViews, tvTopUp and tvBalance, as
 * final fields. Both inflate overloads end in bind, and bind calls the public constructor. That
 * constructor has mapBindings walk the view tree and put each view whose id is in sViewsWithIds
 * into the slot that id maps to. The private constructor then copies those slots into the fields.
 * The layout has no variables or observed fields, so the update overrides at the end do nothing.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the live_view_no_coin layout: each view its screens read, found by id.
 */
public class LiveViewNoCoinBinding extends ViewDataBinding {

    /**
     * Maps a view id to its slot in the array that mapBindings fills; the static block fills it
     * once and every bind reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTopUp, 1);
        sViewsWithIds.put(R.id.tvBalance, 2);
    }

    public final android.widget.TextView tvTopUp;
    public final android.widget.TextView tvBalance;

    public LiveViewNoCoinBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 must be one more than the highest slot in use, which is 2. For example,
        // tvBalance maps to 2, so it lands in bindings[2] of a three-slot array. Adding an id at
        // slot 3 without raising the count would write past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LiveViewNoCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        // A view with a mapped id that is not a TextView makes this cast throw ClassCastException
        // while the binding is built; a mapped id missing from the layout leaves the field null.
        this.tvTopUp = (android.widget.TextView) bindings[1];
        this.tvBalance = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    public static LiveViewNoCoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveViewNoCoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_view_no_coin, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveViewNoCoinBinding bind(View view) {
        return new LiveViewNoCoinBinding(DataBindingUtil.getDefaultComponent(), view);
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

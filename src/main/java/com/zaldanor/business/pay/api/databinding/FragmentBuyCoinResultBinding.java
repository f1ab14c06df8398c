/*
 * Binds the coin purchase result layout. It inflates the layout or takes a given root, finds the
 * price text, coin count, close area and done button once, and exposes them as final fields. The
 * static table assigns each id an array slot, mapBindings fills the slots from the view tree, and
 * the private constructor casts each slot to its field. With no variables or expressions in the
 * layout, the binding overrides are empty.
 */
package com.zaldanor.business.pay.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_buy_coin_result layout: each view its screens read, found by id.
 */
public class FragmentBuyCoinResultBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. The constructor reads slots
     * 1 to 4 by these numbers, so the two must stay in step.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvPrice, 1);
        sViewsWithIds.put(R.id.tvCoinCount, 2);
        sViewsWithIds.put(R.id.layoutClose, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
    }

    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvCoinCount;
    public final android.view.View layoutClose;
    public final android.widget.TextView btnDone;

    public FragmentBuyCoinResultBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, one more than the highest slot used (4). Slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentBuyCoinResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, means no observable fields are tracked, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.tvPrice = (android.widget.TextView) bindings[1];
        this.tvCoinCount = (android.widget.TextView) bindings[2];
        this.layoutClose = (android.view.View) bindings[3];
        // tvPrice, tvCoinCount and btnDone must be TextViews (or subclasses) in the layout, or
        // these casts throw ClassCastException. A missing id leaves its field null.
        this.btnDone = (android.widget.TextView) bindings[4];
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
    }

    public static FragmentBuyCoinResultBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentBuyCoinResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_buy_coin_result, parent, false);
        // A true value needs a non-null parent, or addView throws NullPointerException. The parent
        // also provides the layout params during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBuyCoinResultBinding bind(View view) {
        // Uses the app's default DataBindingComponent, if one was set.
        return new FragmentBuyCoinResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, because no expressions are bound in this layout.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is reported as handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so every variable is refused.
        return false;
    }
}

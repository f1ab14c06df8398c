/*
 * Binds the buy-coin screen's layout. It inflates the layout or takes a given root, then finds the
 * reload area, content area, coin count, customer-service views, loading view, coin list, back and
 * history icons and reload button once. Each is exposed as a final field. The static table gives
 * each view id a slot, mapBindings fills those slots while walking the view tree, and the private
 * constructor casts each slot to its field's type. The layout binds no variables or expressions,
 * so the ViewDataBinding overrides do nothing.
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
 * Binding for the fragment_buy_coin layout: each view its screens read, found by id.
 */
public class FragmentBuyCoinBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
     * slots 1 to 10 by these same numbers, so the two lists must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // layoutReload and layoutContent both take part, so the screen can switch between the
        // reload state and the loaded content.
        sViewsWithIds.put(R.id.layoutReload, 1);
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.tvCoinCount, 3);
        sViewsWithIds.put(R.id.layoutCustomer, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.tvCustomerService, 6);
        sViewsWithIds.put(R.id.rvCoins, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.ivHistory, 9);
        sViewsWithIds.put(R.id.btnReload, 10);
    }

    public final android.view.View layoutReload;
    public final android.view.View layoutContent;
    public final android.widget.TextView tvCoinCount;
    public final android.view.View layoutCustomer;
    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final android.widget.TextView tvCustomerService;
    public final androidx.recyclerview.widget.RecyclerView rvCoins;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivHistory;
    public final android.widget.TextView btnReload;

    public FragmentBuyCoinBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, one more than the highest slot used (10). Slot 0 is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentBuyCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, means no observable fields are tracked, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.layoutReload = (android.view.View) bindings[1];
        this.layoutContent = (android.view.View) bindings[2];
        this.tvCoinCount = (android.widget.TextView) bindings[3];
        this.layoutCustomer = (android.view.View) bindings[4];
        // The view under loadingView's id must be a UiKitLoadingView, and views under the other
        // ids must match their field types, or these casts throw ClassCastException.
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[5];
        this.tvCustomerService = (android.widget.TextView) bindings[6];
        this.rvCoins = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.ivBack = (android.widget.ImageView) bindings[8];
        this.ivHistory = (android.widget.ImageView) bindings[9];
        // btnReload is read as a TextView, so it must be a TextView or a subclass in the layout.
        // An id absent from the layout leaves its field null.
        this.btnReload = (android.widget.TextView) bindings[10];
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
    }

    public static FragmentBuyCoinBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentBuyCoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_buy_coin, parent, false);
        // A true value needs a non-null parent, or addView throws NullPointerException. The parent
        // also supplies the layout params during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBuyCoinBinding bind(View view) {
        // Binds with the app's default DataBindingComponent, if one was set.
        return new FragmentBuyCoinBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, because the layout binds no expressions.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change is never reported as handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so any variable id is refused.
        return false;
    }
}

/*
 * Gives typed access to the six views of the item_buy_coin layout that carry ids; the layout has
 * no variables or expressions. The public constructor has mapBindings fill an array from the view
 * tree using the static id-to-slot table. The private constructor then casts each slot into its
 * field and tags the root. The inflate overloads build the views and pass the root to bind, which
 * builds the binding.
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
 * Binding for the item_buy_coin layout: each view its screens read, found by id.
 */
public class ItemBuyCoinBinding extends ViewDataBinding {

    /**
     * Built once when the class loads and shared by every instance; slot numbers start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.bonusText, 3);
        sViewsWithIds.put(R.id.descText, 4);
        sViewsWithIds.put(R.id.skuText, 5);
        sViewsWithIds.put(R.id.buyButton, 6);
    }

    public final android.view.View itemLayout;
    public final android.view.View image;
    public final android.widget.TextView bonusText;
    public final android.widget.TextView descText;
    public final android.widget.TextView skuText;
    public final android.widget.TextView buyButton;

    public ItemBuyCoinBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, one more than the six ids; none of the fields read slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemBuyCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 is the number of observed fields, so no change listeners exist and
        // onFieldChange is never reached.
        super(bindingComponent, root, 0);
        this.itemLayout = (android.view.View) bindings[1];
        this.image = (android.view.View) bindings[2];
        this.bonusText = (android.widget.TextView) bindings[3];
        this.descText = (android.widget.TextView) bindings[4];
        this.skuText = (android.widget.TextView) bindings[5];
        this.buyButton = (android.widget.TextView) bindings[6];
        // Tagging the root with this binding is what lets DataBindingUtil.getBinding in bind find
        // it again.
        setRootTag(root);
    }

    public static ItemBuyCoinBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ItemBuyCoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.item_buy_coin, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBuyCoinBinding bind(View view) {
        // As data binding does: a view that is bound already gives its binding back.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ItemBuyCoinBinding) return (ItemBuyCoinBinding) existing;
        return new ItemBuyCoinBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // The layout declares no variables, so every id is refused.
        return false;
    }
}

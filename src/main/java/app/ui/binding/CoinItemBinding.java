/*
 * Gives typed access to the views of the coin_item layout. The static table gives each of its 11
 * view ids a slot. mapBindings walks the inflated root and fills a 12-slot array, and the private
 * constructor casts each slot into its public field. Both inflate overloads and bind end in the
 * two-argument constructor, which fills the fields once. The binding takes no variables, so the
 * update and invalidation overrides have nothing to do.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the coin_item layout: each view its screens read, found by id.
 */
public class CoinItemBinding extends ViewDataBinding {

    /**
     * Slots 1 to 11 are used: R.id.limitIcon maps to 7, so bindings[7] becomes the limitIcon
     * ImageView. Slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.count, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.desc, 3);
        sViewsWithIds.put(R.id.limitGroup, 4);
        sViewsWithIds.put(R.id.limitText, 5);
        sViewsWithIds.put(R.id.selectedView, 6);
        sViewsWithIds.put(R.id.limitIcon, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.initPrice, 9);
        sViewsWithIds.put(R.id.presentText, 10);
        sViewsWithIds.put(R.id.presentIcon, 11);
    }

    public final android.widget.TextView count;
    public final android.widget.TextView price;
    public final android.widget.TextView desc;
    public final android.view.View limitGroup;
    public final android.widget.TextView limitText;
    public final android.view.View selectedView;
    public final android.widget.ImageView limitIcon;
    public final android.view.View image;
    public final android.widget.TextView initPrice;
    public final android.widget.TextView presentText;
    public final android.view.View presentIcon;

    public CoinItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size, one above the highest slot 11; adding a view at slot 12 means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private CoinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view missing from the layout leaves its field null; a view of a different type than
        // the cast throws ClassCastException.
        this.count = (android.widget.TextView) bindings[1];
        this.price = (android.widget.TextView) bindings[2];
        this.desc = (android.widget.TextView) bindings[3];
        this.limitGroup = (android.view.View) bindings[4];
        this.limitText = (android.widget.TextView) bindings[5];
        this.selectedView = (android.view.View) bindings[6];
        this.limitIcon = (android.widget.ImageView) bindings[7];
        this.image = (android.view.View) bindings[8];
        this.initPrice = (android.widget.TextView) bindings[9];
        this.presentText = (android.widget.TextView) bindings[10];
        this.presentIcon = (android.view.View) bindings[11];
        // Tags the root so that DataBindingUtil can find this binding from the view later.
        setRootTag(root);
    }

    public static CoinItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static CoinItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.coin_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views by id under the given view, so that view must hold the coin_item
     * hierarchy.
     */
    public static CoinItemBinding bind(View view) {
        return new CoinItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Nothing to bind: the binding has no expressions.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no expression can be pending.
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
     * Returns false for every id, since the binding declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

/*
 * Gives typed access to the views of the list_page layout. The static table gives each of 11 view
 * ids a slot. mapBindings walks the inflated root and fills a 12-slot array, and the private
 * constructor casts each slot into its public field. Both inflate overloads and bind end in the
 * two-argument constructor. With no variables or expressions, the update, invalidation and
 * variable overrides do nothing or return false.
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
 * Binding for the list_page layout: each view its screens read, found by id.
 */
public class ListPageBinding extends ViewDataBinding {

    /**
     * Slots 1 to 11 are used: R.id.recyclerView maps to 1, so bindings[1] becomes the RecyclerView
     * field. Slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.countText, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.shareImage, 5);
        sViewsWithIds.put(R.id.backImage, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.descText, 10);
        sViewsWithIds.put(R.id.nameText, 11);
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView countText;
    public final android.view.View footerLayout;
    public final android.view.View shareImage;
    public final android.view.View backImage;
    public final android.view.View contentLayout;
    public final android.view.View headerLayout;
    public final android.view.View loadingView;
    public final android.widget.TextView descText;
    public final android.widget.TextView nameText;

    public ListPageBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size, one above the highest slot 11; a new slot past 11 needs this
        // raised. null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout or it throws ClassCastException; a
        // missing id leaves the field null.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.countText = (android.widget.TextView) bindings[3];
        this.footerLayout = (android.view.View) bindings[4];
        this.shareImage = (android.view.View) bindings[5];
        this.backImage = (android.view.View) bindings[6];
        this.contentLayout = (android.view.View) bindings[7];
        this.headerLayout = (android.view.View) bindings[8];
        this.loadingView = (android.view.View) bindings[9];
        this.descText = (android.widget.TextView) bindings[10];
        this.nameText = (android.widget.TextView) bindings[11];
        // Tags the root so that DataBindingUtil can map the view back to this binding.
        setRootTag(root);
    }

    public static ListPageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.list_page, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views by id under the given view, so that view should be a list_page root.
     */
    public static ListPageBinding bind(View view) {
        return new ListPageBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Empty because the binding has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing can be pending.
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
     * No variable ids exist, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

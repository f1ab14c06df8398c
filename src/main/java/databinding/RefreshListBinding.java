/*
 * Gives typed access to six views of an inflated databinding_refresh_list tree, a recycler list
 * and a refresh layout among them. The views are found once at bind time through the static id
 * table and cast to their platform or UI kit types, and the update overrides do nothing because
 * nothing is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the databinding_refresh_list layout: each view its screens read, found by id.
 */
public class RefreshListBinding extends ViewDataBinding {

    /**
     * Id-to-slot table. The constructor reads slots 1 to 6, so mapBindings gets an array size of
     * 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
        sViewsWithIds.put(R.id.footerText, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
    }

    public final androidx.recyclerview.widget.RecyclerView listView;
    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView footerText;
    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type the layout uses for that id. A different type there
        // makes the cast throw ClassCastException at bind time.
        this.listView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[2];
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.emptyText = (android.widget.TextView) bindings[4];
        this.footerText = (android.widget.TextView) bindings[5];
        this.refreshLayout = (com.core.uikit.view.UiKitRefreshLayout) bindings[6];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root element's layout_ attributes are not turned into
        // LayoutParams until a container adds it.
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.databinding_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding bind(View view) {
        return new RefreshListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can become dirty, since no observable data is bound.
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

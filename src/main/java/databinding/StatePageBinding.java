/*
 * Gives typed access to seven views of an inflated quick_msg_edit tree, including a multi-state
 * container, a recycler view and a loading view. bind runs mapBindings once and casts slots 1 to 7
 * to the fields. With no variables declared, the binding-update overrides do nothing.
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
 * Binding for the quick_msg_edit layout: each view its screens read, found by id.
 */
public class StatePageBinding extends ViewDataBinding {

    /**
     * Slot number for each id. Index 0 is never read, so the array size below is 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_text, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.state_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.state_container, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public final android.widget.TextView actionText;
    public final android.widget.ImageView iconView;
    public final android.view.View stateLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final com.core.uikit.view.statepage.MultiStateContainer stateContainer;
    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public StatePageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings searches the tree under root once. Views whose ids are in the table land at
        // their slots, others are skipped, and a missing id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private StatePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields, so onFieldChange below has
        // none to report on.
        super(bindingComponent, root, 0);
        this.actionText = (android.widget.TextView) bindings[1];
        this.iconView = (android.widget.ImageView) bindings[2];
        this.stateLayout = (android.view.View) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[5];
        this.stateContainer = (com.core.uikit.view.statepage.MultiStateContainer) bindings[6];
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[7];
        // Stores this binding on root, so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
    }

    public static StatePageBinding inflate(LayoutInflater inflater) {
        // Builds the root with no parent, so its layout_ attributes give no LayoutParams until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    public static StatePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.quick_msg_edit, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatePageBinding bind(View view) {
        return new StatePageBinding(DataBindingUtil.getDefaultComponent(), view);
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

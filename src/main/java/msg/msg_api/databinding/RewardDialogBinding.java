/*
 * Data-binding class for the reward_dialog layout that exposes four views: an SVGA image box, two
 * bonus texts and a confirm button. inflate creates the layout and passes its root to bind. The
 * constructor fills the fields from the mapBindings array by slot number. No variables are bound
 * and the binding hooks are empty, so the class only carries view references.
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
 * Binding for the reward_dialog layout: each view its screens read, found by id.
 */
public class RewardDialogBinding extends ViewDataBinding {

    /**
     * Slots 1 to 4 map to the four fields; with slot 0 unused by them, mapBindings is given an
     * array size of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.svgaBox, 1);
        sViewsWithIds.put(R.id.bonusText, 2);
        sViewsWithIds.put(R.id.bonusExtraText, 3);
        sViewsWithIds.put(R.id.confirmButton, 4);
    }

    public final com.core.uikit.view.UiKitSVGAImageView svgaBox;
    public final android.widget.TextView bonusText;
    public final android.widget.TextView bonusExtraText;
    public final android.view.View confirmButton;

    public RewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RewardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field is cast from its slot, so a view of another type under that id throws
        // ClassCastException here.
        this.svgaBox = (com.core.uikit.view.UiKitSVGAImageView) bindings[1];
        this.bonusText = (android.widget.TextView) bindings[2];
        this.bonusExtraText = (android.widget.TextView) bindings[3];
        this.confirmButton = (android.view.View) bindings[4];
        setRootTag(root);
    }

    /**
     * Passes a null parent, so the root is created without container layout params and is not
     * attached anywhere.
     */
    public static RewardDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.reward_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardDialogBinding bind(View view) {
        return new RewardDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, since no variables exist whose changes could leave bindings pending.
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

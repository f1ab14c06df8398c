/*
 * Builds the stroke-text binding by mapping the inflated view tree into a five-slot array, indexed
 * through the static id table, and handing each slot to the parent constructor. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is pending.
 * The constructor calls invalidateAll, so a pending rebind exists from creation until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Ids;

import com.core.uikit.view.StrokeTextView;

public class StrokeTextBindingImpl extends StrokeTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public StrokeTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers index 0 plus the four ids put in the static block; a larger id index
        // would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public StrokeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root field gets bindings[1], the view with Ids.strokeTextRoot, while container gets
        // bindings[0], which no id in sViewsWithIds maps to.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (StrokeTextView) bindings[3], (TextView) bindings[4]);
        // Clears that view's tag before setRootTag ties this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables, clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a rebind as pending; requestRebind then schedules executeBindings,
            // which resets the flag to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(Ids.strokeTextRoot, 1);
        sViewsWithIds.put(Ids.strokeTextIcon, 2);
        sViewsWithIds.put(Ids.strokeTextView, 3);
        sViewsWithIds.put(Ids.strokeTextLabel, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

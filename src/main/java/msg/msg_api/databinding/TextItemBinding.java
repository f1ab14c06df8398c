/*
 * A data-binding class for a layout that binds one StateTextView and declares no variables. The
 * two-argument constructor collects that view into a one-slot array, and the three-argument
 * constructor passes it to TextLayoutBinding. mDirtyFlags is the pending-work mask: invalidateAll
 * raises it and executeBindings clears it.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TextItemBinding extends TextLayoutBinding   {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIdsMap =  null;
    /**
     * Starts with every bit set, so hasPendingBindings answers true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdsMap));
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    public TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.core.uikit.view.stateview.StateTextView) bindings[0]
            );
        this.textView.setTag(null);
        this.setRootTag(root);
        // Runs after the tags are set, so a rebind is requested as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every set is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

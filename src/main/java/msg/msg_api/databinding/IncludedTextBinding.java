/*
 * Binds a layout holding a single TextView through the data binding framework, with no variables
 * and no expressions. Its rebinding cycle only sets and clears a dirty flag. The constructors map
 * the root view into one bindings slot and hand the TextView to the superclass. invalidateAll then
 * marks the binding dirty and requests a rebind, and executeBindings resets the flag.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncludedTextBinding extends CaptionDataBinding   {
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = null;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Starts at -1L, but the constructor's invalidateAll call sets it to 1L before the binding is
     * used; 0L means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    
    public IncludedTextBinding(final DataBindingComponent bindingComponent, final View view) {
        // Asks mapBindings for exactly one slot, which the three-argument constructor reads as
        // bindings[0].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1 , sIncludes, sViewsWithIds));
    }
    public IncludedTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so any set attempt returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

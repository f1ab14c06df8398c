/*
 * Binds a list page layout onto StatePageBinding, passing it the state container, recycler, state
 * layout and title views that mapBindings places in a 5-slot array. The root ConstraintLayout is
 * kept separately. mDirtyFlags records pending work. The constructor's invalidateAll sets it to 1,
 * so the binding reports pending until executeBindings clears it to 0.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import res.ViewIds;

public class ListPageBinding extends StatePageBinding   {

    public static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is left for the root.
     */
    public static final SparseIntArray viewIdsMap =  new SparseIntArray();
    // child view id -> index in the bindings array
    static {
        viewIdsMap.put(ViewIds.state_container, 1);
        viewIdsMap.put(ViewIds.recycler_view, 2);
        viewIdsMap.put(ViewIds.state_layout, 3);
        viewIdsMap.put(ViewIds.title_view, 4);
    }
    /**
     * Starts at -1, so all bits are set and the binding counts as pending; reads and writes happen
     * under the instance lock.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ListPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }
    /**
     * With no variables, executing only clears the flags.
     */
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
        // Schedules a rebind, which later runs executeBindings and resets the flags to 0.
        requestRebind();
    }


    public ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.core.uikit.view.stateview.StateConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.core.uikit.view.statepage.MultiStateContainer) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is not listed in viewIdsMap and is read as the root ConstraintLayout; its tag is
        // then set to null.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty at creation so the first rebind runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

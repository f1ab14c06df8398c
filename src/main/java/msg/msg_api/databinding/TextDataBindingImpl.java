/*
 * Data binding whose whole layout is one TextView: mapBindings fills a single slot with the root,
 * and the superclass keeps it as textView. With no variables, the dirty flag only records whether
 * invalidateAll has asked for a pass that executeBindings has not yet run.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * TextDataBinding 的绑定实现
 */
public class TextDataBindingImpl extends TextDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id-to-slot map is needed, since the only bound view is the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public TextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public TextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // bindings[0] is the root cast to TextView, so the layout root must be a TextView.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so hasPendingBindings returns true right after
        // construction.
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

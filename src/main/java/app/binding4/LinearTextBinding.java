package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import app.ui.R;

/**
 * Data binding whose layout has no variables, so only the dirty flag is tracked.
 */
public class LinearTextBinding extends TextRowBinding {
  @Nullable
  public static final ViewDataBinding.g_2 sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        // The tv view lands at index 1 of the bindings array; index 0 is the root container.
        sViewsWithIds.put(R.id.tv, 1);
    }

  // views
  @NonNull
  public final LinearLayout container;
  /**
   * Starts all-ones so the first check always sees pending work.
   */
  public long mDirtyFlags = -1L;

  public LinearTextBinding(@Nullable e_2 bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.v(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

  public LinearTextBinding(e_2 bindingComponent, View root,
          Object[] bindings) {
      super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        A(root);
        // rebind dirty flags
        s();
    }

  @Override
  public void i() {
        synchronized(this) {
            // Clearing the flags means everything pending has been bound.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

  @Override
  public void s() {
        synchronized(this) {
            // Marks the binding dirty, then requests a rebind.
            mDirtyFlags = 1;
        }
        y();
    }
}

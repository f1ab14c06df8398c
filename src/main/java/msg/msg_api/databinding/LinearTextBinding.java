/*
 * Data-binding class for a linear layout that holds one text view and has no variables to bind.
 * The two-argument constructor maps the root and the tv child into a two-slot array, and
 * executeBindings only clears the dirty flag.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.R;

public class LinearTextBinding extends TextRowBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        // Puts the view with ID tv in slot 1 of the mapped bindings; slot 0 is the root.
        sViewsWithIds.put(R.id.tv, 1);
    }

  // views
  @NonNull
  public final LinearLayout container;
  /**
   * Starts at -1, but invalidateAll in the constructor sets it to 1. hasPendingBindings reports
   * true until executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public LinearTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

  public LinearTextBinding(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
      super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

  @Override
  protected void executeBindings() {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}

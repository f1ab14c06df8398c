/*
 * Concrete data binding for the refresh list layout. mapBindings fills six slots, slot 0 read as
 * the root ConstraintLayout and slots 1 to 5 for the ids in sViewsWithIds, and the constructor
 * hands them to RefreshListBinding, wrapping the stub in a ViewStubProxy. A dirty flag tracks
 * whether a rebind is due; executeBindings clears it and then forwards to the stub's binding once
 * the stub has been inflated.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import res.ViewIds;

public class RefreshListBindingImpl extends RefreshListBinding {

  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps each view id to its slot in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.list_refresh_layout, 1);
    sViewsWithIds.put(ViewIds.recycler_view, 2);
    sViewsWithIds.put(ViewIds.loading_view, 3);
    sViewsWithIds.put(ViewIds.loading_stub, 4);
    sViewsWithIds.put(ViewIds.bottom_view, 5);
  }

  public final ConstraintLayout mboundView0;

  /**
   * Starts at -1 and is set to 1 by invalidateAll in the constructor; any nonzero value makes
   * hasPendingBindings report true until executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public RefreshListBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  public RefreshListBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    super(component, root, 0
        , new ViewStubProxy((ViewStub) bindings[4])
        , (UiKitLoadingView) bindings[3]
        , (UiKitRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (View) bindings[5]
        );
    // Links the stub proxy to this binding, so a layout inflated later from the stub is tied to
    // it.
    this.loadingStub.setContainingBinding(this);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag below then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared under the lock before the work runs, so an invalidateAll that arrives
    // during the pass sets it again and is not lost.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // getBinding stays null until the stub is inflated, so the nested pass runs only after that.
    if (this.loadingStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(this.loadingStub.getBinding());
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a list screen's layout (status text, content list, icon, state text and loading view) to
 * the view fields of its parent class, with no variables. mapBindings fills a six-slot array using
 * the id map. The three-argument constructor casts slots 1 to 5 into the parent's fields and slot
 * 0 into rootLayout, then tags the root and calls invalidateAll. dirtyFlags is the only state: 1
 * means a rebind is pending, and 0 means executeBindings has run.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;

public class StateListBinding extends ListFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Id to slot: statusText 1, contentList 2, listIcon 3, stateText 4, loadingView 5.
     */
    public static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.statusText, 1);
        viewsWithIds.put(ViewIds.contentList, 2);
        viewsWithIds.put(ViewIds.listIcon, 3);
        viewsWithIds.put(ViewIds.stateText, 4);
        viewsWithIds.put(ViewIds.loadingView, 5);
    }

    /**
     * Read and written under synchronized(this) everywhere except the constructor.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public StateListBinding(androidx.databinding.DataBindingComponent bindingComponent, final View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,6, includes, viewsWithIds));
    }

    public StateListBinding(androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {

        super(bindingComponent, root, 0, (ImageView) bindings[3], (UiKitLoadingView) bindings[5], (RecyclerView) bindings[2], (StateTextView) bindings[4], (TextView) bindings[1]);
        // The invalidateAll call at the end of this constructor overwrites this -1 with 1.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on root, so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 清除所有挂起的绑定标志。
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * 如果这个ViewDataBinding中存在任何挂起的绑定，则为true。
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * 通知要使它们无效的绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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

/*
 * Base data-binding type whose static inflate methods build the party_list_fragment layout through
 * ViewDataBinding and return it as this type. Its refresh layout, RecyclerView, state container
 * and spacer are exposed as final fields set in the constructor.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

/**
 * Base data binding for the party list page's layout (party_list_fragment), with a refresh layout, a list, a state container
 * and a spacer.
 */
public abstract class BaseRefreshListBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateContainer stateContainer;

  @NonNull
  public final View spacerView;

  public BaseRefreshListBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout root0, UiKitRefreshLayout refreshLayout, RecyclerView recyclerView,
      MultiStateContainer stateContainer, View spacerView) {
    // localFieldCount is handed to ViewDataBinding unchanged; root0, not root, is what the root
    // field holds.
    super(bindingComponent, root, localFieldCount);
    this.root = root0;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
    this.spacerView = spacerView;
  }

  @NonNull
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the binding component from DataBindingUtil.getDefaultComponent() by default.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it. The cast throws ClassCastException if the binding made for this layout
    // is not a BaseRefreshListBinding.
    return (BaseRefreshListBinding) ViewDataBinding.inflateInternal(inflater, com.ixlazo.R.layout.party_list_fragment, null, false, component);
  }
}

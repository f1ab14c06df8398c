/*
 * Declares a data-binding base type for a search list layout that keeps seven views as final
 * fields. The static inflate methods call inflateInternal with the searchList layout, no parent
 * and no attach, and the runtime constructs the concrete subclass that fills these fields.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

import app.ids.LayoutIds;

public abstract class SearchListBinding extends ViewDataBinding {

  public final EditText searchInput;

  public final ImageView clearButton;

  public final UiKitRefreshLayout refreshLayout;

  public final ConstraintLayout contentLayout;

  public final RecyclerView listView;

  public final MultiStateContainer stateContainer;

  public final TextView emptyText;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding
   * tracks. The views are stored as given.
   */
  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView clearButton, UiKitRefreshLayout refreshLayout,
      ConstraintLayout contentLayout, RecyclerView listView, MultiStateContainer stateContainer,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.stateContainer = stateContainer;
    this.emptyText = emptyText;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach mean the root is neither attached nor given layout params
    // from a container. component is passed through to inflateInternal as it stands.
    return inflateInternal(inflater, LayoutIds.searchList, null, false, component);
  }
}

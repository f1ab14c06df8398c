/*
 * Abstract base for the room list layout, holding eleven final view references set once from the
 * subclass's constructor arguments. Its static inflate methods go through
 * ViewDataBinding.inflateInternal with LayoutIds.roomList and return the binding created for that
 * layout, cast to this type.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;

import app.resource.LayoutIds;

public abstract class RoomListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dotView;

  @NonNull
  public final Group groupView;

  @NonNull
  public final UiKitLoadingView refreshView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ConstraintLayout layoutView;

  /**
   * Arguments arrive in a different order from the field declarations, with the two
   * ConstraintLayouts first and the plain View dotView last. Same-typed arguments such as
   * contentLayout and layoutView must not be swapped.
   */
  public RoomListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout layoutView, Group groupView,
      ImageView avatarView, ImageView imageView, UiKitLoadingView refreshView,
      RecyclerView listView, TextView nameView, TextView stateView, TextView timeView,
      View dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.dotView = dotView;
    this.groupView = groupView;
    this.refreshView = refreshView;
    this.imageView = imageView;
    this.listView = listView;
    this.nameView = nameView;
    this.stateView = stateView;
    this.timeView = timeView;
    this.layoutView = layoutView;
  }

  @NonNull
  public static RoomListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static RoomListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast relies on the binding created for roomList being a RoomListBaseBinding; any other
    // binding class for that layout fails here with ClassCastException.
    return (RoomListBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.roomList, parent, attachToParent, bindingComponent);
  }
}

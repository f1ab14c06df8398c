/*
 * Abstract holder for the seat layout's views: two LinearLayout containers, six CpRoomSeatItemView
 * seats and three TextViews. All of them are final and assigned once in the constructor. A
 * subclass resolves the views and passes them up, so these fields are what callers reference.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.evbero.cp.view.CpRoomSeatItemView;

public abstract class CpRoomSeatsBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLeftView;

  @NonNull
  public final LinearLayout layoutRightView;

  @NonNull
  public final CpRoomSeatItemView seat1View;

  @NonNull
  public final CpRoomSeatItemView seat2View;

  @NonNull
  public final CpRoomSeatItemView seat3View;

  @NonNull
  public final CpRoomSeatItemView seat4View;

  @NonNull
  public final CpRoomSeatItemView seat5View;

  @NonNull
  public final CpRoomSeatItemView seat6View;

  @NonNull
  public final TextView seatZqyzView;

  @NonNull
  public final TextView seatXzfjView;

  @NonNull
  public final TextView seatWtyyView;

  /**
   * The view arguments are stored exactly as given, with no lookup or check, so the caller decides
   * which view lands in which field. _localFieldCount goes to ViewDataBinding as the number of
   * observed local fields, and CpRoomSeatsBinding passes 0.
   */
  public CpRoomSeatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLeftView, LinearLayout layoutRightView, CpRoomSeatItemView seat1View,
      CpRoomSeatItemView seat2View, CpRoomSeatItemView seat3View, CpRoomSeatItemView seat4View,
      CpRoomSeatItemView seat5View, CpRoomSeatItemView seat6View, TextView seatZqyzView,
      TextView seatXzfjView, TextView seatWtyyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeftView = layoutLeftView;
    this.layoutRightView = layoutRightView;
    this.seat1View = seat1View;
    this.seat2View = seat2View;
    this.seat3View = seat3View;
    this.seat4View = seat4View;
    this.seat5View = seat5View;
    this.seat6View = seat6View;
    this.seatZqyzView = seatZqyzView;
    this.seatXzfjView = seatXzfjView;
    this.seatWtyyView = seatWtyyView;
  }
}

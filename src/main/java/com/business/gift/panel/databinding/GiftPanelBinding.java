/*
 * Abstract data-binding base that exposes ten typed views of the gift panel layout as final
 * fields. The constructor forwards the component object, root and local field count to
 * ViewDataBinding and stores each view as given. GiftPanelBindingImpl supplies the views already
 * cast from its bindings array.
 */
package com.business.gift.panel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.business.gift.common.widget.GiftRepeatClickView;
import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.effect.EffectView;
import com.core.uikit.view.stateview.StateTextView;

public abstract class GiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order is the contract with GiftPanelBindingImpl, which passes bindings slots 3, 2,
   * 5, 8, 1, 4, 6, 9, 7 and 10 in this order.
   */
  public GiftPanelBinding(@NonNull Object obj, @NonNull View root, int localFieldCount,
      @NonNull EffectView effectView, @NonNull ImageView iconView,
      @NonNull UiKitMarqueeView marqueeView, @NonNull TextView titleView,
      @NonNull LinearLayout infoLayout, @NonNull StateTextView stateText,
      @NonNull TextView countText, @NonNull ImageView badgeView, @NonNull TextView nameText,
      @NonNull GiftRepeatClickView repeatClickView) {
    super(obj, root, localFieldCount);
    this.effectView = effectView;
    this.iconView = iconView;
    this.marqueeView = marqueeView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.stateText = stateText;
    this.countText = countText;
    this.badgeView = badgeView;
    this.nameText = nameText;
    this.repeatClickView = repeatClickView;
  }

  /**
   * Declared after the constructor but still final and assigned within it; where a field is
   * declared has no effect on that.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final GiftRepeatClickView repeatClickView;
}

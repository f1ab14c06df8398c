/*
 * Binds a card layout whose ConstraintLayout root holds two image views, a StateConstraintLayout,
 * and title, subtitle, time and count text views. bind resolves these in a fixed order and builds
 * the holder only after all seven lookups succeed, throwing on the first missing id. The root is
 * stored both as root and as container.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.stateview.StateConstraintLayout;

import res.ViewIds;

public final class StateCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ImageView avatar;

  public final ImageView icon;

  public final StateConstraintLayout stateLayout;

  public final TextView titleText;

  public final ConstraintLayout container;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView countText;

  public StateCardBinding(ConstraintLayout root, ImageView avatar, ImageView icon,
      StateConstraintLayout stateLayout, TextView titleText, ConstraintLayout container,
      TextView subtitleText, TextView timeText, TextView countText) {
    this.root = root;
    this.avatar = avatar;
    this.icon = icon;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static StateCardBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block carries the id of the view
    // that was not found to the message below.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = ViewIds.card_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.state_layout;
      // stateLayout must be a StateConstraintLayout; a plain ConstraintLayout with this id would
      // throw ClassCastException here.
      StateConstraintLayout stateLayout = (StateConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = ViewIds.card_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // container comes from rootView instead of a lookup, so it adds no missing-id check; the
      // cast requires the root to be a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ViewIds.card_subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.name_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = ViewIds.card_count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new StateCardBinding(container, avatar, icon, stateLayout, titleText, container,
          subtitleText, timeText, countText);
    }
    // getResourceName maps the numeric id back to its name so the exception says which required
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

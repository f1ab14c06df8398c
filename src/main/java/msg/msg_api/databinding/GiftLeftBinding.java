/*
 * Holds the views of a left-side gift item, including a nested IconPairBinding for its header
 * child. bind takes a ConstraintLayout root that is already inflated and finds the children in
 * field order. It binds the header subtree through IconPairBinding.bind. At the first id that
 * finds nothing it stops with a NullPointerException naming that id.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.stateview.StateTextView;

import res.ViewIds;

public final class GiftLeftBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final Barrier barrier;

  public final ImageView icon;

  /**
   * A nested binding rather than a view: it wraps the header child found by id, not the root.
   */
  public final IconPairBinding header;

  public final ConstraintLayout container;

  /**
   * bind sets this to the root view itself, so it is the same instance as root.
   */
  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final StateTextView statusText;

  public final TextView countText;

  public GiftLeftBinding(ConstraintLayout root, Barrier barrier, ImageView icon,
      IconPairBinding header, ConstraintLayout container, ConstraintLayout contentLayout,
      TextView titleText, TextView subtitleText, TextView timeText, StateTextView statusText,
      TextView countText) {
    this.root = root;
    this.barrier = barrier;
    this.icon = icon;
    this.header = header;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GiftLeftBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so the shared error below names the first missing id, and
    // lookups after it are skipped.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = ViewIds.detail_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view must be found before it is bound. Anything IconPairBinding.bind throws
      // propagates out of this method unchanged, bypassing the error path below.
      IconPairBinding binding_header = IconPairBinding.bind(header);

      id = ViewIds.detail_container;
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException ahead of the text-view checks.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.name_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.detail_subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.detail_time_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = ViewIds.detail_status_text;
      StateTextView statusText = (StateTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = ViewIds.detail_count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root and once as the content layout field.
      return new GiftLeftBinding(contentLayout, barrier, icon, binding_header, container,
          contentLayout, titleText, subtitleText, timeText, statusText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

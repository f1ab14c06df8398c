/*
 * Binds a ConstraintLayout root that contains a nested two-icon header, a LinearLayout action bar,
 * title and subtitle text views and a RecyclerView. bind fetches the header view and hands it to
 * IconPairBinding.bind, then looks up the remaining children in order and throws on the first
 * missing id. container is simply the root view.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.ViewIds;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final IconPairBinding header;

  public final LinearLayout actionBar;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView recyclerView;

  public ListHeaderBinding(ConstraintLayout root, IconPairBinding header, LinearLayout actionBar,
      ConstraintLayout container, TextView titleText, TextView subtitleText,
      RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.actionBar = actionBar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A missing left or right icon inside the header is reported by IconPairBinding.bind, with
      // that inner id, before action_bar is checked.
      IconPairBinding binding_header = IconPairBinding.bind(header);

      id = ViewIds.action_bar;
      LinearLayout actionBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // container is rootView cast, not a child lookup, so it can never be missing but requires
      // the root to be a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ViewIds.list_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.name_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.list_recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same container object fills both the root and container slots, so getRoot() and
      // container are one view.
      return new ListHeaderBinding(container, binding_header, actionBar, container, titleText,
          subtitleText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the state_page layout to nine typed children: a state layout, a content area, an icon, a
 * loading view, a RecyclerView, a multi-state container and three text views. inflate builds the
 * tree and passes it to bind. bind finds each child by ID in order and either returns a binding
 * with all of them or throws, naming the first missing ID. The root must be a ConstraintLayout
 * because bind casts it.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;

import res.LayoutIds;
import res.ViewIds;

public final class StatePageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateContainer stateContainer;

  @NonNull
  public final StateTextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  public StatePageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull StateConstraintLayout stateLayout, @NonNull ConstraintLayout listLayout,
      @NonNull ImageView iconView, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull MultiStateContainer stateContainer,
      @NonNull StateTextView emptyText, @NonNull TextView titleText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.listLayout = listLayout;
    this.iconView = iconView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatePageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching uses the parent only for layout params; the view
    // is added below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.state_page, parent, false);
    // In that case parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatePageBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out, leaving id set to
    // the view that was not found.
    missingId: {
      id = ViewIds.state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // listLayout is found by the content_layout ID, and titleText and actionText by title_text
      // and action_text; InputPageBinding looks up these same IDs under its own root.
      id = ViewIds.content_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_container;
      MultiStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      StateTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed and throws
      // ClassCastException for any other root type.
      return new StatePageBinding2((ConstraintLayout) rootView, stateLayout, listLayout, iconView,
          loadingView, recyclerView, stateContainer, emptyText, titleText, actionText);
    }
    // Example: if state_layout through recycler_view are found but state_container is missing, id
    // is ViewIds.state_container here, and empty_text, title_text and action_text are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

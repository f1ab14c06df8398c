/*
 * Binds the views of the input_page layout to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree from the layout resource, adds it to a parent if asked,
 * then hands the root to bind. bind looks up nine required children by ID in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first ID it could not find.
 * The root must be a ConstraintLayout, since bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;

import res.LayoutIds;
import res.ViewIds;

/**
 * The fields are final and set once in the constructor; when built through bind, every field is
 * non-null because the constructor runs only after all lookups succeed.
 */
public final class InputPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitEmojiconGifEditText inputEdit;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  public InputPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull UiKitEmojiconGifEditText inputEdit,
      @NonNull ImageView avatarView, @NonNull UiKitLoadingView loadingView,
      @NonNull StateConstraintLayout stateLayout, @NonNull StateTextView statusText,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputEdit = inputEdit;
    this.avatarView = avatarView;
    this.loadingView = loadingView;
    this.stateLayout = stateLayout;
    this.statusText = statusText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view, so attaching is left to the explicit step below.
    View root = inflater.inflate(LayoutIds.input_page, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure exit: any missing view breaks out, and id still
    // holds the ID of the lookup that failed.
    missingId: {
      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.input_edit;
      UiKitEmojiconGifEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // avatarView is looked up by the icon_view ID, and subtitleText below by action_text, so a
      // layout ID change means editing these lines rather than matching field names.
      id = ViewIds.icon_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.input_state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all nine children are found.
      return new InputPageBinding((ConstraintLayout) rootView, contentLayout, inputEdit, avatarView,
          loadingView, stateLayout, statusText, titleText, subtitleText, dividerView);
    }
    // Example: if content_layout is found but input_edit is not, id still equals
    // ViewIds.input_edit here, so the message names that resource in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

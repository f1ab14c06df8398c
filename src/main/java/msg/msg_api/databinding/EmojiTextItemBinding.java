/*
 * Binds an emoji message row to typed view fields: a nested header binding, the emoji text, a
 * title and a status label. bind looks up each required child by ID and throws with that ID's
 * resource name when one is absent. The root view itself serves as the container.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.core.uikit.view.stateview.StateTextView;

import app.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconPairBinding headerBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UiKitEmojiconGifTextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView statusText;

  public EmojiTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconPairBinding headerBinding, @NonNull ConstraintLayout container,
      @NonNull UiKitEmojiconGifTextView contentText, @NonNull TextView titleText,
      @NonNull StateTextView statusText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.container = container;
    this.contentText = contentText;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTextItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a failure names exactly the missing child. For
    // example, if nameText is absent, the message ends with that resource's name.
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header child is wrapped in its own binding before the remaining lookups run.
      IconPairBinding binding_headerBinding = IconPairBinding.bind(headerBinding);

      // The root is cast, not searched, so it must be a ConstraintLayout. The same object fills
      // both rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentText;
      UiKitEmojiconGifTextView contentText =
          (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Field names differ from layout IDs: titleText comes from nameText and statusText from
      // actionText.
      id = R.id.nameText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      StateTextView statusText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new EmojiTextItemBinding(container, binding_headerBinding, container,
          contentText, titleText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

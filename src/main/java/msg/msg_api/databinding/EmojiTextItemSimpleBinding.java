/*
 * Binds a simpler emoji message row, with no status label, to typed fields: a nested avatar header
 * binding, the emoji text and a title. bind resolves each required child in turn and throws naming
 * the first missing ID. The root view fills both rootView and container.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;

import app.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiTextItemSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarPairBinding headerBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UiKitEmojiconGifTextView contentText;

  @NonNull
  public final TextView titleText;

  public EmojiTextItemSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPairBinding headerBinding, @NonNull ConstraintLayout container,
      @NonNull UiKitEmojiconGifTextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.container = container;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTextItemSimpleBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried so the exception names the missing child. For example, a missing
    // contentText yields its resource name after the fixed message.
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header child must exist before its avatar binding is built, and lookups stop at the
      // first failure.
      AvatarPairBinding binding_headerBinding = AvatarPairBinding.bind(headerBinding);

      // This is a cast rather than a lookup, so the root must itself be a ConstraintLayout; it is
      // stored in two fields.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentText;
      UiKitEmojiconGifTextView contentText =
          (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // titleText is read from the nameText ID.
      id = R.id.nameText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EmojiTextItemSimpleBinding(container, binding_headerBinding,
          container, contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item built around an emoji- and GIF-capable edit field. The item also has a
 * shapeable avatar, two icons, status, title, subtitle, time, count and extra text views, and a
 * divider. inflate creates the emoji_item layout unattached, optionally adds it to the parent, and
 * passes it to bind. bind resolves the eleven children in field order. It either returns a holder
 * over the cast root or, at the first lookup that finds nothing, throws a NullPointerException
 * naming that id.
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

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitEmojiconGifEditText contentEdit;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final TextView titleText;

  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View divider;

  public EmojiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitEmojiconGifEditText contentEdit, @NonNull ShapeableImageView avatarView,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull StateTextView statusText, @NonNull TextView titleText,
      TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull TextView extraText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.avatarView = avatarView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.statusText = statusText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.extraText = extraText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; passing parent still
    // lets it build layout params from that parent.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block the error below
    // names the first id that was not found; later ids are never looked up.
    missingId: {
      id = R.id.contentEdit;
      // The cast runs before the null check, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      UiKitEmojiconGifEditText contentEdit =
          (UiKitEmojiconGifEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.statusText;
      StateTextView statusText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed. The argument
      // order must follow the constructor, since several arguments share the TextView type and a
      // swap would still compile.
      return new EmojiItemBinding((ConstraintLayout) rootView, contentEdit, avatarView, iconLeft,
          iconRight, statusText, titleText, subtitleText, timeText, countText, extraText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

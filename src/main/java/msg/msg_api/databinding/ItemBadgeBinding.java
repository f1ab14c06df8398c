/*
 * Binds the item_badge layout, whose root is a FrameLayout, to five typed child fields plus the
 * root. inflate creates the tree and passes it to bind, which finds each child by ID in order and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.stateview.StateTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final StateTextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  public ItemBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull StateTextView labelText, @NonNull TextView noteText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; the view is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves the failing ID for
    // the message below; the first missing view in this order is the one reported, even if later
    // ones are also missing.
    missingId: {
      id = ViewIds.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.label_text;
      StateTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, and fails with
      // ClassCastException if the root is another type.
      return new ItemBadgeBinding((FrameLayout) rootView, coverImage, badgeImage, labelText,
          noteText, footerText);
    }
    // Example: with cover_image and badge_image present but label_text absent, id is
    // ViewIds.label_text here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

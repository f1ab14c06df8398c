/*
 * Wraps a ConstraintLayout root and the two ImageView children found under it by id. bind checks
 * the left id and then the right id, and builds the holder only if both lookups succeed; otherwise
 * it throws, naming the first id that was missing.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.ViewIds;

public final class AvatarPairBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public AvatarPairBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AvatarPairBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the id whose lookup
    // gave null, which the message below reports.
    missingId: {
      id = ViewIds.left_icon;
      ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = ViewIds.right_icon;
      ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new AvatarPairBinding((ConstraintLayout) rootView, leftIcon, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

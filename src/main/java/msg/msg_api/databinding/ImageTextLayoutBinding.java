/*
 * Inflates or binds a constrained layout that holds an image, a stateful title and a body text,
 * and exposes each as a typed field. inflate always inflates without attaching and then adds the
 * view to the parent if asked, so bind sees the new root either way.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.stateview.StateTextView;

import app.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateTextView titleView;

  @NonNull
  public final TextView textView;

  public ImageTextLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull StateTextView titleView, @NonNull TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, because the view is then added to it
    // directly.
    View root = inflater.inflate(R.layout.image_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so the exception names the missing view. For example, a missing
    // titleView reports that ID's resource name.
    int id;
    missingId: {
      // Checks run in the order image, title, text and stop at the first missing view.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      StateTextView titleView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout.
      return new ImageTextLayoutBinding((ConstraintLayout) rootView, imageView, titleView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

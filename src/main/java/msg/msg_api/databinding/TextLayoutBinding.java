/*
 * Declares a data-binding class for the text_layout layout that exposes one StateTextView field;
 * its inflate methods delegate to ViewDataBinding.inflateInternal with that layout ID.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import res.LayoutIds;

public abstract class TextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final StateTextView textView;

  public TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies DataBindingUtil's default binding component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates text_layout with the given root and returns its binding;
    // attachToRoot is passed through unchanged.
    return ViewDataBinding.<TextLayoutBinding>inflateInternal(inflater, LayoutIds.text_layout, root, attachToRoot, component);
  }
}

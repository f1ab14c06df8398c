/*
 * Inflates the textData layout through the data-binding framework and exposes its single TextView;
 * inflate uses DataBindingUtil's default component, while inflateInternal takes an explicit one
 * and casts the framework's result.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class TextDataBinding extends ViewDataBinding {

    // Widgets
    public final TextView textView;

    public TextDataBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textView) {
        // localFieldCount is handed to ViewDataBinding, which sizes its observed-field tracking
        // with it.
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static TextDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextDataBinding inflateInternal(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // The cast throws ClassCastException if the binding created for textData is not a
        // TextDataBinding.
        return (TextDataBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textData, parent, attachToParent,
                component);
    }

}

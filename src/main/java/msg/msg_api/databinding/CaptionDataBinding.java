/*
 * Inflates the captionData layout through the data-binding framework and exposes its single
 * TextView; inflate supplies DataBindingUtil's default component, while inflateInternal accepts an
 * explicit one and casts what the framework returns.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class CaptionDataBinding extends ViewDataBinding {

    // Widgets
    public final TextView textView;

    public CaptionDataBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textView) {
        // localFieldCount goes to ViewDataBinding, which uses it to size the tracking of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static CaptionDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptionDataBinding inflateInternal(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // The cast throws ClassCastException if the binding created for captionData is not a
        // CaptionDataBinding.
        return (CaptionDataBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.captionData, parent,
                attachToParent, component);
    }

}

/*
 * Abstract data binding for the state_text layout, holding a state text, an icon, a label and a
 * divider view. inflate passes the default component to the deprecated overload. Its
 * inflateInternal call inflates the layout and returns the binding as this type.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.member.Layout;
import com.core.uikit.view.stateview.StateTextView;

public abstract class StateTextBinding extends ViewDataBinding {

    public static StateTextBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StateTextBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        // inflateInternal is a protected static method of ViewDataBinding, reachable here because
        // this class extends it.
        return ViewDataBinding.inflateInternal(inflater, Layout.state_text, root, attachToParent, component);
    }

    public StateTextBinding(final Object component, final View root, final int stubIndex,
            final StateTextView stateText, final ImageView iconImage, final TextView labelText, final View dividerView) {
        super(component, root, stubIndex);
        this.stateText = stateText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    public final StateTextView stateText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final View dividerView;
}

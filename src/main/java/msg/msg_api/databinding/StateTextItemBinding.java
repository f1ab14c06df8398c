/*
 * Binds or inflates a layout whose root is a single StateTextView. bind casts the root and stores
 * that same view in both fields, so textView1, textView2 and getRoot all return one object.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.uikit.view.stateview.StateTextView;

import app.res.LayoutIds;

public final class StateTextItemBinding implements ViewBinding {
    @NonNull
    public final StateTextView textView1;

    @NonNull
    public final StateTextView textView2;

    public StateTextItemBinding(@NonNull StateTextView textView1, @NonNull StateTextView textView2) {
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public StateTextView getRoot() {
        return textView1;
    }

    @NonNull
    public static StateTextItemBinding bind(@NonNull View rootView) {
        // Rejects a null root with a message naming the parameter before any cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a StateTextView throws ClassCastException here.
        StateTextView textView1 = (StateTextView) rootView;

        StateTextView textView2 = (StateTextView) rootView;

        return new StateTextItemBinding(textView1, textView2);
    }

    @NonNull
    public static StateTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates LayoutIds.l without attaching, so the StateTextView itself comes back rather
        // than the parent.
        View root = inflater.inflate(LayoutIds.l, parent, false);
        if (attachToParent) {
            // Attached by hand only when requested, after which the root is bound the same way.
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds or inflates a layout whose root is a single StateTextView, from LayoutIds.F. bind casts
 * the root and stores that one view in both fields, so textView1, textView2 and getRoot refer to
 * the same object.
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

public final class StateTextPairBinding implements ViewBinding {
    @NonNull
    public final StateTextView textView1;

    @NonNull
    public final StateTextView textView2;

    public StateTextPairBinding(@NonNull StateTextView textView1, @NonNull StateTextView textView2) {
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public StateTextView getRoot() {
        return textView1;
    }

    @NonNull
    public static StateTextPairBinding bind(@NonNull View rootView) {
        // Fails fast with a message naming the parameter when rootView is null, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException is thrown here if the root is not a StateTextView.
        StateTextView textView1 = (StateTextView) rootView;

        StateTextView textView2 = (StateTextView) rootView;

        return new StateTextPairBinding(textView1, textView2);
    }

    @NonNull
    public static StateTextPairBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the StateTextView itself, which bind
        // expects, not the parent.
        View root = inflater.inflate(LayoutIds.F, parent, false);
        if (attachToParent) {
            // Added to parent only when requested; the binding is built from the same root either
            // way.
            parent.addView(root);
        }
        return bind(root);
    }
}

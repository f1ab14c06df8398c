/*
 * Binds the text_only layout, whose root is itself a StateTextView. inflate creates the view
 * without attaching it, adds it to the parent only when asked, and then bind wraps it.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.uikit.view.stateview.StateTextView;

import resources.R;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final StateTextView rootView;

    public final StateTextView secondaryStateText;

    public TextOnlyBinding(StateTextView rootView,
            StateTextView secondaryStateText) {
        this.rootView = rootView;
        this.secondaryStateText = secondaryStateText;
    }

    @Override
    public StateTextView getRoot() {
        return rootView;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.text_only, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static TextOnlyBinding bind(View rootView) {
        if (rootView == null) {
            // A null view is refused with the message "rootView" before any cast.
            throw new NullPointerException("rootView");
        }

        // The root is the only view here, so it fills both fields; a root of another type fails
        // this cast with ClassCastException.
        StateTextView stateTextView = (StateTextView) rootView;

        return new TextOnlyBinding((StateTextView) rootView, stateTextView);
    }
}

/*
 * View binding for a ConstraintLayout that holds a StateTextView and an info TextView. bind finds
 * the two children by id and throws a NullPointerException naming the missing id. It stores the
 * root view under both rootLayout and contentLayout.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.stateview.StateTextView;

import res.ViewIds;

/**
 * 带状态文本控件的布局绑定
 */
public final class StateTextBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final StateTextView stateText;

    public final ConstraintLayout contentLayout;

    public final TextView infoText;

    public StateTextBinding(ConstraintLayout rootLayout,
            StateTextView stateText,
            ConstraintLayout contentLayout,
            TextView infoText) {
        this.rootLayout = rootLayout;
        this.stateText = stateText;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static StateTextBinding bind(View view) {
        int stateTextViewId = ViewIds.stateTextView;
        StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(view, stateTextViewId);
        if (stateText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(stateTextViewId));
        }

        // The root is cast after the state text lookup, so a missing state text is reported before
        // a wrong root type.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int infoTextId = ViewIds.infoText;
        TextView infoText = (TextView) ViewBindings.findChildViewById(view, infoTextId);
        if (infoText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(infoTextId));
        }

        // The view is cast again for rootLayout, so rootLayout and contentLayout hold the same
        // object.
        return new StateTextBinding((ConstraintLayout) view, stateText, contentLayout, infoText);
    }
}

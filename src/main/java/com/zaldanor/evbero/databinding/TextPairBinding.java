/*
 * Wraps a layout whose root is a single TextView; bind casts the given view and stores that same
 * TextView as both root and firstText, so the two fields always refer to one view.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView root;
    @NonNull
    public final TextView firstText;

    public TextPairBinding(@NonNull TextView root
            , @NonNull TextView firstText) {
        this.root = root;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // A null rootView stops here with a NullPointerException whose message is the parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException at this cast.
        TextView root = (TextView) rootView;
        return new TextPairBinding(root, root);
    }
}

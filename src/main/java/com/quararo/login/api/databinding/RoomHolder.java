/*
 * Gives typed access to the views of the dialog_nickname layout: the title, name input, counter
 * and tip texts, and the cancel and confirm buttons. inflate is its only entry point. It inflates
 * the layout unattached, adds it to the parent if asked, and passes the root to the private
 * constructor, which finds every child by id once.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlazo.R;

/**
 * View binding of the nickname / text edit dialog (layout dialog_nickname): title, input, length
 * counter, tip and the two buttons.
 */
public final class RoomHolder implements ViewBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final EditText nameInput;
    @NonNull public final TextView counterText;
    @NonNull public final TextView tipText;
    @NonNull public final TextView cancelButton;
    @NonNull public final TextView confirmButton;

    private RoomHolder(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also checks the root itself. An id not in the layout gives null here
        // despite the @NonNull mark.
        this.titleText = rootView.findViewById(R.id.nicknameTitleText);
        this.nameInput = rootView.findViewById(R.id.nicknameInput);
        this.counterText = rootView.findViewById(R.id.nicknameCounterText);
        this.tipText = rootView.findViewById(R.id.nicknameTipText);
        this.cancelButton = rootView.findViewById(R.id.nicknameCancelButton);
        this.confirmButton = rootView.findViewById(R.id.nicknameConfirmButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_nickname, parent, false);
        // A null parent is tolerated here: the view is simply left unattached even when
        // attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new RoomHolder((LinearLayout) root);
    }
}

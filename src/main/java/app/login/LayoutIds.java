/*
 * Maps field names to R.layout ids for LayoutInflater.inflate. Four names differ from their layout
 * files, such as loadingCard, which inflates login_fragment_guide, and stateView, which inflates
 * login_fragment_other_login.
 */
package app.login;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int avatarText = R.layout.login_dialog_account_registered;
    public static final int buttonPanel = R.layout.button_panel;
    public static final int editInput = R.layout.edit_input;
    public static final int loadingCard = R.layout.login_fragment_guide;
    public static final int stateView = R.layout.login_fragment_other_login;
    public static final int textRow = R.layout.text_row;
    public static final int wheelPicker = R.layout.login_wheel_picker;
}

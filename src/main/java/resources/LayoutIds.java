/*
 * Layout ids under the names callers use; recycler_list, target_info and title_bar point to
 * layouts with unrelated names: live_mic_evaluate_dialog, dialog_fake_video and
 * live_match_fragment. This class shares its simple name with res.LayoutIds, so the import decides
 * which set a caller sees.
 */
package resources;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int dialogTextHint = R.layout.dialog_text_hint;
    public static final int partyFootPrintView = R.layout.party_foot_print_view;
    public static final int partyFootPrintViewItem = R.layout.party_foot_print_view_item;
    public static final int randomMatchFloat = R.layout.random_match_float;
    public static final int recycler_list = R.layout.live_mic_evaluate_dialog;
    public static final int target_info = R.layout.dialog_fake_video;
    public static final int title_bar = R.layout.live_match_fragment;
    public static final int userList = R.layout.user_list;
}

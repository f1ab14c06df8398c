/*
 * Binds the plain chat item view tree to typed fields using view binding. It follows the same
 * lookup order as ChatItemBinding: header layout, included bar, title, name, content. It differs
 * in that the title is an AppCompatTextView and there is no action view, so five IDs are checked.
 * A missing child ends the search with an exception that names its ID, and the root
 * ConstraintLayout doubles as contentLayout.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.emoji.view.UiKitEmojiconGifTextView;

import app.res.ViewIds;

public final class ChatItemPlainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Binding for the included view under ViewIds.G0, made by IconPairBinding.bind.
     */
    @NonNull
    public final IconPairBinding includeBar;

    /**
     * Same object as rootLayout; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UiKitEmojiconGifTextView contentText;

    public ChatItemPlainBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull LinearLayout headerLayout, @NonNull IconPairBinding includeBar,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull AppCompatTextView titleText, @NonNull TextView nameText,
                                @NonNull UiKitEmojiconGifTextView contentText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.includeBar = includeBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout containing views with all five IDs checked below, or an
     * exception names the first absent one.
     */
    @NonNull
    public static ChatItemPlainBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        missingId: {
            id = ViewIds.B0;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.G0;
            View includeBar = ViewBindings.findChildViewById(rootView, id);
            if (includeBar == null) {
                break missingId;
            }
            // Runs before the title, name and content lookups, so an exception from
            // IconPairBinding.bind is thrown before those IDs are checked.
            IconPairBinding binding_includeBar = IconPairBinding.bind(includeBar);

            // Taken from the root rather than looked up, so this step cannot fail.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.d1;
            // The view under ViewIds.d1 must be an AppCompatTextView here, unlike the emoji text
            // view other chat item bindings expect under the same ID; any other class causes a
            // ClassCastException.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.g1;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.h1;
            UiKitEmojiconGifTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new ChatItemPlainBinding((ConstraintLayout) rootView, headerLayout, binding_includeBar,
                    contentLayout, titleText, nameText, contentText);
        }
        // id holds the ID of the lookup that returned null; for example, a missing ViewIds.h1 view
        // leaves id at ViewIds.h1. getResourceName converts it to a resource name and throws
        // Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

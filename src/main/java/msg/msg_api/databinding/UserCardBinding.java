/*
 * Binds the user_card layout. inflate creates the view detached and adds it to the parent only
 * when asked; then bind looks up each required child by id and builds the holder. The fields are
 * fixed once built, so callers reach the icons, title, avatar, placeholder, head-spread and
 * colorful-text views straight from the holder, and getRoot returns the ConstraintLayout root.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import com.core.uikit.view.ColorfulTextView;
import com.core.uikit.view.UikitHeadSpreadView;
import com.core.uikit.view.room.UiKitAvatarView;

import resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final TextView titleText;

    public final UiKitAvatarView avatar;

    public final Placeholder placeholder;

    public final UikitHeadSpreadView headSpread;

    public final ColorfulTextView colorfulText;

    public UserCardBinding(ConstraintLayout rootView, ImageView iconFirst,
            ImageView iconSecond, ImageView iconThird,
            TextView titleText, UiKitAvatarView avatar,
            Placeholder placeholder, UikitHeadSpreadView headSpread,
            ColorfulTextView colorfulText) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.titleText = titleText;
        this.avatar = avatar;
        this.placeholder = placeholder;
        this.headSpread = headSpread;
        this.colorfulText = colorfulText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the parent shape the layout params but
        // leaves the add to the branch below, so view is the layout's own root and not the parent.
        View view = inflater.inflate(R.layout.user_card, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static UserCardBinding bind(View rootView) {
        // Holds the id being looked up, so that when a lookup fails the code after the block can
        // name exactly that id.
        int id;
        // Each lookup breaks out of this labeled block on null; the return inside it runs only
        // when all eight children are found.
        missingId: {
            id = R.id.icon_first;
            ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.icon_third;
            ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            // The titleText field is filled from the view with id count_text.
            id = R.id.count_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            UiKitAvatarView avatar = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.head_spread;
            UikitHeadSpreadView headSpread = (UikitHeadSpreadView) ViewBindings.findChildViewById(rootView, id);
            if (headSpread == null) {
                break missingId;
            }

            id = R.id.colorful_text;
            ColorfulTextView colorfulText = (ColorfulTextView) ViewBindings.findChildViewById(rootView, id);
            if (colorfulText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here; a root of another type throws
            // ClassCastException.
            return new UserCardBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
                    iconThird, titleText, avatar, placeholder, headSpread, colorfulText);
        }
        // Example: if head_spread is absent, id still holds R.id.head_spread, and its full
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an already inflated image-state layout: bind resolves each required child by id below the
 * given root, throws a NullPointerException naming the first missing id, and then builds the
 * holder. One child is an included layout whose view is handed to AvatarPairBinding.bind and
 * exposed as includedBinding. The root view is cast to ConstraintLayout and serves as both
 * rootLayout and contentLayout.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

/**
 * 图片状态布局的视图绑定，包含一个嵌入布局
 */
public final class ImageStateBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final AvatarPairBinding includedBinding;

    public final ShapeableImageView avatarImage;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ConstraintLayout footerLayout;

    public final ContentLoadingProgressBar progressBar;

    public final StateTextView stateText;

    public ImageStateBinding(ConstraintLayout rootLayout,
            ImageView iconImage,
            AvatarPairBinding includedBinding,
            ShapeableImageView avatarImage,
            ConstraintLayout contentLayout,
            TextView titleText,
            ConstraintLayout footerLayout,
            ContentLoadingProgressBar progressBar,
            StateTextView stateText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.includedBinding = includedBinding;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.stateText = stateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ImageStateBinding bind(View view) {
        int iconImageId = ViewIds.iconImage;
        // Lookups run in field order and stop at the first missing view, so the exception reports
        // only that one id.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, iconImageId);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(iconImageId));
        }

        int avatarId = ViewIds.includedBinding;
        // Fetched as a plain View and checked only for presence; AvatarPairBinding.bind then wraps
        // it.
        View avatarView = ViewBindings.findChildViewById(view, avatarId);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarId));
        }
        // Any exception from this nested bind is raised before the later lookups run.
        AvatarPairBinding includedBinding = AvatarPairBinding.bind(avatarView);

        int avatarImageId = ViewIds.avatarIcon;
        // The avatarIcon id fills avatarImage, infoText fills titleText and footerView fills
        // footerLayout.
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, avatarImageId);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(avatarImageId));
        }

        // No lookup is needed for contentLayout: the root itself is cast, and a root that is not a
        // ConstraintLayout fails with ClassCastException.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        int titleTextId = ViewIds.infoText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(titleTextId));
        }

        int footerLayoutId = ViewIds.footerView;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, footerLayoutId);
        if (footerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(footerLayoutId));
        }

        int progressBarId = ViewIds.progressBar;
        // Holding the ContentLoadingProgressBar lets callers use its delayed show and hide rather
        // than toggling visibility directly.
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view,
                progressBarId);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(progressBarId));
        }

        int stateTextId = ViewIds.stateText;
        StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(view, stateTextId);
        if (stateText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(stateTextId));
        }

        // contentLayout is passed twice, as rootLayout and contentLayout, so getRoot returns the
        // same object as the contentLayout field.
        return new ImageStateBinding(contentLayout,
                iconImage,
                includedBinding,
                avatarImage,
                contentLayout,
                titleText,
                footerLayout,
                progressBar,
                stateText);
    }
}

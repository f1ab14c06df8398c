/*
 * Gives typed access to the views of an avatar layout that has three inner panels, SVGA image
 * views, two transparent video views, four images and four text views, so callers avoid repeated
 * id lookups. The static bind method takes a root view that was inflated elsewhere and looks up
 * sixteen children by id in a fixed order. It passes them, with the root, to the constructor,
 * which stores them in public final fields. There is no inflate method here, so the layout must
 * already exist before bind is called. getRoot hands the outer ConstraintLayout back for attaching
 * to a parent or screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.effect.mp4.TransparentVideoView;
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.ui.res.ViewIds;

public final class GiftAvatarBinding implements ViewBinding {
    /**
     * Each field is assigned once in the constructor and never changes. The declaration order here
     * differs from the constructor's parameter order, so arguments must be matched by name, not by
     * position.
     */
    public final UiKitSVGAImageView bannerSvga;
    public final ImageView badge;
    public final TextView countText;
    public final ImageView corner;
    public final UiKitAvatarView avatar;
    public final UiKitSVGAImageView giftSvga;
    public final GiftTransparentVideoView giftVideo;
    public final ConstraintLayout giftPanel;
    public final ImageView frame;
    public final ImageView icon;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView timeText;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout topPanel;
    public final TransparentVideoView transparentVideo;
    public final ConstraintLayout root;

    /**
     * Stores every argument as given, with no null check; only bind guarantees that all seventeen
     * references are non-null. The parameters run root, avatar, the three panels, the three media
     * views, the four images, the banner SVGA view and the four text views, which is the order
     * bind passes them.
     */
    public GiftAvatarBinding(ConstraintLayout root, UiKitAvatarView avatar,
        ConstraintLayout topPanel, ConstraintLayout giftPanel,
        ConstraintLayout bottomPanel, UiKitSVGAImageView giftSvga,
        TransparentVideoView transparentVideo,
        GiftTransparentVideoView giftVideo, ImageView icon, ImageView badge,
        ImageView frame, ImageView corner, UiKitSVGAImageView bannerSvga,
        TextView nameText, TextView levelText, TextView countText,
        TextView timeText) {
        this.root = root;
        this.avatar = avatar;
        this.topPanel = topPanel;
        this.giftPanel = giftPanel;
        this.bottomPanel = bottomPanel;
        this.giftSvga = giftSvga;
        this.transparentVideo = transparentVideo;
        this.giftVideo = giftVideo;
        this.icon = icon;
        this.badge = badge;
        this.frame = frame;
        this.corner = corner;
        this.bannerSvga = bannerSvga;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
        this.timeText = timeText;
    }

    /**
     * Returns the root passed to the constructor. Under the ViewBinding contract this is the view
     * to attach, such as the argument to setContentView or the result of a fragment's
     * onCreateView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup is nested inside the success of the one before it. The first null therefore
     * skips every later lookup and falls through to the throw at the end. findChildViewById
     * searches the descendants of rootView and returns null when no view has the id.
     */
    public static GiftAvatarBinding bind(View rootView) {
        // i is reassigned before every lookup, so when a check fails it still holds the id of the
        // view that was missing.
        int i = ViewIds.avatar;
        // The type argument of findChildViewById is inferred from this variable. A view of another
        // class under this id raises ClassCastException at the assignment rather than yielding
        // null.
        UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, i);
        if (avatar != null) {
            i = ViewIds.topPanel;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, i);
            if (topPanel != null) {
                i = ViewIds.giftPanel;
                ConstraintLayout giftPanel = ViewBindings.findChildViewById(rootView, i);
                if (giftPanel != null) {
                    i = ViewIds.bottomPanel;
                    ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, i);
                    if (bottomPanel != null) {
                        i = ViewIds.giftSvga;
                        UiKitSVGAImageView giftSvga = ViewBindings.findChildViewById(rootView, i);
                        if (giftSvga != null) {
                            i = ViewIds.transparentVideo;
                            TransparentVideoView transparentVideo = ViewBindings.findChildViewById(rootView, i);
                            if (transparentVideo != null) {
                                i = ViewIds.giftVideo;
                                GiftTransparentVideoView giftVideo = ViewBindings.findChildViewById(rootView, i);
                                if (giftVideo != null) {
                                    i = ViewIds.icon;
                                    ImageView icon = ViewBindings.findChildViewById(rootView, i);
                                    if (icon != null) {
                                        i = ViewIds.badge;
                                        ImageView badge = ViewBindings.findChildViewById(rootView, i);
                                        if (badge != null) {
                                            i = ViewIds.frame;
                                            ImageView frame = ViewBindings.findChildViewById(rootView, i);
                                            if (frame != null) {
                                                i = ViewIds.corner;
                                                ImageView corner = ViewBindings.findChildViewById(rootView, i);
                                                if (corner != null) {
                                                    i = ViewIds.bannerSvga;
                                                    UiKitSVGAImageView bannerSvga = ViewBindings.findChildViewById(rootView, i);
                                                    if (bannerSvga != null) {
                                                        i = ViewIds.nameText;
                                                        TextView nameText = ViewBindings.findChildViewById(rootView, i);
                                                        if (nameText != null) {
                                                            i = ViewIds.levelText;
                                                            TextView levelText = ViewBindings.findChildViewById(rootView, i);
                                                            if (levelText != null) {
                                                                i = ViewIds.countText;
                                                                TextView countText = ViewBindings.findChildViewById(rootView, i);
                                                                if (countText != null) {
                                                                    i = ViewIds.timeText;
                                                                    TextView timeText = ViewBindings.findChildViewById(rootView, i);
                                                                    if (timeText != null) {
                                                                        // The root is cast only after all sixteen children
                                                                        // are found. A root that is not a ConstraintLayout
                                                                        // therefore throws ClassCastException here, not the
                                                                        // missing-view error.
                                                                        return new GiftAvatarBinding((ConstraintLayout) rootView,
                                                                            avatar, topPanel, giftPanel,
                                                                            bottomPanel, giftSvga, transparentVideo,
                                                                            giftVideo, icon, badge, frame, corner,
                                                                            bannerSvga, nameText, levelText, countText,
                                                                            timeText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // resource name for the message. Example: if the layout has no view under ViewIds.frame,
        // the checks for avatar through badge pass and frame fails. i still equals ViewIds.frame,
        // that name ends the message, and corner through timeText are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Abstract data-binding holder for a room detail screen, exposing twenty-two views of the layout
 * as public final fields. The constructor hands its first three arguments to ViewDataBinding and
 * stores the rest unchanged. The concrete binding therefore decides which inflated view lands in
 * which field purely by the order of its arguments.
 */
package com.zaldanor.evbero.databinding;

public abstract class RoomDetailLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * rootLayout is the layout's root; the implementation fills it from binding slot 0 and clears
     * its tag after mapping.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView giftImage;
    public final android.widget.ImageView micImage;
    public final android.widget.ImageView backImage;
    public final android.widget.ImageView shareImage;
    public final android.widget.TextView roomNameText;
    public final android.widget.ImageView emojiImage;
    public final android.widget.LinearLayout seatLayout;
    public final android.widget.LinearLayout roomInfoLayout;
    public final android.widget.LinearLayout slotLayout;
    public final com.core.uikit.view.room.UiKitAvatarView avatarView;
    public final com.google.android.material.imageview.ShapeableImageView coverImage;
    public final com.core.uikit.view.UiKitWaveView waveView;
    public final android.widget.TextView roomTitleText;
    public final android.widget.TextView userInfoText;
    public final android.widget.TextView countText;
    /**
     * divider, maskView and lineView are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    public final android.view.View divider;
    public final android.view.View maskView;
    public final android.widget.FrameLayout containerLayout;
    public final android.view.View lineView;

    /**
     * Six parameters are ImageView, four TextView, three LinearLayout and three plain View, so
     * reordering arguments of one type still compiles. The order must stay in step with the casts
     * in the implementation's constructor, which picks each view from the mapped array by index.
     * _localFieldCount is passed through unchanged, and the implementation passes 0.
     */
    public RoomDetailLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, android.widget.ImageView closeImage, android.widget.ImageView giftImage, android.widget.ImageView micImage, android.widget.ImageView backImage, android.widget.ImageView shareImage, android.widget.TextView roomNameText, android.widget.ImageView emojiImage, android.widget.LinearLayout seatLayout, android.widget.LinearLayout roomInfoLayout, android.widget.LinearLayout slotLayout, com.core.uikit.view.room.UiKitAvatarView avatarView, com.google.android.material.imageview.ShapeableImageView coverImage, com.core.uikit.view.UiKitWaveView waveView, android.widget.TextView roomTitleText, android.widget.TextView userInfoText, android.widget.TextView countText, android.view.View divider, android.view.View maskView, android.widget.FrameLayout containerLayout, android.view.View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.closeImage = closeImage;
        this.giftImage = giftImage;
        this.micImage = micImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.roomNameText = roomNameText;
        this.emojiImage = emojiImage;
        this.seatLayout = seatLayout;
        this.roomInfoLayout = roomInfoLayout;
        this.slotLayout = slotLayout;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.waveView = waveView;
        this.roomTitleText = roomTitleText;
        this.userInfoText = userInfoText;
        this.countText = countText;
        this.divider = divider;
        this.maskView = maskView;
        this.containerLayout = containerLayout;
        this.lineView = lineView;
    }

}

/*
 * Declares typed handles for a live-room layout built from several ConstraintLayout sections, a
 * ViewPager, a MagicIndicator, avatar and text views, SVGA animation views and transparent-video
 * players. A subclass finds the views and passes them to the constructor, which stores each in a
 * final field. Unlike the factories of the other layouts here, inflate accepts no parent.
 * inflateUsing always asks ViewDataBinding.inflateInternal for a detached tree and casts the
 * result to this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.uikit.effect.mp4.TransparentVideoView;
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateTextView;

import app.ids.LayoutIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractLiveRoomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageViewLeft;

    @NonNull
    public final ImageView imageViewRight;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * A ConstraintLayout section of the screen, stored from the constructor's layoutBottom
     * argument.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final UiKitSVGAImageView svgaView;

    @NonNull
    public final GiftTransparentVideoView giftVideoView;

    @NonNull
    public final TransparentVideoView videoView;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final UiKitSVGAImageView svgaViewSecond;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A ViewPager from androidx.viewpager. This class only stores it; any adapter and any link to
     * the indicator are set up elsewhere.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout layoutMiddle;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final ConstraintLayout layoutRight;

    /**
     * The constructor takes twenty-one view arguments after the three ViewDataBinding ones. Their
     * order differs from the field declarations, so a subclass must supply them strictly by
     * position.
     */
    public AbstractLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UiKitAvatarView _avatarView, ImageView _imageView, ConstraintLayout _layoutContainer
            , ConstraintLayout _layoutRight, ConstraintLayout _layoutMiddle
            , ConstraintLayout _layoutLeft, ConstraintLayout _layoutTop
            , UiKitSVGAImageView _svgaView, TransparentVideoView _videoView
            , GiftTransparentVideoView _giftVideoView , ImageView _imageViewRight
            , ImageView _imageViewLeft, MagicIndicator _magicIndicator
            , UiKitSVGAImageView _svgaViewSecond, ConstraintLayout _layoutBottom, TextView _textFirst
            , TextView _textSecond, TextView _textThird, TextView _textFourth
            , StateTextView _stateText, ViewPager _pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = _avatarView;
        this.imageView = _imageView;
        // Sections are stored before the content views. Each assignment is independent, so this
        // order has no effect on the result.
        this.layoutContainer = _layoutContainer;
        this.layoutRight = _layoutRight;
        this.layoutMiddle = _layoutMiddle;
        this.constraintLayout = _layoutLeft;
        this.layoutBottom = _layoutBottom;
        this.layoutTop = _layoutTop;
        this.svgaView = _svgaView;
        this.videoView = _videoView;
        this.giftVideoView = _giftVideoView;
        this.imageViewLeft = _imageViewRight;
        this.imageViewRight = _imageViewLeft;
        this.magicIndicator = _magicIndicator;
        this.svgaViewSecond = _svgaViewSecond;
        this.textView = _textFirst;
        this.textSecond = _textSecond;
        this.textThird = _textThird;
        this.textFourth = _textFourth;
        this.stateText = _stateText;
        // The pager is stored last and without any adapter; the constructor only keeps references
        // and configures nothing.
        this.pager = _pager;
    }

    /**
     * No parent can be given, so the caller must add the returned root to a container itself.
     */
    public static com.member.databinding.AbstractLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateUsing(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractLiveRoomBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the tree is never attached here. Layout attributes on its
        // root that depend on a parent are not applied until the caller adds it to one.
        return (com.member.databinding.AbstractLiveRoomBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.liveRoomLayout
                , null, false, component);
    }

    @Nullable
    public final ConstraintLayout layoutTop;

}

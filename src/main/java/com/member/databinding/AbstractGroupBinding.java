/*
 * Declares typed handles for a group layout that mixes an avatar, text, images, two SVGA animation
 * views and two transparent-video views. It also exposes two ConstraintLayout Group objects, which
 * toggle the visibility of the views they reference together. A subclass passes in views already
 * located, and the constructor stores each in a final field. inflate supplies the default binding
 * component to inflateUsing, which inflates groupLayout via ViewDataBinding.inflateInternal and
 * casts to this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.TransparentVideoView;
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateTextView;

import app.ids.LayoutIds;

public abstract class AbstractGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView textThird;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group holds no content of its own. Setting its visibility applies to
     * every view it references, so hiding it hides that whole set at once.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final GiftTransparentVideoView giftVideoView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Works like firstGroup, but for a separate set of referenced views; changing one group's
     * visibility leaves the other's members untouched.
     */
    @NonNull
    public final Group secondGroup;

    @NonNull
    public final UiKitSVGAImageView svgaView;

    @NonNull
    public final TransparentVideoView videoView;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final UiKitSVGAImageView svgaSecond;

    /**
     * Takes fifteen view arguments after the three ViewDataBinding ones. Their order follows
     * neither the field order nor the type grouping, so a subclass must pass them strictly by
     * position.
     */
    public AbstractGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group _firstGroup, UiKitAvatarView _avatarView, ConstraintLayout _rootLayout
            , Group _secondGroup, UiKitSVGAImageView _svgaView, TransparentVideoView _videoView
            , GiftTransparentVideoView _giftVideoView, ImageView _imageFirst
            , ImageView _imageSecond, StateTextView _stateText, UiKitSVGAImageView _svgaSecond
            , TextView _textFirst, TextView _textSecond, TextView _textThird
            , View _divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstGroup = _firstGroup;
        this.avatarView = _avatarView;
        this.rootLayout = _rootLayout;
        this.secondGroup = _secondGroup;
        this.svgaView = _svgaView;
        this.videoView = _videoView;
        this.giftVideoView = _giftVideoView;
        this.imageFirst = _imageFirst;
        this.imageSecond = _imageSecond;
        this.stateText = _stateText;
        this.svgaSecond = _svgaSecond;
        this.textFirst = _textFirst;
        this.textSecond = _textSecond;
        this.textThird = _textThird;
        this.divider = _divider;
    }

    /**
     * The caller's root and attachToRoot pass through unchanged; only the binding component is
     * filled in here.
     */
    public static com.member.databinding.AbstractGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateUsing(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractGroupBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on groupLayout being registered to a subclass of this type.
        return (com.member.databinding.AbstractGroupBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.groupLayout
                , root, attachToRoot, component);
    }

}

/*
 * Declares the view fields of the profile card layout and the inflate methods that build it.
 * Because the class is abstract, the object that inflateInternal returns must be a concrete
 * subclass that passes all thirteen views through the constructor. The cast in inflate then
 * exposes those views to callers as final fields, ready as soon as inflate returns.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.room.UiKitAvatarView;

import app.ids.LayoutIds;

public abstract class ProfileCardBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final ImageView iconExtra;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    /**
     * After the component, root and local field count that go to ViewDataBinding, the views arrive
     * in field declaration order. A caller that swaps two views of the same type, such as two of
     * the three ImageViews, still compiles but exposes the wrong view.
     */
    public ProfileCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Button actionButton, @NonNull androidx.constraintlayout.widget.ConstraintLayout cardLayout
        , @NonNull android.widget.FrameLayout avatarFrame, @NonNull android.widget.FrameLayout badgeFrame
        , @NonNull ImageView iconLeft, @NonNull ImageView iconRight
        , @NonNull ImageView iconExtra, @NonNull com.core.uikit.view.room.UiKitAvatarView avatarView
        , @NonNull TextView nameText, @NonNull TextView subtitleText
        , @NonNull TextView infoText, @NonNull TextView timeText
        , @NonNull TextView countText) {
        // The local field count tells ViewDataBinding how many observable fields the subclass will
        // register listeners for.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cardLayout = cardLayout;
        this.avatarFrame = avatarFrame;
        this.badgeFrame = badgeFrame;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconExtra = iconExtra;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which can be null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding the library creates for it.
        // The cast throws ClassCastException if that binding is not a ProfileCardBinding.
        return (ProfileCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.profileCard
            , root, attachToRoot, bindingComponent);
    }
}

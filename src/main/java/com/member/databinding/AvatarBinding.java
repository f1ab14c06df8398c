/*
 * Abstract data binding for an avatar row: a ConstraintLayout with a badge icon, a frame image, an
 * avatar view, and name and level texts, each held in a non-null final field.
 */
package com.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.room.UiKitAvatarView;

public abstract class AvatarBinding extends ViewDataBinding  {

  @NonNull
    public final ConstraintLayout root;
  @NonNull
    public final ImageView badgeIcon;
  @NonNull
    public final ImageView avatarFrame;
  @NonNull
    public final UiKitAvatarView avatar;
  @NonNull
    public final TextView nameText;
  @NonNull
    public final TextView levelText;

  public AvatarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    ,@NonNull ConstraintLayout root
    ,@NonNull ImageView badgeIcon
    ,@NonNull ImageView avatarFrame
    ,@NonNull UiKitAvatarView avatar
    ,@NonNull TextView nameText
    ,@NonNull TextView levelText
  ) {
    // _localFieldCount goes to the base class unchanged. The field root is a separate argument
    // from _root, the view the base class binds, and the code does not require them to be the same
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.badgeIcon = badgeIcon;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.nameText = nameText;
    this.levelText = levelText;
  }

  }

/*
 * A RelativeLayout that stacks an avatar, a role badge, a background, an admin label and a guard
 * icon from an inflated binding. The constructor reads optional size attributes from XML and
 * applies them to each child's layout params before the first layout. The setters change one child
 * each and return this, so calls can be chained. binding is assigned in the constructor, so it is
 * non-null once construction finishes.
 */
package com.business.gift.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.gift.common.GiftDrawable
import res.GiftStyleable
import com.business.gift.common.databinding.GiftAvatarBinding
import app.image.ImageLoader

/**
 * @description 礼物相关头像
 *
 */
class GiftAvatarView : RelativeLayout {

    constructor(context: Context) : this(context,null,0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This runs after the _binding initializer, because there is no primary constructor, so
        // the inflated binding is not overwritten with null.
        _binding = GiftAvatarBinding.inflate(LayoutInflater.from(context),this,true)
        val typedArray = context.obtainStyledAttributes(attrs, GiftStyleable.GiftAvatarView,defStyleAttr,0)

        // A default of 0 means no attribute was given, and the avatar keeps the size set in its
        // layout XML.
        val avatarSize = typedArray.getDimension(GiftStyleable.GiftAvatarView_avatarSize,0f).toInt()
        if (avatarSize > 0) {
            binding.avatar.layoutParams.width = avatarSize
            binding.avatar.layoutParams.height = avatarSize
        }

        // With no roleSize attribute, the role badge takes the avatar size.
        val roleSize = typedArray.getDimension(GiftStyleable.GiftAvatarView_roleSize,avatarSize.toFloat()).toInt()
        if (roleSize > 0) {
            binding.avatarRole.layoutParams.width = roleSize
            binding.avatarRole.layoutParams.height = roleSize
        }

        val backgroundSize = typedArray.getDimension(GiftStyleable.GiftAvatarView_backgroundSize,avatarSize.toFloat()).toInt()
        // The nested checks always yield the largest of the three sizes, so the background covers
        // both avatar and badge; for avatar 40, role 48, background 44, the role branch gives 48.
        val finalSize = if (backgroundSize >= roleSize || roleSize <= avatarSize) {
            if (backgroundSize < avatarSize) {
                if (roleSize > avatarSize) {
                    roleSize
                } else{
                    avatarSize
                }
            } else {
                backgroundSize
            }
        } else{
            roleSize
        }
        if (finalSize > 0) {
            binding.avatarBackground.layoutParams.width = finalSize
            binding.avatarBackground.layoutParams.height = finalSize
        }

        // The admin and guard icons have no fallback; with 0 they keep their XML sizes.
        val admin = typedArray.getDimension(GiftStyleable.GiftAvatarView_adminSize,0f).toInt()
        if (admin > 0) {
            binding.adminIcon.layoutParams.width = admin
            binding.adminIcon.layoutParams.height = admin
        }

        val guard = typedArray.getDimension(GiftStyleable.GiftAvatarView_guardSize,0f).toInt()
        if (guard > 0) {
            binding.guardIcon.layoutParams.width = guard
            binding.guardIcon.layoutParams.height = guard
        }

        // This is recycled only after the last attribute read, since the TypedArray must not be
        // used afterwards.
        typedArray.recycle()
    }

    private var _binding: GiftAvatarBinding? = null
    val binding: GiftAvatarBinding get() = _binding!!

    /**
     * 房间管理员
     */
    fun setAdminIcon(text: CharSequence?, visibility: Int): GiftAvatarView {
        binding.adminIcon.visibility = visibility
        // A null text shows as empty rather than leaving the previous label.
        binding.adminIcon.text = text ?: ""
        return this
    }

    /**
     * 设置用户头像
     */
    fun setAvatar(url: String?): GiftAvatarView {
        // A null or empty url sets the placeholder directly and skips the loader.
        if (TextUtils.isEmpty(url)) {
            binding.avatar.setImageResource(GiftDrawable.avatar_placeholder)
        } else{
            ImageLoader.loadImageUrl(binding.avatar,url,GiftDrawable.avatar_placeholder,true)
        }
        return this
    }

    /**
     * 头像背景
     */
    fun setAvatarBackground(resId: Int): GiftAvatarView {
        binding.avatarBackground.setBackgroundResource(resId)
        return this
    }

    /**
     * 角色图标
     */
    fun setAvatarRole(urlRes: String?): GiftAvatarView {
        // With no role url the badge gets the placeholder image and is also hidden.
        if (TextUtils.isEmpty(urlRes)) {
            binding.avatarRole.setImageResource(GiftDrawable.role_placeholder)
            binding.avatarRole.visibility = View.GONE
        }else {
            ImageLoader.loadImageUrl(binding.avatarRole,urlRes,GiftDrawable.role_placeholder,true)
            binding.avatarRole.visibility = View.VISIBLE
        }
        return this
    }


    fun setAvatarRoleScaleType(scaleType: ImageView.ScaleType?): GiftAvatarView {
        binding.avatarRole.scaleType = scaleType
        return this
    }

    /**
     * 守护图标
     */
    fun setGuardIcon(resId: Int): GiftAvatarView {
        binding.guardIcon.setImageResource(resId)
        return this
    }


    /**
     * 角色图标
     */
    fun setAvatarRole(resId: Int): GiftAvatarView {
        // Unlike the url overload, this one always shows the badge, even for a resource that draws
        // nothing.
        binding.avatarRole.setImageResource(resId)
        binding.avatarRole.visibility = View.VISIBLE
        return this
    }
}

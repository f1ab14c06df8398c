/*
 * Shows one member's avatar and nickname in the gift panel and reports taps on the avatar or the
 * name label as a selection. setData stores the member and redraws. The click handlers read the
 * stored member at tap time, so setListener and setData can be called in either order.
 */
package com.business.gift.panel.memberpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.business.gift.panel.databinding.ImageTextBinding
import giftcommon.SeatIconRes
import app.image.ImageLoader
import com.core.common.bean.member.Member
import gift.panel.MemberSelector
import tracker.MemberTracker

/**
 * 禮物面板中，房間麥位成員頭像:View
 */
class GiftMemberPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), MemberSelector {

    private var _binding: ImageTextBinding? = null
    private val binding
        get() = _binding!!

    private var member: Member? = null

    init {
        _binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initView() {
        ImageLoader.loadImageUrl(
            binding.iconImage,
            member?.avatar_url,
            SeatIconRes.defaultAvatar,
            true
        )
        // A null member or a null nickname shows an empty label.
        binding.subtitleText.text = member?.nickname ?: ""
    }

    fun setDesc(desc: String?) {
        binding.titleText.text = desc
    }

    fun hidePanelName() {
        // priceText is also the name tap target in setListener, so hiding it removes that
        // selection path.
        binding.priceText.visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    fun setListener(callback: MemberSelector.MemberCallback?) {
        binding.iconImage.setOnClickListener {
            // With no member the callback is skipped, but the tracking call below still runs with
            // null.
            member?.let { callback?.onMemberSelected(it) }
            MemberTracker.trackAvatarClick(member)
        }
        binding.priceText.setOnClickListener {
            member?.let { callback?.onMemberSelected(it) }
            MemberTracker.trackNameClick(member)
        }
    }

    override fun <T : Member> setData(member: T?) {
        this.member = member
        initView()
    }
}

/*
 * Renders the member cards of a VIP purchase list and can make one card's second image shake. The
 * card at position 0 always shows the VIP icons, black caption and VIP text, and every later card
 * shows the SVIP icons, light caption and SVIP text. The caption text depends on the current
 * user's status, not on the member bound. Each bind records the card's second image under its
 * adapter position in itemImages, and highlightPosition reads that list to start the shared shake
 * on one card and clear it on the rest. Only positions bound so far can be highlighted, so
 * setMembers and a layout pass must come first.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import app.session.UserManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import app.ui.binding.AvatarCardBinding
import app.image.ImageLoader
import app.ui.res.DrawableIds
import app.ui.res.LayoutIds
import app.ui.res.PayStrings

class BuyVipBecomeAdapter(
    private val mContext: Context?,
    callback: BecomeVipCallback?
) : RecyclerView.Adapter<BuyVipBecomeAdapter.BecomeViewHolder>() {
    /**
     * Overwritten on every bind, so it only ever refers to the card bound most recently.
     */
    private var binding: AvatarCardBinding? = null
    /**
     * Holds the second image last bound at each adapter position; a recycled image is moved to
     * the position it is bound to, so the index used by highlightPosition is the adapter position.
     */
    private val itemImages: MutableList<ImageView?> = mutableListOf()
    private var members: List<Member>? = null
    /**
     * Moves the view 15 pixels down and back every 500 ms without end; a single lazy instance is
     * shared by whichever card is highlighted.
     */
    private val shakeAnimation: TranslateAnimation by lazy {
        TranslateAnimation(
            0f, 0f, 0f,
            15f
        ).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    @JvmName("shakeAnimationOf")
    private fun getShakeAnimation(): TranslateAnimation {
        return shakeAnimation
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setMembers(members: List<Member>?) {
        this.members = members
        notifyDataSetChanged()
    }


    /**
     * Entries left null by recycling are skipped; a position that is negative or not yet bound
     * matches no index, so every card stops shaking.
     */
    fun highlightPosition(position: Int) {
        itemImages.forEachIndexed { index, view ->
            if (index == position) {
                view?.startAnimation(getShakeAnimation())
            } else {
                view?.clearAnimation()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BecomeViewHolder, position: Int) {
        binding = AvatarCardBinding.bind(holder.itemView)
        // A null member list leaves mData null, and the avatar load then gets a null URL.
        val mData = members?.safeGetItem(position)
        ImageLoader.loadUrl(binding?.avatarImage, mData?.avatar)
        if (position == 0) {
            //vip
            binding?.firstImage?.setImageResource(DrawableIds.newVipFirstIcon)
            binding?.secondImage?.setImageResource(DrawableIds.newVipSecondIcon)
            binding?.captionText?.setTextColor(Color.parseColor("#000000"))
            if (UserManager.instance.user.isNewVip()) {
                binding?.captionText?.text =
                    AppContextHolder.context.getString(PayStrings.vipActiveText)
            } else {
                binding?.captionText?.text =
                    AppContextHolder.context.getString(PayStrings.vipInactiveText)
            }
        } else {
            //svip
            binding?.firstImage?.setImageResource(DrawableIds.svipFirstIcon)
            binding?.secondImage?.setImageResource(DrawableIds.svipSecondIcon)
            binding?.captionText?.setTextColor(Color.parseColor("#FFEEB6"))
            if (UserManager.instance.user.isSVip()) {
                binding?.captionText?.text =
                    AppContextHolder.context.getString(PayStrings.svipActiveText)
            } else {
                binding?.captionText?.text =
                    AppContextHolder.context.getString(PayStrings.svipInactiveText)
            }
        }
        // A recycled holder brings the image it had at its old position, so that slot is cleared
        // first; otherwise two positions would point to one view and highlighting either would
        // move the other.
        val boundImage = binding?.secondImage
        for (i in itemImages.indices) {
            if (itemImages[i] === boundImage) itemImages[i] = null
        }
        // Pads with nulls so that the index equals the position; binding position 3 into an empty
        // list adds four nulls and then stores the image at index 3.
        while (itemImages.size <= position) itemImages.add(null)
        itemImages[position] = boundImage
        // The listener body is empty, so taps on a card do nothing.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // no click action
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BecomeViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(LayoutIds.buyVipBecomeItem, parent, false)
        return BecomeViewHolder(view)
    }

    /**
     * The image stays in itemImages, so a later highlightPosition call for its position can start
     * the shake on it again.
     */
    override fun onViewDetachedFromWindow(holder: BecomeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clears the shake only on the detached card; other cards keep theirs.
        AvatarCardBinding.bind(holder.itemView).secondImage.clearAnimation()
    }

    override fun getItemCount(): Int {
        // Zero when setMembers has not been called or was given null.
        return members?.size ?: 0
    }


    inner class BecomeViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    interface BecomeVipCallback


}

/*
 * Shows incoming gift sends as stacked rows inside contentLayout, with at most MAX_SHOW_COUNTS
 * counted at once. Each row is inflated from RoseItemBinding and keeps its EffectGiftSameBean as
 * the view tag. setData must run before showEffect, which merges the send into an on-screen row
 * with an equal bean, starts a new row, or parks it in the waitRoseMsgs/waitRoseView lists. A new
 * row slides in, fills sender, target, icon and count, then replays a number animation for every
 * send queued in the bean's cacheQueue. When counting ends, a delayed runnable removes the row,
 * lowers currShowRoseCount and promotes the first waiting row.
 */
package com.business.gift.effect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.children
import com.business.gift.effect.databinding.GiftFrameBinding
import com.business.gift.effect.databinding.RoseItemBinding
import app.gift.AnimResources
import app.gift.DrawableRes
import app.gift.GiftEffectLogs
import app.gift.StringRes
import app.image.ImageLoader
import com.business.gift.effect.MemberRepository
import com.business.gift.common.bean.EffectGiftSameBean
import com.core.common.bean.gift.GiftSend
import com.core.common.utils.GiftNumberImageUtils
import com.core.uikit.view.effect.EffectView
import text.isNullLiteral

class GiftEffectRoseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GiftBaseEffect(context, attrs, defStyleAttr) {

    private var flashListener: FlashEffectListener? = null

    /**
     * Inflated and attached to this view during construction; the binding getter below throws if
     * this is null, and nothing here resets it.
     */
    private var _binding: GiftFrameBinding? = GiftFrameBinding.inflate(LayoutInflater.from(context), this, true)
    private val mRepository = MemberRepository

    val TAG = GiftEffectRoseView::class.java.simpleName
    private val MAX_SHOW_COUNTS = 4     // 玫瑰礼物特效最多4个
    private val waitRoseMsgs = mutableListOf<EffectGiftSameBean>()   // 等待展示的玫瑰礼物
    /**
     * Kept index-aligned with waitRoseMsgs: entry i is the row pre-inflated for message i, and
     * both lists are appended to and consumed at index 0 together.
     */
    private val waitRoseView = mutableListOf<View>()
    private var currShowRoseCount = 0 // 当前显示玫瑰礼物的个数

    /**
     * Set by setData; a value that is not an EffectGiftSameBean becomes null, so showEffect
     * returns early.
     */
    private var mGiftData: EffectGiftSameBean? = null

    private val binding: GiftFrameBinding
        get() = _binding!!

    override fun <T : GiftSend> setData(data: T) {
        mGiftData = data as? EffectGiftSameBean
    }

    override fun showEffect() {
        GiftEffectLogs.getLogger().e(TAG, "showEffect:: (mGiftData == null) == ${(mGiftData == null)}")
        if (mGiftData == null) return
        super.showEffect()

        val oldRoseView = findViewByGift(mGiftData!!)
        GiftEffectLogs.getLogger().e(TAG, "showEffect:: find oldRoseView")
        if (oldRoseView != null) {
            val oldGift = oldRoseView.tag as EffectGiftSameBean
            GiftEffectLogs.getLogger().e(TAG, "showEffect:: oldGift=$oldGift")
            // A row flagged isRemove is already being taken off by its removal runnable, so the
            // send gets its own row or waiting slot instead of merging into it.
            if (oldGift.isRemove) {
                showEffectOrAddQueue(mGiftData!!)
                return
            }

            // Example: a row total of 3 and an incoming count of 2 give 5 on the bean, while the
            // send itself is queued so its own step can be animated.
            oldGift.gift?.count = (mGiftData?.gift?.count ?: 0) + (oldGift.gift?.count ?: 0)
            mGiftData?.gift?.let { oldGift.cacheQueue.add(it) }

            // numberAnimEnd is true only while the row sits idle after counting; while the count
            // animation runs, its end listener picks up the queued send instead.
            if (oldGift.numberAnimEnd) {
                startCountAnimation(context, oldRoseView, true)
            }
        } else {
            showEffectOrAddQueue(mGiftData!!)
        }
    }

    override fun stopEffect() {
        super.stopEffect()

    }

    //找到相同礼物对应的view
    private fun findViewByGift(roseGift: EffectGiftSameBean): View? {
        for (child in binding.contentLayout.children) {
            val view = child.tag as? EffectGiftSameBean
            if (view == roseGift) return child
        }
        return null
    }

    // 加入等待队列,已在队列中的相同礼物只累加数量
    private fun addToWaitMsg(msg: EffectGiftSameBean) {
        if (waitRoseMsgs.size == 0) {
            waitRoseMsgs.add(msg)
            waitRoseView.add(inflateRoseView(context, msg))
        } else {
            var isSelfContain = false
            for (showView in waitRoseView) {
                // Equality is checked against the bean stored on each waiting row, which is the
                // same object held in waitRoseMsgs at that index.
                val gift = showView.tag as EffectGiftSameBean
                if (gift == msg) {
                    isSelfContain = true
                    msg.gift?.let {
                        // A duplicate adds its count and its send to the waiting bean, so the row
                        // later opens with the combined total.
                        gift.gift?.count = (gift.gift?.count ?: 0) + it.count
                        gift.cacheQueue.add(it)
                    }
                    break
                }
            }

            if (!isSelfContain) {
                waitRoseMsgs.add(msg)
                waitRoseView.add(inflateRoseView(context, msg))
            }
        }
    }

    private fun showEffectOrAddQueue(multiGift: EffectGiftSameBean) {
        GiftEffectLogs.getLogger().e(TAG, "showEffectOrAddQueue:: data =" + multiGift)
        // currShowRoseCount is raised in startSlideInEffect as soon as a row is added, so rows
        // whose slide-in has not started yet are counted too.
        if (currShowRoseCount < MAX_SHOW_COUNTS) {
            val data = inflateRoseView(context, multiGift)
            binding.contentLayout.addView(data, 0)
            startSlideInEffect(context, multiGift, data)
        } else {
            addToWaitMsg(multiGift)
        }
    }

    private fun inflateRoseView(context: Context, giftData: EffectGiftSameBean): View {
        val rose = RoseItemBinding.inflate(LayoutInflater.from(context))
        setBackground(giftData, rose)
        // Every later step reads the bean back from this tag, so it must stay the
        // EffectGiftSameBean.
        rose.root.tag = giftData
        return rose.root
    }

    /**
     * 根据礼物价格，选定礼物背景条
     */
    private fun setBackground(data: EffectGiftSameBean, roseItemBinding: RoseItemBinding) {
        // A missing gift or price counts as 0; prices under 100 match no branch and keep the
        // layout's own background. Example: price 1500 falls in 500..1999 and gets BG_TIER_2.
        val price = data.gift?.price ?: 0
        when {
            price in 100..499 -> roseItemBinding.background.setBackgroundResource(DrawableRes.BG_TIER_1)
            price in 500..1999 -> roseItemBinding.background.setBackgroundResource(DrawableRes.BG_TIER_2)
            price in 2000..4999 -> roseItemBinding.background.setBackgroundResource(DrawableRes.BG_TIER_3)
            price in 5000..8999 -> roseItemBinding.background.setBackgroundResource(DrawableRes.BG_TIER_4)
            price >= 9000 -> roseItemBinding.background.setBackgroundResource(DrawableRes.BG_TIER_5)
        }
    }

    // 滑入动画
    private fun startSlideInEffect(context: Context, data: EffectGiftSameBean, showView: View?) {
        fetchUserInfo(context, data, showView)
        if (showView == null) return
        // The on-screen count grows as soon as the row is added. It falls again in the removal
        // runnable.
        currShowRoseCount++

        val showViewBean = showView.tag as EffectGiftSameBean

        // 设置动画
        val animation: Animation = AnimationUtils.loadAnimation(
                context, if (showViewBean.gift?.price ?: 0 >= 500) AnimResources.ROSE_SLIDE_LARGE else AnimResources.ROSE_SLIDE_SMALL)
        // Prices of 500 and up use ROSE_SLIDE_LARGE, lower or missing prices ROSE_SLIDE_SMALL; the
        // end of the slide starts the non-mirror count animation and the row's SVGA effect.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // 滑入动画结束,开始显示数量动画
            override fun onAnimationEnd(animation: Animation) {
                startCountAnimation(context, showView, false)
                showSvgaEffect(showView, showViewBean)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        showView.startAnimation(animation)

        mHandler.removeCallbacksAndMessages(null)
    }

    // 获取显示用户信息
    private fun fetchUserInfo(context: Context, data: EffectGiftSameBean, showView: View?) {
        if (showView == null) return
        val binding = getRoseBinding(showView)
        // When either sender field is flagged by isNullLiteral, the member is loaded by id through
        // MemberRepository; the callback writes into this row only on success, and nothing loads
        // if the id is null.
        if (data.member?.nickname.isNullLiteral() || data.member?.avatar_url.isNullLiteral()) {
            data.member?.id?.let { id ->
                mRepository.loadMember(id) { success, member ->
                    if (success) {
                        binding.nickname.text = member?.nickname
                        ImageLoader.loadImageUrl(binding.avatar, member?.avatar, DrawableRes.DEFAULT_AVATAR, true)
                    }
                }
            }
        } else {
            binding.nickname.text = data.member?.nickname
            ImageLoader.loadImageUrl(binding.avatar, data.member?.avatar_url, DrawableRes.DEFAULT_AVATAR, true)
        }

        // A loaded target nickname is applied only when it passes the same isNullLiteral check;
        // otherwise the text keeps what the layout holds.
        if (data.target?.nickname.isNullLiteral()) {
            data.target?.id?.let { id ->
                mRepository.loadMember(id) { _, member ->
                    member?.nickname?.takeUnless { it.isNullLiteral() }?.let {
                        binding.targetName.text = context.getString(StringRes.TARGET_NAME_FORMAT, it)
                    }
                }
            }
        } else {
            binding.targetName.text = context.getString(StringRes.TARGET_NAME_FORMAT, data.target?.nickname)
        }

        ImageLoader.loadImageUrl(binding.giftIcon, data.gift?.icon_url, DrawableRes.DEFAULT_GIFT_ICON)
        // 一进来就会添加一个数字
        binding.numberContainer.visibility = View.VISIBLE
        if ((data.gift?.count ?: 0) > 0) {
            addImageNumber(data.gift?.count ?: 0, showView)
            binding.countText.text = "X" + data.gift?.count
        }
    }

    // 开始数字动画
    private fun startCountAnimation(context: Context, showView: View, isMirror: Boolean) {
        val bean = showView.tag as EffectGiftSameBean
        // A mirror call comes from showEffect for a merged send; before the first non-mirror run
        // the row is still sliding in, and that run shows the merged total anyway.
        if (isMirror && !bean.hasStarted) return        // 动画还未开始，就别进来执行下面的逻辑。
        bean.hasStarted = true
        val animation: Animation = AnimationUtils.loadAnimation(context, AnimResources.NUMBER_ANIM)

        if (isMirror) {
            // Cancels the pending removal so the row stays while the new step is counted;
            // showWaitRose posts the same runnable again once counting ends.
            bean.runnable?.let { handler.removeCallbacks(it) }
        }
        if ((bean.gift?.count ?: 0) > 0) {
            val binding = getRoseBinding(showView)
            // 显示特效之前,现监测是否在连续点击过程中达到5次,如果到达,显示svga礼物效果
            showRepeatSendFlashEffect(bean, bean.gift?.count ?: 0)
            binding.numberContainer.visibility = View.VISIBLE
            showRoseNumber(bean, showView, isMirror)
            // Starts as isMirror because a non-mirror start has already emptied cacheQueue in
            // showRoseNumber, leaving no head to drop at the first end.
            var shownFromQueue = isMirror
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // When the head of cacheQueue is the send just shown, it is dropped. If the
                    // queue is still non-empty afterwards, the next send is animated by reusing
                    // this same listener.
                    if (shownFromQueue && bean.cacheQueue.size > 0) {
                        bean.cacheQueue.removeAt(0)
                    }
                    shownFromQueue = true
                    bean.numberAnimEnd = true

                    // Example: the first run shows X5 and empties the queue; a send of 2 arriving
                    // meanwhile is queued; this end keeps it, shows 5+2 as X7 and animates again;
                    // the next end drops it and, with the queue empty, schedules removal.
                    if (bean.cacheQueue.size > 0) {
                        val addCount = showRoseNumber(bean, showView, true)
                        GiftEffectLogs.getLogger().e(TAG, "showRoseNumber :: 显示数字   $addCount")
                        // 显示特效之前,现监测是否在连续点击过程中达到5次,如果到达,显示svga礼物效果
                        showRepeatSendFlashEffect(bean, addCount)
                        val animation: Animation = AnimationUtils.loadAnimation(context, AnimResources.NUMBER_ANIM)
                        animation.setAnimationListener(this)
                        binding.numberContainer.startAnimation(animation)
                    } else {
                        handler.post { showWaitRose(context, showView, bean) }
                    }
                }

                override fun onAnimationStart(animation: Animation) {
                }

            })
            binding.numberContainer.startAnimation(animation)
        } else {
            // A count of 0 or less skips the number animation and goes straight to scheduling the
            // row's removal.
            handler.post { showWaitRose(context, showView, bean) }
        }
    }

    // 显示重复点击的特效
    private fun showRepeatSendFlashEffect(data: EffectGiftSameBean, addCount: Int) {
        // The overlay appears at most once per bean: price of at least 999, a displayed total of
        // at least 5, an svgaName that passes isNullLiteral, and no EffectView created yet.
        if ((data.gift?.price ?: 0) >= 999 && addCount >= 5 && !data.svgaName.isNullLiteral() && data.svgaImageView == null) {

            data.svgaImageView = EffectView(context)
            data.svgaImageView?.let {
                it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                it.mLoopCount = 1000
                binding.contentLayout.addView(data.svgaImageView)
                data.svgaImageView?.showEffect(data.svgaName)
            }

        }

    }

    // 显示玫瑰数字
    private fun showRoseNumber(bean: EffectGiftSameBean, showView: View, isMirror: Boolean): Int {
        // In mirror mode the front of cacheQueue is preferred. Otherwise the bean's own gift,
        // whose count already includes every queued send, is shown and the queue is emptied.
        var firstGift = if (isMirror && bean.cacheQueue.size > 0) {
            bean.cacheQueue[0]
        } else {
            bean.gift
        }
        if (!isMirror) bean.cacheQueue.clear()
        // A send flagged isTenRose counts as 10, whatever its count field holds.
        var addCount = if (firstGift?.isTenRose == true) {
            10
        } else {
            firstGift?.count ?: 0
        }

        val binding = getRoseBinding(showView)
        if (isMirror) {
            // Mirror mode adds to the number on screen, parsed from countText by stripping X.
            // Example: X5 shown and a queued count of 3 give X8, or X15 if that send is isTenRose;
            // the total is what showRepeatSendFlashEffect compares with 5.
            addCount += binding.countText.text.toString().replace("X", "").toInt()
        }
        binding.countText.text = "X$addCount"
        GiftEffectLogs.getLogger().e(TAG, "showRoseNumber :: addCount = $addCount")

        addImageNumber(addCount, showView)

        // Marks the row as counting, so showEffect starts no second count animation for merged
        // sends until the end listener sets it back.
        bean.numberAnimEnd = false
        return addCount
    }

    //显示svga动画
    private fun showSvgaEffect(svgaShowView: View, data: EffectGiftSameBean) {
        // Rows under 500 keep their tier background and get no SVGA; from 500 the background turns
        // transparent before the effect itself is checked.
        if ((data.gift?.price ?: 0) < 500) return
        val binding = getRoseBinding(svgaShowView)
        binding.svgaImageView.also {
            it.mLoopCount = 1000
            binding.background.setBackgroundColor(Color.TRANSPARENT)
            data.effect?.run {
                // Since run is inline, this return leaves showSvgaEffect itself, so a flagged
                // svgaName leaves a transparent background and no effect.
                val asset = svgaName.takeUnless { it.isNullLiteral() } ?: return
                it.showEffectWithAsset(asset, dynamicImageKeyList, dynamicImageUrlList,
                        dynamicSetups = dynamicSetups)
            }
        }
    }


    // 显示等待的单项玫瑰礼物
    private fun showWaitRose(context: Context, showView: View, data: EffectGiftSameBean?) {
        val bean = showView.tag as EffectGiftSameBean
        // Created once per bean and reused, so a mirror call can cancel it with removeCallbacks
        // and this method can post it again.
        if (bean.runnable == null) {
            bean.runnable = Runnable {
                // isRemove makes later equal sends in showEffect start a fresh row instead of
                // merging into this detached one.
                bean.isRemove = true
                if (bean.svgaImageView != null) {
                    removeSvgaImageView()
                }
                binding.contentLayout.removeView(showView)
                currShowRoseCount--

                // 当前等待队列里有内容,重新添加一个新view
                if (currShowRoseCount < MAX_SHOW_COUNTS && waitRoseMsgs.size > 0) {
                    val view = waitRoseView[0]
                    binding.contentLayout.addView(view, 0)
                    startSlideInEffect(context, waitRoseMsgs[0], view)
                    waitRoseMsgs.removeAt(0)
                    waitRoseView.removeAt(0)
                }
            }
        }

        // The delay is the bean's duration minus 500 ms; with no data the default gives 5000 - 500
        // = 4500 ms.
        bean.runnable?.let { runnable -> handler.postDelayed(runnable, (data?.duration ?: 5000) - 500) }
    }

    // 更新数字礼物
    private fun addImageNumber(count: Int, showView: View) {
        val bean = showView.tag as EffectGiftSameBean
        // Prices up to 18888 use white digit images, higher ones yellow; a null or empty result
        // keeps the digits already shown.
        val createGiftImages = GiftNumberImageUtils.createGiftImages(count, context, if ((bean.gift?.price ?: 0) <= 18888) GiftNumberImageUtils.GiftImageType.WHITE else GiftNumberImageUtils.GiftImageType.YELLOW, 16)
        if (createGiftImages == null || createGiftImages.size <= 0) return
        val binding = getRoseBinding(showView)
        binding.numberContainer.removeAllViews()
        for (imageView in createGiftImages) {
            binding.numberContainer.addView(imageView)
        }
    }

    private fun getRoseBinding(showView: View): RoseItemBinding {
        // Binds a new RoseItemBinding to the row's root on each call, so callers share the row's
        // views but not a binding object.
        return RoseItemBinding.bind(showView)
    }

    private fun removeSvgaImageView() {

    }

    /**
     * 设置闪烁动画监听
     */
    fun setFlashEffectLsitener(listener: FlashEffectListener) {

    }

    interface FlashEffectListener {

    }
}

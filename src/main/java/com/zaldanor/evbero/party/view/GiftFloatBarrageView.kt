/*
 * Shows one floating party-room banner that slides across the screen once. startEnterAnimation
 * fills the shared overlay binding according to msgBean.meta_type: plain gift and award messages
 * go through setBarrageText, which uses drawGift for inline images and getShowNum for digit
 * images, while the other types fill their views directly. It then moves contentLayout from the
 * right screen edge to one screen width left of its place over 12 seconds. When the animation ends
 * it hides the banner, stops the effect views and sends END to the caller's callback; a tap on
 * avatarSlot1 sends CLICK. The same binding is reused for every message, so visibility, margin and
 * image changes stay until a later call sets them again.
 */
package com.zaldanor.evbero.party.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zaldanor.evbero.databinding.RoomOverlayBinding
import app.image.ImageLoader
import app.live.LiveAppUtils
import app.util.ScreenUtils
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.richtext.VerticalCenteredImageSpan
import app.util.dpToPx as dpToPixel
import app.util.dpToPx

import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.CurrencyIconUtils
import com.core.common.utils.GiftNumberImageUtils
import com.core.uikit.view.TextColorSpan
import com.google.android.material.imageview.ShapeableImageView
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter

import taskqueue.MainThread

import text.isNullLiteral

/**
 * A RelativeLayout holding the overlay views in mBinding, filled and animated once per call to
 * startEnterAnimation.
 */
@SuppressLint("CheckResult")
class GiftFloatBarrageView : RelativeLayout {

    /**
     * Each constructor only delegates to RelativeLayout; the binding is inflated by the property
     * initializer, which runs after the superclass constructor in all three cases.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflated with attachToParent set to true, so the overlay's children become children of this
     * layout. Every access uses ?., so a null binding turns the setup calls into no-ops.
     */
    internal var mBinding: RoomOverlayBinding? =
        RoomOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns a builder holding one image span over the five-character placeholder "<img>". Note
     * the order of parameters: height comes before width, so drawGift(bmp, ctx, 35, 28) gives an
     * image 28 dp wide and 35 dp tall.
     */
    private fun drawGift(bitmap: Bitmap?, context: Context, height: Int = 22, width: Int = 22): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // These locals shadow the dp parameters with pixel values; all later sizes are in pixels.
        val width = width.dpToPx()
        val height = height.dpToPx()
        // If the width is zero or less, the empty builder is returned and the caller appends
        // nothing.
        if (width > 0) {
            val scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)
            // A null bitmap still yields a transparent image of the requested size, so the text
            // keeps the same spacing.
            bitmap?.let {
                val drawable = BitmapDrawable(context.resources, it)
                // The source bitmap is stretched to fill the whole target bitmap, whatever its own
                // aspect ratio.
                drawable.bounds = Rect(0, 0, width, height)
                drawable.draw(canvas)
            }
            val span = VerticalCenteredImageSpan(context, scaledBitmap)
            spannableStringBuilder.append("<img>")
            // The builder is new and holds only "<img>", so the range 0 to 5 covers exactly the
            // placeholder.
            spannableStringBuilder.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

    /**
     * Fills infoLayout with the digit images that GiftNumberImageUtils builds for num, in the
     * style set by type. A null num is shown as "1".
     */
    private fun getShowNum(num: String?, type: GiftNumberImageUtils.GiftImageType) {
        val images = GiftNumberImageUtils.createNumberImages(num ?: "1",context = AppContextHolder.appContext, imageType = type, size = 30)
        // The old children are removed first, so showing a second message does not add its digits
        // after the first message's digits.
        mBinding?.infoLayout?.removeAllViews()
        val count = images.size
        var index = 0
        while (index < count) {
            mBinding?.infoLayout?.addView(images[index])
            index++
        }
    }

    /**
     * Builds marqueeName in a fixed order: an optional fish prefix and image, then the gift part
     * when bitmap is given, then the reward prefix, then the coin icon and award_count. It then
     * sets the times label, the background and the level decoration. For example, lucky_gift_award
     * with members "Ann" and "ABCDEFGHIJKL" gives: send prefix, " Ann", ",", " ABCDEFGHIJ...", "
     * ", gift image, " ", reward prefix, " ", coin, award_count.
     */
    @SuppressLint("SetTextI18n")
    private fun setBarrageText(item: NorviTraChatMsgBean, bitmap: Bitmap? = null, fishBitmap: Bitmap? = null) {
        // A null sender or nickname leaves countText empty.
        mBinding?.countText?.setText(item.sendMember?.nickname.orEmpty())

        val normalText = SpannableStringBuilder()
        if (fishBitmap != null) {
            normalText.append(AppContextHolder.appContext.getString(StringRes.fishPrefix))
            normalText.append(" ")
            // The fish image is 28 dp wide and 35 dp tall, larger than the 20 dp gift image below.
            val drawGift = drawGift(fishBitmap, context, 35, 28)
            normalText.append(drawGift)
            val layoutParam = mBinding?.marqueeName?.layoutParams as? ViewGroup.MarginLayoutParams
            // The negative top margin is set only on the fish path and is changed in place on the
            // params object.
            layoutParam?.topMargin = -10.dpToPx()
        }
        if (bitmap != null) {
            // Both game award types get the game prefix and no list of recipients.
            if (item.small_mete_type == "game_award" || item.small_mete_type == "game_award_times") {
                normalText.append(AppContextHolder.appContext.getString(StringRes.gameAwardPrefix))
            } else {
                normalText.append(AppContextHolder.appContext.getString(StringRes.sendGiftPrefix))
                val liveMembers = item.live_members
                // Members with a null nickname are skipped. A comma is added after every entry
                // except the one at the list's last index.
                liveMembers?.forEachIndexed { index, member ->
                    val value = member.nickname
                    if (value != null) {
                        normalText.append(" ")
                        // Names longer than 10 characters are cut: "ABCDEFGHIJKL" (12 chars)
                        // becomes "ABCDEFGHIJ...".
                        if (value.length > 10) {
                            val start = value.substring(0, 10)
                            normalText.append("$start...")
                        } else {
                            normalText.append(value)
                        }
                        if (index != liveMembers.size - 1) {
                            normalText.append(",")
                        }
                    }
                }
            }
            normalText.append(" ")
            val drawGift = drawGift(bitmap, context, 20, 20)
            normalText.append(drawGift)
        }
        normalText.append(" ")
        // Every type other than normal_gift gets the reward prefix, including a null
        // small_mete_type.
        if (item.small_mete_type != "normal_gift") {
            normalText.append(AppContextHolder.appContext.getString(StringRes.rewardPrefix))
            normalText.append(" ")
        }
        // game_award_times shows no coin amount here; its count appears as digit images in
        // infoLayout.
        if (item.small_mete_type != "game_award_times") {
            //金币icon
            val img = ContextCompat.getDrawable(
                context,
                CurrencyIconUtils.coinIconRes()
            )
            if (img != null) {
                normalText.append(ChatMessageFormatter.drawableSpan(img, 12, 12))
            }
            normalText.append("${item.award_count}")
        }
        mBinding?.marqueeName?.text = normalText

        // nameText shows "<award_times> <suffix>" only when award_times is present; otherwise it
        // is removed from the layout.
        if (item.award_times == null) {
            mBinding?.nameText?.visibility = View.GONE
        } else {
            mBinding?.nameText?.visibility = View.VISIBLE
            mBinding?.nameText?.text =
                "${item.award_times} " + AppContextHolder.appContext.getString(StringRes.timesSuffix)
        }

        // Picks the background of decorIcon4 by type. An unknown type keeps whatever background
        // the view already had.
        when (item.small_mete_type) {
            "lucky_gift_award" -> {
                mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgLuckyGiftAward)
            }

            "normal_gift" -> {
                // normal_gift uses decorIcon2 for its level image, so that view is made visible
                // here.
                mBinding?.decorIcon2?.visibility = View.VISIBLE
                mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgNormalGift)
            }

            "game_award" -> {
                mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgGameAward)
            }

            "game_award_times" -> {
                // Only game_award_times shows decorIcon3 and infoLayout, which holds the digits
                // that getShowNum fills below.
                mBinding?.decorIcon3?.visibility = View.VISIBLE
                mBinding?.infoLayout?.visibility = View.VISIBLE
                mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgGameAward)
            }

            else -> {}
        }

        // Chooses the decoration image by reward_level, then by type. Levels 1 and 2 also shift
        // decorIcon1 10 dp to the left. For game_award_times they pull infoLayout down 2 dp and
        // set the digit style to match the level.
        when (item.reward_level) {
            1 -> {
                val layoutParam = mBinding?.decorIcon1?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParam?.marginStart = -10.dpToPx()
                when (item.small_mete_type) {
                    "lucky_gift_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.luckyGiftAwardLevel1)
                    }

                    "normal_gift" -> {
                        mBinding?.decorIcon2?.setImageResource(DrawableIds.normalGiftLevel1)
                    }

                    "game_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.gameAwardLevel1)
                    }

                    "game_award_times" -> {
                        val layoutParam = mBinding?.infoLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParam?.bottomMargin = -2.dpToPx()
                        getShowNum(item.times, GiftNumberImageUtils.GiftImageType.LEVEL_ONE)
                    }
                }
            }

            2 -> {
                val layoutParam = mBinding?.decorIcon1?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParam?.marginStart = -10.dpToPx()
                when (item.small_mete_type) {
                    "lucky_gift_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.luckyGiftAwardLevel2)
                    }

                    "normal_gift" -> {
                        mBinding?.decorIcon2?.setImageResource(DrawableIds.normalGiftLevel2)
                    }

                    "game_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.gameAwardLevel2)
                    }

                    "game_award_times" -> {
                        val layoutParam = mBinding?.infoLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParam?.bottomMargin = -2.dpToPx()
                        getShowNum(item.times, GiftNumberImageUtils.GiftImageType.LEVEL_TWO)
                    }
                }
            }

            3 -> {
                when (item.small_mete_type) {
                    "lucky_gift_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.luckyGiftAwardLevel3)
                    }

                    "normal_gift" -> {
                        mBinding?.decorIcon2?.setImageResource(DrawableIds.normalGiftLevel3)
                    }

                    "game_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.gameAwardLevel3)
                    }

                    "game_award_times" -> {
                        getShowNum(item.times, GiftNumberImageUtils.GiftImageType.LEVEL_THREE)
                    }
                }
            }

            // A null level leaves all decoration images as they were.
            null -> {}

            else -> {
                when (item.small_mete_type) {
                    "lucky_gift_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.luckyGiftAwardLevel4)
                    }

                    "normal_gift" -> {
                        mBinding?.decorIcon2?.setImageResource(DrawableIds.normalGiftLevel4)
                    }

                    "game_award" -> {
                        mBinding?.decorIcon1?.setImageResource(DrawableIds.gameAwardLevel4)
                    }

                    "game_award_times" -> {
                        getShowNum(item.times, GiftNumberImageUtils.GiftImageType.LEVEL_FOUR)
                    }
                }
            }
        }
        // Keeps 150 dp for the other views. For a 1080 px screen at density 3, the limit is 1080 -
        // 450 = 630 px.
        val maxWidth: Int = ScreenUtils.getScreenWidth(AppContextHolder.appContext) - 150.dpToPx()
        mBinding?.marqueeName?.maxWidth = maxWidth
    }


    /**
     * 显示并加载飞行头像
     * [view] 头像控件
     * [member] 用户信息
     */
    @SuppressLint("CheckResult")
    private fun setFlyAvatar(view: ShapeableImageView?, member: Member) {
        // A null view skips both steps; otherwise the view is shown and the default avatar stands
        // in until the image loads.
        view?.run {
            visibility = View.VISIBLE
            ImageLoader.loadImageUrl(
                this,
                member.avatar,
                DrawableIds.defaultAvatar
            )
        }
    }

    /**
     * Values passed to startEnterAnimation's end callback. CLICK can arrive any number of times
     * while the banner is visible; END arrives once, when the animation stops.
     */
    companion object {
        const val END: Int = 2 // 动画展示结束
        const val CLICK: Int = 1 // 动画展示点击
    }

    /**
     * 飘飘屏项目数据填充
     * [msgBean] 数据源  [bitmap] 礼物icon
     */
    @SuppressLint("CheckResult")
    fun startEnterAnimation(
        msgBean: NorviTraChatMsgBean,
        bitmap: Bitmap,
        end: (Int) -> Unit
    ) {
        // Both the root and contentLayout are made visible because onAnimationEnd hides them both.
        visibility = View.VISIBLE
        mBinding?.contentLayout?.visibility = View.VISIBLE
        // Only the four types listed here get content. With any other meta_type the views keep
        // their earlier state, but the slide still runs and END is still sent.
        when (msgBean.meta_type) {
            "barrage_normal" -> {
                mBinding?.groupMic?.visibility = View.VISIBLE
                mBinding?.groupSeat?.visibility = View.GONE
                // The device vibrates only when need_vibrate is true and the sender is the current
                // user.
                if (msgBean.need_vibrate == true && EvbeRoManager.isSelf(msgBean.sendMember)) {
                    LiveAppUtils.vibrate(pattern = longArrayOf(0, 800))
                }
                ImageLoader.loadImageUrl(
                    mBinding?.avatarSlot1,
                    msgBean.sendMember?.avatar,
                    DrawableIds.defaultAvatar
                )
                // The one bitmap is used either as the fish image or as the gift image, never as
                // both, depending on game.fish_icon.
                if (!msgBean.game?.fish_icon.isNullLiteral()) {
                    setBarrageText(msgBean, fishBitmap = bitmap)
                } else {
                    setBarrageText(msgBean, bitmap)
                }
            }
            "barrage_show_msg" -> {
                // Sender and receiver layout: here the bitmap is drawn as the sender's avatar, and
                // the receiver's avatar loads into avatarSlot7.
                mBinding?.groupMic?.visibility = View.VISIBLE
                mBinding?.groupSeat?.visibility = View.GONE
                mBinding?.countText?.text = msgBean.sendMember?.nickname.orEmpty()
                // The sender and receiver names are each capped at 80 dp so that both fit beside
                // the message.
                mBinding?.countText?.maxWidth = 80.dpToPx()
                mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgShowMsg)
                mBinding?.avatarSlot1?.setImageBitmap(bitmap)
                mBinding?.statusText?.text = msgBean.acceptMember?.nickname.orEmpty()
                mBinding?.statusText?.maxWidth = 80.dpToPx()
                ImageLoader.loadImageUrl(
                    mBinding?.avatarSlot7,
                    msgBean.acceptMember?.avatar,
                    DrawableIds.defaultAvatar
                )
                // This type keeps 180 dp for the other views, compared with 150 dp in
                // setBarrageText.
                val maxWidth: Int = ScreenUtils.getScreenWidth(AppContextHolder.appContext) - 180.dpToPx()
                mBinding?.marqueeName?.maxWidth = maxWidth

                mBinding?.marqueeName?.text = msgBean.text
                val layoutParam = mBinding?.marqueeName?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParam?.topMargin = 14.dpToPx()

                // The effect set up here keeps playing until onAnimationEnd calls stopEffect.
                mBinding?.effectView2?.visibility = View.VISIBLE
                mBinding?.effectView2?.setmLoops(-1)
                mBinding?.effectView2?.showEffect("party_anchor_thank_user.svga")
            }
            "barrage_week_box" -> {
                mBinding?.groupMic?.visibility = View.VISIBLE
                mBinding?.groupSeat?.visibility = View.GONE
                mBinding?.countText?.text = msgBean.sendMember?.nickname.orEmpty()
                // A lucky-king sender gets idText shown and a different background. The else
                // branch does not hide idText again.
                if (msgBean.sendMember?.is_lucky_king == true) {
                    mBinding?.idText?.visibility = View.VISIBLE
                    mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgWeekBoxLuckyKing)
                } else {
                    mBinding?.decorIcon4?.setBackgroundResource(DrawableIds.bgWeekBox)
                }

                ImageLoader.loadImageUrl(
                    mBinding?.avatarSlot1,
                    msgBean.sendMember?.avatar,
                    DrawableIds.defaultAvatar
                )

                val normalText = SpannableStringBuilder()
                normalText.append(AppContextHolder.appContext.getString(StringRes.weekBoxPrefix))
                normalText.append("  ")
                val img = ContextCompat.getDrawable(
                    context,
                    CurrencyIconUtils.coinIconRes()
                )
                if (img != null) {
                    normalText.append(ChatMessageFormatter.drawableSpan(img, 12, 12))
                }
                // The amount comes from the sender's gift_count, not from award_count.
                normalText.append("${msgBean.sendMember?.gift_count}")
                normalText.append(" ")
                normalText.append(AppContextHolder.appContext.getString(StringRes.weekBoxSuffix))
                mBinding?.marqueeName?.text = normalText

                val layoutParam = mBinding?.marqueeName?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParam?.topMargin = 14.dpToPx()

                mBinding?.decorIcon2?.visibility = View.VISIBLE
                // Here the bitmap is the box image shown in decorIcon2, not an avatar.
                mBinding?.decorIcon2?.setImageBitmap(bitmap)
            }
            "barrage_plane" -> {
                // The plane layout swaps the mic group for the seat group, which holds the avatar
                // slots filled below.
                mBinding?.groupMic?.visibility = View.GONE
                mBinding?.groupSeat?.visibility = View.VISIBLE

                ImageLoader.loadImageUrl(
                    mBinding?.avatarSlot5,
                    msgBean.sendMember?.avatar,
                    DrawableIds.defaultAvatar
                )

                // The effect view is resized to a square whose side equals the screen width.
                val layoutParams = mBinding?.effectView1?.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = ScreenUtils.getScreenWidth(context)
                    layoutParams.height = ScreenUtils.getScreenWidth(context)
                }
                // "small" picks the small asset; any other airplane_type, including null, picks
                // the big one. Both replace the same image key with the gift's icon_url.
                if (msgBean.airplane?.airplane_type == "small") {
                    mBinding?.effectView1?.setmLoops(-1)
                    mBinding?.effectView1?.showEffect(
                        "party_bg_plane_small.svga",
                        "img_11398",
                        msgBean.gift?.icon_url,
                        null
                    )
                } else {
                    mBinding?.effectView1?.setmLoops(-1)
                    mBinding?.effectView1?.showEffect(
                        "party_bg_plane_big.svga",
                        "img_11398",
                        msgBean.gift?.icon_url,
                        null
                    )
                }

                // Up to six recipients fill fixed slots in the order 4, 9, 8, 3, 2, 6. Members
                // after index 5 are not shown, and slots with no member keep their earlier state.
                msgBean.live_members?.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            setFlyAvatar(mBinding?.avatarSlot4, item)
                        }

                        1 -> {
                            setFlyAvatar(mBinding?.avatarSlot9, item)
                        }

                        2 -> {
                            setFlyAvatar(mBinding?.avatarSlot8, item)
                        }

                        3 -> {
                            setFlyAvatar(mBinding?.avatarSlot3, item)
                        }

                        4 -> {
                            setFlyAvatar(mBinding?.avatarSlot2, item)
                        }

                        5 -> {
                            setFlyAvatar(mBinding?.avatarSlot6, item)
                        }
                    }
                }

                // Builds marqueeTag as: name, send prefix, gift image (default 22 dp), bold yellow
                // "x<continuous_num>", "(", coin, "<total_gift_wealth>) >". With name "Lin", count
                // 3 and total 300 it reads "Lin <prefix><gift>x3(<coin>300) >".
                val spannableStringBuilder = SpannableStringBuilder()
                val name = msgBean.sendMember?.nickname
                if (name != null) {
                    var shownName: String = name
                    // The same 10-character cut as in setBarrageText: an 11-character name keeps
                    // 10 characters and gains "...".
                    if (name.length > 10) {
                        val start = name.substring(0, 10)
                        shownName = "$start..."
                    }
                    val spannableEnd = SpannableString(shownName)
                    val colorSpan = TextColorSpan(12.dpToPixel(), Color.parseColor("#ffffff"))
                    spannableEnd.setSpan(
                        colorSpan,
                        0,
                        spannableEnd.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(spannableEnd)
                    spannableStringBuilder.append(" ")
                }

                val spannableStart = SpannableString(AppContextHolder.appContext.getString(StringRes.sendGiftPrefix))
                val start = TextColorSpan(12.dpToPixel(), Color.parseColor("#ffffff"))
                spannableStart.setSpan(
                    start,
                    0,
                    spannableStart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableStart)
                spannableStringBuilder.append(drawGift(bitmap, context))

                // The count is styled larger (15 dp) and bold to set it apart from the 12 dp white
                // text around it.
                val stringB = "x${msgBean.gift?.continuous_num}"
                val spannableB = SpannableString(stringB)
                val colorSpanB = TextColorSpan(15.dpToPixel(), Color.parseColor("#FFF446"))
                spannableB.setSpan(colorSpanB, 0, stringB.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val foregroundSpanB = StyleSpan(Typeface.BOLD)
                spannableB.setSpan(
                    foregroundSpanB,
                    0,
                    stringB.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableB)

                val spannableC = SpannableString("(")
                val colorSpanC = TextColorSpan(12.dpToPixel(), Color.parseColor("#ffffff"))
                spannableC.setSpan(
                    colorSpanC,
                    0,
                    spannableC.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableC)

                //金币icon
                val img = ContextCompat.getDrawable(
                    context,
                    CurrencyIconUtils.coinIconRes()
                )
                if (img != null) {
                    spannableStringBuilder.append(ChatMessageFormatter.drawableSpan(img, 14, 14))
                }

                val stringD = "${msgBean.gift?.total_gift_wealth}) >"
                val spannableD = SpannableString(stringD)
                val colorSpanD = TextColorSpan(12.dpToPixel(), Color.parseColor("#ffffff"))
                spannableD.setSpan(colorSpanD, 0, spannableD.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableD)

                mBinding?.marqueeTag?.text = spannableStringBuilder
                // This type keeps 170 dp for the seat layout's other views.
                val maxWidth = ScreenUtils.getScreenWidth(AppContextHolder.appContext) - 170.dpToPx()
                mBinding?.marqueeTag?.maxWidth = maxWidth
            }
        }

        // After 5 seconds, the text view used by this meta_type is switched to marquee
        // ellipsizing. The plane type uses marqueeTag; every other type uses marqueeName.
        MainThread.runOnMainThread(5000) {
            val view = if (msgBean.meta_type == "barrage_plane") {
                mBinding?.marqueeTag
            } else {
                mBinding?.marqueeName
            }
            view?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        // translationX goes from +screenWidth to -screenWidth, so the content starts just past the
        // right edge. On a 1080 px screen it travels 2160 px in 12 s, an average of 180 px per
        // second.
        val animation = ObjectAnimator.ofFloat(
            mBinding?.contentLayout, "translationX",
            ScreenUtils.getScreenWidth(context).toFloat(),
            -ScreenUtils.getScreenWidth(context).toFloat()
        ).setDuration(12000)
        val animatorSet = AnimatorSet()
        animatorSet.play(animation)
        animatorSet.start()
        // The listener is added after start(), so it misses the start callback, which is empty
        // anyway. The end callback arrives later, during frame updates.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android calls onAnimationEnd after a cancel as well, so the views are hidden, the
            // effects stopped and END sent whether the slide finishes or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                mBinding?.contentLayout?.visibility = View.GONE
                visibility = View.GONE
                mBinding?.effectView1?.stopEffect()
                mBinding?.effectView2?.stopEffect()
                end.invoke(END)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        //点击事件
        mBinding?.avatarSlot1?.setOnClickListener(object : NoDoubleClickListener() {
            // NoDoubleClickListener debounces rapid taps. Each call to startEnterAnimation
            // installs a new listener tied to its own callback, replacing the previous one.
            override fun onNoDoubleClick(v: View?) {
                end.invoke(CLICK)
            }
        })
    }
}

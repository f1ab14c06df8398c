/*
 * Renders one banner entry. setData stores the item and shows new_msg with its icon placeholders
 * swapped for words. initView runs its body once, guarded by hasInitView. It lays out the view by
 * item_type, starts the image loads, calls bindMessage to put bitmap and drawable spans into the
 * message, and wires click routing. Items of type "game" or "gift" show contentGroup with
 * type-specific drawables and gold digit images for show_num; any other type shows badgeOverlay
 * with animated background and icon images. The fish icon loads only after the icon bitmap
 * arrives, so bindMessage runs once with both.
 */
package com.core.common.partylive

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.common.databinding.ContentLayoutBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.partylive.bean.PartyLiveBannerGameDesc
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftNumberImageUtils
import com.core.common.utils.SpannableUtils
import app.image.ImageLoader
import log.queue.LogManager
import resources.R
import router.Router
import text.isNullLiteral
import app.util.dpToPx

class EvbeRoGameBannerViewItem : ConstraintLayout {
    var binding: ContentLayoutBinding? = null

    /**
     * Once true, later initView calls return at once, so images and listeners are not rebuilt on
     * every flip.
     */
    private var hasInitView = false
    private var mBanner: PartyLiveBannerGameDesc? = null

    companion object {
        const val TAG = "EvbeRoGameBannerView"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        binding = ContentLayoutBinding.bind(inflate(context, R.layout.content_layout, this))
    }

    private fun bindMessage(
        mBanner: PartyLiveBannerGameDesc,
        iconBitmap: Bitmap? = null,
        fishBitmap: Bitmap? = null
    ) {
        // new_msg wins over msg. If both are null, the method returns and leaves whatever setData
        // showed.
        val msg = mBanner.new_msg ?: mBanner.msg ?: return

        try {
            val builder = SpannableStringBuilder()
            builder.append(msg)
            // Icon spans need a loaded bitmap. Both the gift and game placeholders use the same
            // iconBitmap at 22 by 22.
            if (iconBitmap != null) {
                var replaced = false
                if (msg.contains("(game icon)") || msg.contains(
                        "(gift icon)"
                    )
                ) {
                    replaced = true

                    SpannableUtils.addBitmapSpan(
                        AppContextHolder.getAppContext(), builder, msg, "(gift icon)", iconBitmap,
                        22, 22
                    )
                    SpannableUtils.addBitmapSpan(
                        AppContextHolder.getAppContext(), builder, msg, "(game icon)", iconBitmap, 22,
                        22
                    )
                }

                // An inserted 22-unit icon gets an 8 dp bottom margin on the text.
                if (replaced) {
                    val layoutParams = binding?.marqueeText?.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.bottomMargin = 8.dpToPx()
                    }
                }
            }
            // The diamond placeholder is spanned whether or not any bitmap loaded, at 14 by 14,
            // using the spacing value from SpannableUtils.
            val spaceWidth = SpannableUtils.degreesToOrientation()
            SpannableUtils.addDrawableSpan(
                AppContextHolder.getAppContext(),
                builder,
                msg,
                "(diamond icon)",
                spaceWidth,
                14,
                14
            )
            // The fish span is larger, at 50 by 40, so it sets a 26 dp bottom margin; when both
            // icons are present, this overrides the 8 dp set above.
            if (fishBitmap != null) {
                if (msg.contains("(fish icon)")) {
                    SpannableUtils.addBitmapSpan(
                        AppContextHolder.getAppContext(),
                        builder,
                        msg,
                        "(fish icon)",
                        fishBitmap,
                        50,
                        40
                    )
                    val layoutParams = binding?.marqueeText?.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.bottomMargin = 26.dpToPx()
                    }
                }
            }
            binding?.marqueeText?.text = builder
        } catch (e: Exception) {
            binding?.marqueeText?.text = msg
        }
    }

    fun initView() {
        if (hasInitView) {
            return
        }

        hasInitView = true
        LogManager.getLogger().e(TAG, "initView :: ")
        val mBanner = this.mBanner
        // With a null banner nothing is shown or wired, yet hasInitView stays true, so later calls
        // will not retry.
        if (mBanner != null) {

            val isShowBanner =
                mBanner.item_type == "game" || mBanner.item_type == "gift"
            if (isShowBanner) {
                binding?.contentGroup?.visibility = VISIBLE
                binding?.badgeOverlay?.visibility = INVISIBLE
                val layoutParams = binding?.marqueeText?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Game and gift rows reserve 66 dp at the end of the text; the other branch
                    // reserves 53 dp.
                    layoutParams.marginEnd = 66.dpToPx()
                }

                if (mBanner.item_type == "game"){
                    binding?.actionOverlay?.setImageResource(R.drawable.party_banner_game)
                    binding?.avatarOverlay?.setImageResource(R.drawable.party_banner_game_frame)
                } else{
                    binding?.actionOverlay?.setImageResource(R.drawable.party_banner_gift)
                    binding?.avatarOverlay?.setImageResource(R.drawable.party_banner_gift_frame)
                }
                // Without an icon URL the fish icon is never loaded either, and only the diamond
                // span is applied.
                if (!isNullLiteral(mBanner.icon_url)) {
                    ImageLoader.loadBitmapFromUrl(
                        context,
                        mBanner.icon_url,
                        callback = { iconBitmap ->
                            if (!isNullLiteral(mBanner.fish_icon)) {
                                ImageLoader.loadBitmapFromUrl(
                                    context,
                                    mBanner.fish_icon,
                                    callback = { fishBitmap ->
                                        bindMessage(mBanner, iconBitmap, fishBitmap)
                                    })
                            } else {
                                bindMessage(mBanner, iconBitmap)
                            }
                        })
                } else {
                    bindMessage(mBanner, null)
                }

                // one digit image per place of the show count
                val images = GiftNumberImageUtils.createGiftImages(
                    mBanner.show_num ?: 0,
                    context,
                    GiftNumberImageUtils.GiftImageType.GOLD,
                    15,
                    false,
                    1.7f
                )
                // Old digit images are removed first so the count is not drawn twice.
                binding?.headerLayout?.removeAllViews()
                images.forEach {
                    binding?.headerLayout?.addView(it)
                }
            } else {
                // Every item_type other than "game" or "gift" takes this branch.
                binding?.contentGroup?.visibility = GONE
                binding?.badgeOverlay?.visibility = VISIBLE
                val layoutParams = binding?.marqueeText?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.marginEnd = 53.dpToPx()
                }
                ImageLoader.loadUrlAnimated(
                    binding?.actionOverlay,
                    mBanner.bg_url
                )
                ImageLoader.loadUrlAnimated(
                    binding?.badgeOverlay,
                    mBanner.icon_url
                )
                // No bitmaps are passed here, so only the diamond placeholder becomes a span.
                bindMessage(mBanner, null)
            }
            ImageLoader.loadUrlAnimated(
                binding?.avatarView,
                mBanner.avatar_url
            )
            // Clicks are routed in priority order. A non-null banner jumps by its jump fields.
            // Otherwise, if live_id and room_id are both set, the reward game route opens and then
            // the live room. Otherwise the full game room opens with room_id 0.
            binding?.bodyLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (mBanner.banner != null) {
                        val banner = mBanner.banner
                        AppContextHolder.jump(
                            context,
                            banner?.jump_type,
                            banner?.jump_url,
                            banner?.half_or_full
                        )
                    } else if (mBanner.live_id != null && mBanner.room_id != null) {
                        // Both routes open one after the other, with the live room opened second.
                        Router.open(
                            "/evbeRo/rewardGame",
                            "game_id" to mBanner.game_id
                        )
                        Router.open(
                            "/evbeRo/live",
                            "live_id" to mBanner.live_id,
                            "room_id" to mBanner.room_id,
                            "source" to 4,
                            "room_mode" to mBanner.mode,
                            "page" to "anchor_list_page_banner"
                        )
                    } else {
                        Router.open(
                            "/game/fullRoom",
                            "game_id" to mBanner.game_id,
                            "room_id" to 0,
                            "from" to "anchor_list_page_banner"
                        )
                    }
                }
            })
        }
    }

    fun setBannerView() {
        initView()
        // Selection is what a TextView with marquee ellipsizing needs before it scrolls.
        binding?.marqueeText?.isSelected = true
    }

    /**
     * Only new_msg is read here, and a null new_msg sets the text to null even when msg exists.
     * For example, "(game icon) (fish icon)x2" becomes the common_game string followed by "x2".
     */
    fun setData(banner: PartyLiveBannerGameDesc?) {
        mBanner = banner
        // icon placeholders become plain text until the spans are bound
        val s = mBanner?.new_msg
            ?.replace("(fish icon)", "")
            ?.replace("(game icon)", AppContextHolder.getAppContext().getString(R.string.common_game))
            ?.replace("(gift icon)", AppContextHolder.getAppContext().getString(R.string.common_gift))
            ?.replace(
                "(diamond icon)",
                AppContextHolder.getAppContext().getString(R.string.common_diamond) + " "
            )
        binding?.marqueeText?.text = s
    }
}

/*
 * Turns a chat message bean into one line of styled text for two kinds of chat list rows: a
 * join-room row and a gift row. Each bind method appends the sender's optional badge images in a
 * fixed order, then the sender's nickname as a tappable span, then resource strings. Gift rows
 * also add the gift image, the count and the receiver's nickname. Badges and images are
 * placeholder text carrying a CenteredImageSpan, built by the three helper methods. Tapping a
 * nickname sends the row's current layout position and the tapped member to the caller's callback;
 * LinkMovementMethod on the TextView lets those taps reach the spans.
 */
package com.zaldanor.evbero.view.publicscreen.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldanor.evbero.databinding.ImageTextBinding
import com.zaldanor.evbero.databinding.TextPairBinding
import app.resource.DrawableIds
import app.resource.StringRes
import app.spans.CenteredImageSpan
import app.spans.DebouncedClickableSpan
import app.ui.TextHighlighter
import app.util.dpToPx
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.SpannableUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import app.session.UserManager
import java.util.Locale
import text.isNullLiteral

/**
 * Holds no state. Every call builds a fresh SpannableStringBuilder and writes it into the holder's
 * views, so calls for different rows do not affect one another.
 */
object ChatMessageFormatter {

    /**
     * Fills a join-room row: an optional notice prefix, then the sender's badges, then the
     * tappable nickname and the join text. The badge sequence matches the one in each
     * bindGiftMessage branch, except that only this method adds the coin seller badge. Any change
     * to the badge order has to be made in all five places.
     */
    fun bindTextMessage(
        context: Context,
        bean: NorviTraChatMsgBean?,
        holder: ChatListAdapter.JoinRoomHolder,
        callback: ((Int, Int, Member?) -> Unit)?
    ) {
        // The binding is created over holder.itemView on every call, so the holder's view must
        // have been inflated from the ImageTextBinding layout.
        val binding = ImageTextBinding.bind(holder.itemView)
        val ssb = SpannableStringBuilder()
        // When isNullLiteral() is false for the bean's text, the row takes the notice style. The
        // text goes first, followed by a comma and a space, ahead of all badges.
        if (!bean?.text.isNullLiteral()) {
            binding.textView.setBackgroundResource(DrawableIds.chatNoticeBackground)
            binding.textView.setTextColor(Color.parseColor("#FEFF67"))
            binding.imageView.visibility = View.VISIBLE
            ssb.append(bean?.text)
            ssb.append(", ")
        } else {
            // Both branches set the background, the text colour and the image visibility. A row
            // bound again with the other kind of message therefore does not keep the earlier
            // style.
            binding.textView.setBackgroundResource(DrawableIds.chatDefaultBackground)
            binding.textView.setTextColor(Color.parseColor("#ffffff"))
            binding.imageView.visibility = View.GONE
        }


        // Only a positive live_role adds a badge. A value of 2 picks the second role badge; any
        // other positive value, such as 1 or 3, picks the general one. Null, 0 or a negative value
        // adds nothing.
        bean?.sendMember?.live_role?.let {
            if (it > 0) {
                val resId = if (it == 2) {
                    DrawableIds.liveRoleTwoBadge
                } else {
                    DrawableIds.liveRoleBadge
                }
                // If getDrawable returns null, neither the badge nor its trailing space is
                // appended, so no gap is left.
                ContextCompat.getDrawable(context, resId)?.apply {
                    // Role badges are drawn 19 by 14 dp.
                    ssb.append(drawableSpan(this, 19, 14))
                    ssb.append(" ")
                }
            }
        }

        // The new-player badge needs both the sender's flag and the signed-in user: it is shown
        // only when the current user isAnchor(), so other viewers never see it.
        if (bean?.sendMember?.is_new_player == true && UserManager.getInstance().getCurrentUser().isAnchor()) {
            ContextCompat.getDrawable(context, DrawableIds.newPlayerBadge)?.apply {
                ssb.append(drawableSpan(this, 45, 14))
                ssb.append(" ")
            }
        }
        // A wealth level badge is added only for level 1 and above. levelBadgeSpan picks the
        // picture for that level and sets its size itself.
        bean?.sendMember?.wealth_level?.let {
            if (it.level > 0) {
                ssb.append(levelBadgeSpan(context, it.level))
                ssb.append(" ")
            }
        }
        // Only ranks 1, 2 and 3 get a badge, each 66 by 14 dp. Any other rank, including 0, adds
        // nothing.
        bean?.sendMember?.audience_list_rank?.let {
            when (it) {
                1 -> {
                    ContextCompat.getDrawable(context, DrawableIds.audienceRankFirstBadge)?.apply {
                        ssb.append(drawableSpan(this, 66, 14))
                        ssb.append(" ")
                    }
                }
                2 -> {
                    ContextCompat.getDrawable(context, DrawableIds.audienceRankSecondBadge)?.apply {
                        ssb.append(drawableSpan(this, 66, 14))
                        ssb.append(" ")
                    }
                }
                3 -> {
                    ContextCompat.getDrawable(context, DrawableIds.audienceRankThirdBadge)?.apply {
                        ssb.append(drawableSpan(this, 66, 14))
                        ssb.append(" ")
                    }
                }
            }
        }
        // The two VIP badges exclude each other. When isSVip() is true, isNewVip() is not checked,
        // so a member who has both gets only the SVIP badge.
        if (bean?.sendMember?.isSVip() == true) {
            ContextCompat.getDrawable(context, DrawableIds.svipBadge)?.apply {
                ssb.append(drawableSpan(this, 42, 14))
                ssb.append(" ")
            }
        } else if (bean?.sendMember?.isNewVip() == true) {
            ContextCompat.getDrawable(context, DrawableIds.newVipBadge)?.apply {
                ssb.append(drawableSpan(this, 28, 14))
                ssb.append(" ")
            }
        }

        // is_coin_seller must equal exactly 1; any other value adds no badge.
        if (bean?.sendMember?.is_coin_seller == 1) {
            ContextCompat.getDrawable(context, DrawableIds.coinSellerBadge)?.apply {
                ssb.append(drawableSpan(this, 45, 14))
                ssb.append(" ")
            }
        }

        // A missing sender or nickname gives an empty name. The zero-length span on it leaves
        // nothing to tap.
        var nickName: String = bean?.sendMember?.nickname ?: ""
        // The nickname is converted before the SpannableString is built, so the span range below
        // uses the converted length. If toHalfWidth returns null, the original name is kept.
        nickName = TextHighlighter.toHalfWidth(nickName) ?: nickName
        val spannableString = SpannableString(nickName)
        // The span covers the whole nickname. A tap calls back with 1, the holder's position at
        // tap time and the sending member.
        spannableString.setSpan(
            TextSenderSpan(
                callback,
                holder,
                bean,
                Color.parseColor("#C3FEFF")
            ),
            0,
            nickName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.append(spannableString)
        ssb.append(" ")
        // The join text is read through AppContextHolder.context, not the context parameter, so it
        // follows that context's resources.
        ssb.append(AppContextHolder.context.getString(StringRes.joinRoomText))
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, and
        // taps on the nickname would do nothing.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        binding.textView.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Fills a gift row. The UI language picks one of four word orders for the same pieces: sender
     * badges, the tappable sender name, the sent/to/end texts, the optional gift image, the count
     * and the tappable receiver name. Only the default branch shows a price. A null bitmap leaves
     * out the image but keeps the rest of the sentence.
     */
    fun bindGiftMessage(
        context: Context,
        bitmap: Bitmap?,
        bean: NorviTraChatMsgBean?,
        holder: ChatListAdapter.GiftHolder,
        callback: ((Int, Int, Member?) -> Unit)?
    ) {
        // Only the language part of the context's locale is compared, so any region variant of a
        // language takes that language's branch.
        val locale = context.resources.configuration.locale
        // As in bindTextMessage, the holder's view must come from the TextPairBinding layout.
        val binding = TextPairBinding.bind(holder.itemView)
        val ssb = SpannableStringBuilder()
        // The word order of the gift message depends on the UI language.
        when (locale.language) {
            // Order for "hi": badges, sender, sent text, image, count with to text, receiver, end
            // text. For example, with count 3: "<badges> Name <sent> <img> x3 <to> Other <end>".
            Locale("hi").language -> {
                bean?.sendMember?.live_role?.let {
                    if (it > 0) {
                        val resId = if (it == 2) {
                            DrawableIds.liveRoleTwoBadge
                        } else {
                            DrawableIds.liveRoleBadge
                        }
                        ContextCompat.getDrawable(context, resId)?.apply {
                            ssb.append(drawableSpan(this, 19, 14))
                            ssb.append(" ")
                        }
                    }
                }
                if (bean?.sendMember?.is_new_player == true && UserManager.getInstance().getCurrentUser().isAnchor()) {
                    ContextCompat.getDrawable(context, DrawableIds.newPlayerBadge)?.apply {
                        ssb.append(drawableSpan(this, 45, 14))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.wealth_level?.let {
                    if (it.level > 0) {
                        ssb.append(levelBadgeSpan(context, it.level))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.audience_list_rank?.let {
                    when (it) {
                        1 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankFirstBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        2 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankSecondBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        3 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankThirdBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                    }
                }
                if (bean?.sendMember?.isSVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.svipBadge)?.apply {
                        ssb.append(drawableSpan(this, 42, 14))
                        ssb.append(" ")
                    }
                } else if (bean?.sendMember?.isNewVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.newVipBadge)?.apply {
                        ssb.append(drawableSpan(this, 28, 14))
                        ssb.append(" ")
                    }
                }
                var nickName: String = bean?.sendMember?.nickname ?: ""
                nickName = TextHighlighter.toHalfWidth(nickName) ?: nickName
                val spannableString = SpannableString(nickName)
                spannableString.setSpan(
                    HiSenderSpan(
                        callback,
                        holder,
                        bean,
                        Color.parseColor("#C3FEFF")
                    ),
                    0,
                    nickName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.append(spannableString)
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftSentText) + " ")
                if (bitmap != null) {
                    ssb.append(bitmapSpan(bitmap, context))
                }
                // A missing gift or count shows as x1. A count of 3 gives " x3 " followed by the
                // to text.
                ssb.append(" x${bean?.gift?.count ?: 1} ${AppContextHolder.context.getString(StringRes.giftToText)}")
                ssb.append(" ")
                var name: String = bean?.acceptMember?.nickname ?: ""
                name = TextHighlighter.toHalfWidth(name) ?: name
                val spn = SpannableString(name)
                // The receiver span passes acceptMember instead of sendMember. Both spans pass the
                // same first argument 1, so the callback can tell which name was tapped only by
                // the member it receives.
                spn.setSpan(HiReceiverSpan(callback, holder, bean, Color.parseColor("#C3FEFF")), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(spn)
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftEndText))
            }
            // Order for "tr": badges, sender, sent text, receiver, to text, image, count, end
            // text. Here the receiver comes before the gift.
            Locale("tr").language -> {
                bean?.sendMember?.live_role?.let {
                    if (it > 0) {
                        val resId = if (it == 2) {
                            DrawableIds.liveRoleTwoBadge
                        } else {
                            DrawableIds.liveRoleBadge
                        }
                        ContextCompat.getDrawable(context, resId)?.apply {
                            ssb.append(drawableSpan(this, 19, 14))
                            ssb.append(" ")
                        }
                    }
                }
                if (bean?.sendMember?.is_new_player == true && UserManager.getInstance().getCurrentUser().isAnchor()) {
                    ContextCompat.getDrawable(context, DrawableIds.newPlayerBadge)?.apply {
                        ssb.append(drawableSpan(this, 45, 14))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.wealth_level?.let {
                    if (it.level > 0) {
                        ssb.append(levelBadgeSpan(context, it.level))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.audience_list_rank?.let {
                    when (it) {
                        1 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankFirstBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        2 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankSecondBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        3 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankThirdBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                    }
                }
                if (bean?.sendMember?.isSVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.svipBadge)?.apply {
                        ssb.append(drawableSpan(this, 42, 14))
                        ssb.append(" ")
                    }
                } else if (bean?.sendMember?.isNewVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.newVipBadge)?.apply {
                        ssb.append(drawableSpan(this, 28, 14))
                        ssb.append(" ")
                    }
                }
                var nickName: String = bean?.sendMember?.nickname ?: ""
                nickName = TextHighlighter.toHalfWidth(nickName) ?: nickName
                val spannableString = SpannableString(nickName)
                spannableString.setSpan(
                    TrSenderSpan(
                        callback,
                        holder,
                        bean,
                        Color.parseColor("#C3FEFF")
                    ),
                    0,
                    nickName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.append(spannableString)
                // The sent text follows the nickname with no space in between, unlike the other
                // branches. The two touch unless the string resource begins with a space.
                ssb.append(AppContextHolder.context.getString(StringRes.giftSentText))
                ssb.append(" ")
                var name: String = bean?.acceptMember?.nickname ?: ""
                name = TextHighlighter.toHalfWidth(name) ?: name
                val spn = SpannableString(name)
                spn.setSpan(TrReceiverSpan(callback, holder, bean, Color.parseColor("#C3FEFF")), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(spn)
                // The to text also follows the receiver name directly; a space then separates it
                // from the image.
                ssb.append(AppContextHolder.context.getString(StringRes.giftToText) + " ")
                if (bitmap != null) {
                    ssb.append(bitmapSpan(bitmap, context))
                }
                // Here the count comes after the image and is followed only by the end text. A
                // null count gives " x1".
                ssb.append(" x${bean?.gift?.count ?: 1}")
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftEndText))
            }
            // Order for "ar": the sent text comes first, before any badge. Then come badges,
            // sender, to text, image, count with end text, and finally the receiver name, with no
            // text after it.
            Locale("ar").language -> {
                ssb.append(AppContextHolder.context.getString(StringRes.giftSentText))
                ssb.append(" ")
                bean?.sendMember?.live_role?.let {
                    if (it > 0) {
                        val resId = if (it == 2) {
                            DrawableIds.liveRoleTwoBadge
                        } else {
                            DrawableIds.liveRoleBadge
                        }
                        ContextCompat.getDrawable(context, resId)?.apply {
                            ssb.append(drawableSpan(this, 19, 14))
                            ssb.append(" ")
                        }
                    }
                }
                if (bean?.sendMember?.is_new_player == true && UserManager.getInstance().getCurrentUser().isAnchor()) {
                    ContextCompat.getDrawable(context, DrawableIds.newPlayerBadge)?.apply {
                        ssb.append(drawableSpan(this, 45, 14))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.wealth_level?.let {
                    if (it.level > 0) {
                        ssb.append(levelBadgeSpan(context, it.level))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.audience_list_rank?.let {
                    when (it) {
                        1 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankFirstBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        2 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankSecondBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        3 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankThirdBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                    }
                }
                if (bean?.sendMember?.isSVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.svipBadge)?.apply {
                        ssb.append(drawableSpan(this, 42, 14))
                        ssb.append(" ")
                    }
                } else if (bean?.sendMember?.isNewVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.newVipBadge)?.apply {
                        ssb.append(drawableSpan(this, 28, 14))
                        ssb.append(" ")
                    }
                }
                var nickName: String = bean?.sendMember?.nickname ?: ""
                nickName = TextHighlighter.toHalfWidth(nickName) ?: nickName
                val spannableString = SpannableString(nickName)
                spannableString.setSpan(
                    ArSenderSpan(
                        callback,
                        holder,
                        bean,
                        Color.parseColor("#C3FEFF")
                    ),
                    0,
                    nickName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.append(spannableString)
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftToText) + " ")
                if (bitmap != null) {
                    ssb.append(bitmapSpan(bitmap, context))
                }
                // The end text is joined to the count here; for example, count 2 gives " x2 <end>
                // ", and the receiver follows.
                ssb.append(" x${bean?.gift?.count ?: 1} ${AppContextHolder.context.getString(StringRes.giftEndText)}")
                ssb.append(" ")
                var name: String = bean?.acceptMember?.nickname ?: ""
                name = TextHighlighter.toHalfWidth(name) ?: name
                val spn = SpannableString(name)
                spn.setSpan(ArReceiverSpan(callback, holder, bean, Color.parseColor("#C3FEFF")), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(spn)
            }
            else -> {
                bean?.sendMember?.live_role?.let {
                    if (it > 0) {
                        val resId = if (it == 2) {
                            DrawableIds.liveRoleTwoBadge
                        } else {
                            DrawableIds.liveRoleBadge
                        }
                        ContextCompat.getDrawable(context, resId)?.apply {
                            ssb.append(drawableSpan(this, 19, 14))
                            ssb.append(" ")
                        }
                    }
                }
                if (bean?.sendMember?.is_new_player == true && UserManager.getInstance().getCurrentUser().isAnchor()) {
                    ContextCompat.getDrawable(context, DrawableIds.newPlayerBadge)?.apply {
                        ssb.append(drawableSpan(this, 45, 14))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.wealth_level?.let {
                    if (it.level > 0) {
                        ssb.append(levelBadgeSpan(context, it.level))
                        ssb.append(" ")
                    }
                }
                bean?.sendMember?.audience_list_rank?.let {
                    when (it) {
                        1 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankFirstBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        2 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankSecondBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                        3 -> {
                            ContextCompat.getDrawable(context, DrawableIds.audienceRankThirdBadge)?.apply {
                                ssb.append(drawableSpan(this, 66, 14))
                                ssb.append(" ")
                            }
                        }
                    }
                }
                if (bean?.sendMember?.isSVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.svipBadge)?.apply {
                        ssb.append(drawableSpan(this, 42, 14))
                        ssb.append(" ")
                    }
                } else if (bean?.sendMember?.isNewVip() == true) {
                    ContextCompat.getDrawable(context, DrawableIds.newVipBadge)?.apply {
                        ssb.append(drawableSpan(this, 28, 14))
                        ssb.append(" ")
                    }
                }
                var nickName: String = bean?.sendMember?.nickname ?: ""
                nickName = TextHighlighter.toHalfWidth(nickName) ?: nickName
                val spannableString = SpannableString(nickName)
                spannableString.setSpan(
                    DefaultSenderSpan(
                        callback,
                        holder,
                        bean,
                        Color.parseColor("#C3FEFF")
                    ),
                    0,
                    nickName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.append(spannableString)
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftSentText) + " ")
                if (bitmap != null) {
                    ssb.append(bitmapSpan(bitmap, context))
                }
                ssb.append(" x${bean?.gift?.count ?: 1}")
                // Only this branch shows a price, and only when the gift has one. The total is
                // price times count: price 10 and count 3 give "(<coin>30)", and a missing count
                // counts as 1. Inside the let, bean is known to be non-null, so bean.gift needs no
                // safe call.
                bean?.gift?.price?.let { price ->
                    ssb.append("(")
                    // The coin icon comes from CurrencyIconUtils.coinIconRes() and is drawn at 14
                    // by 14 dp. If it cannot be loaded, the total is shown inside the brackets
                    // without it.
                    ContextCompat.getDrawable(context, com.core.common.utils.CurrencyIconUtils.coinIconRes())?.apply {
                        ssb.append(drawableSpan(this, 14, 14))
                    }
                    ssb.append("${price * (bean.gift?.count ?: 1)}")
                    ssb.append(")")
                }
                ssb.append(" ")
                ssb.append(AppContextHolder.context.getString(StringRes.giftToText))
                ssb.append(" ")
                var name: String = bean?.acceptMember?.nickname ?: ""
                name = TextHighlighter.toHalfWidth(name) ?: name
                val spn = SpannableString(name)
                spn.setSpan(
                    DefaultReceiverSpan(
                        callback,
                        holder,
                        bean,
                        Color.parseColor("#C3FEFF")
                    ),
                    0,
                    name.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.append(spn)
            }
        }

        // Set once after the when, so the name spans from every branch receive taps.
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
        binding.firstText.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Wraps a gift bitmap as a 22 dp square image span. The result is the placeholder text "<img>"
     * with the span on it, plus one plain trailing space. When the converted size is not positive,
     * an empty builder is returned. A null bitmap still yields a span, drawn from the blank new
     * bitmap.
     */
    fun bitmapSpan(bitmap: Bitmap?, context: Context): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // Height and width are the same 22 dp, so checking the width alone also covers the height.
        val imgHeight = dpToPx(22)
        val imgWidth = dpToPx(22)
        if (imgWidth > 0) {
            // Draws the gift image scaled onto a fixed-size canvas.
            val image = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            bitmap?.let {
                val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
                // The bounds cover the whole canvas, so the bitmap is scaled to 22 by 22 dp
                // whatever its own size, and a non-square bitmap is stretched.
                bitmapDrawable.bounds = Rect(0, 0, imgWidth, imgHeight)
                bitmapDrawable.draw(canvas)
            }
            val span = CenteredImageSpan(context, image)
            ssb.append("<img>")
            ssb.append(" ")
            // The span covers only the five placeholder characters. The trailing space stays
            // ordinary text and separates the image from what follows.
            ssb.setSpan(span, 0, "<img>".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    /**
     * Builds a 37 by 14 dp wealth level badge, with the drawable chosen by
     * GiftLevelResources.getPackageResId(level). If getDrawable returns null, the placeholder text
     * comes back without a span.
     */
    fun levelBadgeSpan(context: Context, level: Int): SpannableString {
        val s = SpannableString("<img>")
        // Unlike the other badges, this one uses context.getDrawable directly rather than
        // ContextCompat.
        context.getDrawable(GiftLevelResources.getPackageResId(level))?.apply {
            setBounds(
                0,
                0,
                dpToPx(37),
                dpToPx(14)
            )
            s.setSpan(CenteredImageSpan(this), 0, "<img>".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    /**
     * Puts the given drawable on the placeholder text "<res>" as a CenteredImageSpan. Width and
     * height are in dp and converted by dpToPx; the rank badges, for example, pass 66 by 14. The
     * bounds are set on the passed drawable object itself, so that same object would take this
     * size wherever else it is shown.
     */
    fun drawableSpan(drawableRes: Drawable, width: Int, height: Int): SpannableString {
        val ss = SpannableString("<res>")
        drawableRes.setBounds(0, 0, dpToPx(width), dpToPx(height))
        ss.setSpan(CenteredImageSpan(drawableRes), 0, "<res>".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * Click span for the join-room nickname. With a null callback a tap does nothing.
     */
    private class TextSenderSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.JoinRoomHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        /**
         * The bean is captured at bind time, but layoutPosition is read at tap time. A tap
         * therefore reports the member this row showed when bound, together with the row's
         * position at that moment.
         */
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.sendMember)
        }
    }

    /**
     * Sender span for the default gift layout. It reports the sending member with the same first
     * argument 1 as every other span here.
     */
    private class DefaultSenderSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.sendMember)
        }
    }

    /**
     * Receiver span for the default gift layout. It passes acceptMember, which is null if the bean
     * has no receiver.
     */
    private class DefaultReceiverSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.acceptMember)
        }
    }

    /**
     * Sender span for the "hi" layout; apart from its name it behaves exactly like
     * DefaultSenderSpan.
     */
    private class HiSenderSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.sendMember)
        }
    }

    /**
     * Receiver span for the "hi" layout, reporting acceptMember like DefaultReceiverSpan.
     */
    private class HiReceiverSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.acceptMember)
        }
    }

    /**
     * Sender span for the "tr" layout, reporting sendMember with the holder's position at tap
     * time.
     */
    private class TrSenderSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.sendMember)
        }
    }

    /**
     * Receiver span for the "tr" layout, reporting acceptMember with the holder's position at tap
     * time.
     */
    private class TrReceiverSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.acceptMember)
        }
    }

    /**
     * Sender span for the "ar" layout, reporting sendMember with the holder's position at tap
     * time.
     */
    private class ArSenderSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.sendMember)
        }
    }

    /**
     * Receiver span for the "ar" layout, reporting acceptMember with the holder's position at tap
     * time.
     */
    private class ArReceiverSpan(
        private val callback: ((Int, Int, Member?) -> Unit)?,
        private val holder: ChatListAdapter.GiftHolder,
        private val bean: NorviTraChatMsgBean?,
        color: Int
    ) : DebouncedClickableSpan(color) {
        override fun onSpanClick(widget: View?) {
            callback?.invoke(1, holder.layoutPosition, bean?.acceptMember)
        }
    }
}

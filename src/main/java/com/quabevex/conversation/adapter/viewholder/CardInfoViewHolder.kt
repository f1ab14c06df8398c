/*
 * Fills a profile card row in a conversation list from the message's memberExtendBean. It sets the
 * card margins, the verification background, the wealth-level image, the name, the avatar and an
 * online-status label. It also builds a flex-wrapped row of info chips and a strip of up to five
 * media thumbnails. bindData does all of this in one pass and builds new inner adapters on every
 * call. A thumbnail tap opens the photo browser through Router, and a tap on the card reports
 * action 13 to the caller's callback.
 */
package com.quabevex.conversation.adapter.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.BaseBean
import com.core.common.bean.member.InformationBean
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.member.Picture
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.google.android.flexbox.FlexboxLayoutManager
import com.quabevex.conversation.adapter.AnchorImageAdapter
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.InformationAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.ProfileHeaderBinding
import app.image.ImageLoader
import res.R
import router.Router
import app.util.dpToPx

/**
 * Holds one card row; every view update happens in bindData, so the holder keeps no state between
 * binds besides its lazily bound views.
 */
class CardInfoViewHolder(itemView: View, val adapter: ConversationMessageAdapter) :
    RecyclerView.ViewHolder(itemView) {
    val binding: ProfileHeaderBinding? by lazy { ProfileHeaderBinding.bind(itemView) }
    companion object{
        val TAG= CardInfoViewHolder::class.java.simpleName
    }
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun bindData(bean: MessageUIBean, callback: ((action: Int, pos: Int) -> Unit)?) {
        binding?.run {
            root?.run {
                // The cast needs the root's layoutParams to be MarginLayoutParams, or it throws;
                // margins are 8dp on both sides and 5dp below.
                val params = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart= 8.dpToPx()
                    marginEnd= 8.dpToPx()
                    bottomMargin=5.dpToPx()
                }
                layoutParams=params
            }
        }

        val anchorBean = bean.memberExtendBean
        if (anchorBean?.is_show_real_person_authentication==true){
            binding?.bgImage?.visibility=View.VISIBLE
        }else{
            binding?.bgImage?.visibility=View.GONE
        }
        // A missing member or wealth level counts as level 0, which hides the level image.
        val level = anchorBean?.wealth_level?.level ?: 0
        binding?.photoImage?.visibility = if (level > 0) View.VISIBLE else View.GONE
        binding?.photoImage?.setImageResource(GiftLevelResources.getPackageResId(level))
        binding?.nameText?.text = String.format("%s", anchorBean?.nickname)
        ImageLoader.loadImageUrl(binding?.avatarImage, anchorBean?.avatar)
        // A missing status becomes 0; the string from OnlineStatus picks label, badge and colour,
        // and any string other than the three named ones shows offline.
        val status = anchorBean?.online_status ?: 0
        binding?.let {
            it.group.visibility = View.VISIBLE
            when (OnlineStatus.getStatus(status)) {
                "online" -> {
                    it.bioText.text = AppContextHolder.getContext().getString(R.string.str_status_online)
                    it.badgeImage.setImageResource(R.drawable.ic_status_online)
                    it.bioText.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_status_online
                        )
                    )
                }
                "active" -> {
                    it.bioText.text = AppContextHolder.getContext().getString(R.string.str_status_active)
                    it.badgeImage.setImageResource(R.drawable.ic_status_active)
                    it.bioText.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_status_active
                        )
                    )
                }
                "busy" -> {
                    it.bioText.text = AppContextHolder.getContext().getString(R.string.str_status_busy)
                    it.badgeImage.setImageResource(R.drawable.ic_status_busy)
                    it.bioText.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_status_busy
                        )
                    )
                }
                else->{
                    it.bioText.text = AppContextHolder.getContext().getString(R.string.str_status_offline)
                    it.badgeImage.setImageResource(R.drawable.ic_status_offline)
                    it.bioText.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_status_offline
                        )
                    )
                }
            }
        }
        // Chip order is fixed: age with sex, then country, then constellation, then at most three
        // tags, so the list holds one to six entries.
        val informationBeans = ArrayList<InformationBean>()
        informationBeans.add(
            InformationBean(
                1,
                anchorBean?.age.toString(),
                anchorBean?.sex ?: 1
            )
        )
        // TextUtils.isEmpty is true for both null and "", so a country chip needs a non-empty
        // name, and the flag text is placed directly before it.
        if (!TextUtils.isEmpty(anchorBean?.national_name)) {
            informationBeans.add(
                InformationBean(
                    2,
                    "${anchorBean?.national_flag}${anchorBean?.national_name}"
                )
            )
        }
        // The constellation chip also carries sex (default 1) and birthday.
        if (!TextUtils.isEmpty(anchorBean?.constellation)) {
            informationBeans.add(
                InformationBean(
                    3,
                    anchorBean?.constellation ?: "",
                    anchorBean?.sex ?: 1,
                    anchorBean?.birthday
                )
            )
        }
        val tags = anchorBean?.tags
        if (!tags.isNullOrEmpty()) {
            val list = tags.take(3)
                .map {it.tag_name}
            list.forEach {
                // Tags use type 0 and carry only the tag name.
                informationBeans.add(InformationBean(0, it))
            }
        }
        binding?.gridList?.apply {
            // With the animator cleared, rebinding a recycled row replaces the chips without item
            // animations.
            itemAnimator = null
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
            setLayoutManager(layoutManager)
            adapter = InformationAdapter(informationBeans)
            // Touches on the chip grid go to the card's own onTouchEvent, so pressing the chips
            // acts like pressing the card.
            setOnTouchListener { _, event ->  this@CardInfoViewHolder.itemView.onTouchEvent(event) }
        }
        val mediaItems = ArrayList<AnchorInfo>()
        // Only the first uploaded video is added
        val video = anchorBean?.upload_video?.find { videoBean -> mediaItems.add(AnchorInfo(videoBean)) }
        // The first album picture is skipped and at most four more follow, so mediaItems holds up to
        // five items: with one video and seven pictures it holds the video plus pictures two to
        // five.
        val picList = anchorBean?.album?.pictures?.drop(1)?.take(4)
        picList?.forEach {picture ->
            mediaItems.add(AnchorInfo(picture = picture))
        }
        // These paths cover every album picture after the first, not just the four shown. With a
        // video present, a tap at adapter position 1 sends pos 0, which opens the second album
        // picture.
        val picturePaths = anchorBean?.album?.pictures?.drop(1)?.map { it.path }
        binding?.tabList?.apply {
            itemAnimator = null
            adapter = AnchorImageAdapter(
                mediaItems, { _, position, width, height ->
                    // The video occupies the first slot, so image positions shift by one
                    Router.navigate("/member/photoBrowse", 
                        "img_list" to picturePaths, "pos" to if (video == null) position else position - 1,
                        "width" to width,"height" to height,
                    )
                }
            )
        }
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Action 13 with bindingAdapterPosition is read when the tap happens, not when the
                // row is bound.
                callback?.invoke(13, bindingAdapterPosition)
            }
        })
    }

    /**
     * Each item built in bindData sets exactly one of video or picture.
     */
    data class AnchorInfo(
        val video: Video?=null,
        val picture: Picture?=null
    ) : BaseBean()
}

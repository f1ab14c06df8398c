/*
 * Builds the top overlay of a live room, with the room name and ID labels, a barrage area, a
 * top-audience row, a reward box and a scrolling banner of couple cards, from a
 * NorviTraRoomInfoBean. initView must run first, because it stores the bean, works out whether the
 * current user owns the room and only then attaches the click handlers that depend on that.
 * uploadRoomInfo later swaps the bean and re-applies the mode layout, and most other public
 * methods just forward to the child views held in the binding. Click handlers read the stored bean
 * when they fire, so they always see the latest room data.
 */
package com.zaldanor.evbero.cp.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import banner.BaseBannerAdapter
import banner.BannerHolder
import com.zaldanor.evbero.databinding.HeaderBinding2
import com.zaldanor.evbero.databinding.LayoutCpLiveTopViewBinding
import image.loadUrlAnimated
import app.norvitra.NorviTraCallback
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.util.dpToPx
import router.Router
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.IdHelper
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.NorviTraInputDialog
import java.math.BigDecimal
import appconfig.AppConfig
import app.session.UserManager
import navigation.DefaultNavigator

class CpLiveTopView : ConstraintLayout {
    /**
     * Set by initView and uploadRoomInfo. The dialog, the clipboard copy, the banner URL and the
     * tracking event all read this field at click time rather than keeping a copy.
     */
    private var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null
    /**
     * Stays null until initView computes it. initListener treats null the same as false, so the
     * name label stays non-editable.
     */
    private var isOwner: Boolean? = null
    /**
     * Inflates the layout with this view as parent at construction time, so the child views exist
     * before any constructor body or initView runs.
     */
    private var binding = LayoutCpLiveTopViewBinding.bind( View.inflate(context, LayoutIds.layoutCpLiveTopView,this))
    /**
     * Kept here, and setOnTopLiveListener also hands the same instance to the barrage and audience
     * children.
     */
    private var onTopViewLiveListener: NorviTraCallback? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Formats a count for the couple cards. For 0..999 it returns the plain digits, for example 42
     * gives "42". For 1000..9999 it divides by 1000 and rounds half-up to one decimal, so 1250
     * gives "1.3k" and 1000 gives "1.0k". Everything else, including values below zero, divides by
     * 10000, so 12345 gives "1.2w".
     */
    private fun formatNumber(number: Long): String {
        return when {
            number.toFloat() in 0f..999f -> "$number" // 0-999
            number.toFloat() in 1000f..9999f -> {
                val numberInK:Float = BigDecimal.valueOf(number * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                "${numberInK}k" // 1k-9k
            }
            else -> {
                val numberInW:Float = BigDecimal.valueOf(number * 1.0 / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                "${numberInW}w" // 1w
            }
        }
    }

    /**
     * Must run after isOwner is set. Otherwise the owner-only rename click below is never
     * attached.
     */
    private fun initListener() {
        if (isOwner == true)
            // Only the room owner gets this handler. It opens the input dialog with the room ID,
            // live ID, current name (empty if null), the constant 1 and the room mode.
            binding?.idText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    DefaultNavigator.showDialog(
                        NorviTraInputDialog.newInstance(
                            norviTraRoomInfoBean?.room_id,
                            norviTraRoomInfoBean?.live_id,
                            norviTraRoomInfoBean?.room_name ?: "",
                            1,
                            norviTraRoomInfoBean?.mode,
                        )
                    )
                }
            })
        // The live-time reward box is filled only when the room carries a wheat_duration_reward
        // value.
        norviTraRoomInfoBean?.wheat_duration_reward?.let {
            binding?.cpBoxLayout?.showLiveTimeReward(
                norviTraRoomInfoBean?.live_id,
                it
            )
        }
        binding?.cpBoxLayout?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                Router.routeWithPairs(
                    "/party_web_dialog",Pair("url",api.ApiClient.baseUrl)
                )
            }
        })
    }

    /**
     * Sends a tracking event for a couple-space click. The event carries the member's member_id,
     * while the relationship_id added in the trailing block is built from the member's id and the
     * current user's id, falling back to an empty string when IdHelper returns null.
     */
    private fun sensorCoupleSpaceClick(prePage: String, element: String, memberBean: Member?) {
        val liveId = norviTraRoomInfoBean?.live_id
        // A string template turns a missing room ID into the text "null" rather than a null value.
        val roomId = "${norviTraRoomInfoBean?.room_id}"
        val memberId = memberBean?.member_id
        EvbeRoManager.norviTraSensors(prePage,element,liveId,roomId,null,memberId,null,null,norviTraRoomInfoBean?.mode,null,null){
            val ownId = UserManager.instance.user?.id
            val memberId = memberBean?.id
            val relationshipId = IdHelper.relationshipId(ownId,memberId)
            put("relationship_id",relationshipId?:"")
        }
    }

    /**
     * Mode 2 places the message list top at 353dp, and every other mode, null included, uses
     * 438dp. After that the "mine mic" state is refreshed so it fits the new layout.
     */
    private fun setRoomMode() {
        val isSoundByRoomMode = norviTraRoomInfoBean?.mode == 2
        binding?.barrageView?.setMsgListTop(if (isSoundByRoomMode) dpToPx(353f) else dpToPx(438f))
        showMineMic()
    }

    fun addMessage(message: NorviTraChatMsgBean?) {
        binding?.barrageView?.addMessage(message)
    }

    fun addTopView(member: Member?, roomMode: String?) {
        binding?.topAudienceView?.addTopView(member, roomMode)
    }


    fun destroyBanner() {
        binding?.barrageView?.destroyBanner()
        binding?.banner?.destroy()
    }

    /**
     * A null bean returns at once and leaves the previous state untouched.
     */
    fun initView(norviTraRoomInfoBean: NorviTraRoomInfoBean?, fm: FragmentManager? = null) {
        norviTraRoomInfoBean ?: return
        this.norviTraRoomInfoBean = norviTraRoomInfoBean
        binding?.barrageView?.initView(norviTraRoomInfoBean)
        setRoomMode()
        binding?.topAudienceView?.initView(this.norviTraRoomInfoBean)
        binding?.nameText?.text = "ID:" + this.norviTraRoomInfoBean?.room_id
        // A follow_type of null, 1 or 9 is treated as followed. refreshFollow(true) then rewrites
        // it to 1 in the bean, while any other value is rewritten to 3.
        if (this.norviTraRoomInfoBean?.owner_member?.follow_type == null || this.norviTraRoomInfoBean?.owner_member?.follow_type == 1 || this.norviTraRoomInfoBean?.owner_member?.follow_type == 9)
            this.norviTraRoomInfoBean?.owner_member?.id?.let { refreshFollow(true, it) }
        else this.norviTraRoomInfoBean?.owner_member?.id?.let { refreshFollow(false, it) }
        binding?.idText?.visibility = VISIBLE
        binding?.idText?.text = this.norviTraRoomInfoBean?.room_name ?: ""
        // Compares the room owner's ID with the logged-in user's ID. This decides the rename icon
        // and whether the label is enabled here, and whether initListener attaches the rename
        // dialog.
        isOwner = this.norviTraRoomInfoBean?.owner_member?.id == UserManager.instance.user?.id
        if (isOwner == true) {
            binding?.idText?.isEnabled = true
            val drawable = ContextCompat.getDrawable(context, DrawableIds.iconRoomNameEdit)
            binding?.idText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            binding?.idText?.isEnabled = false
        }
        // Tapping the ID label copies the room ID to the clipboard. Any exception from the
        // clipboard service is printed and swallowed.
        binding?.nameText?.setOnClickListener(object : com.core.uikit.emoji.utils.NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                try {
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = this@CpLiveTopView.norviTraRoomInfoBean?.room_id.toString()
                    clipboard?.text = clip
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        initListener()
    }

    /**
     * Acts only when memberId matches the room owner. Following sets follow_type to 1 and tells
     * the barrage view, while unfollowing only sets 3 in the bean.
     */
    fun refreshFollow(isFollow: Boolean, memberId: String) {
        if (isFollow && memberId == norviTraRoomInfoBean?.owner_member?.id) {
            norviTraRoomInfoBean?.owner_member?.follow_type = 1
            binding?.barrageView?.refreshFollow(true, memberId)
        }
        if (!isFollow && memberId == norviTraRoomInfoBean?.owner_member?.id) {
            norviTraRoomInfoBean?.owner_member?.follow_type = 3

        }

    }

    fun removeTopView(member: Member?, roomMode: String?) {
        binding?.topAudienceView?.removeTopView(member, roomMode)
    }

    fun setBanner(bean: OperationPositionBean?) {
        binding?.barrageView?.setBannerNew(bean)
    }

    /**
     * A null list skips the filtering and the visibility changes, and goes straight to installing
     * an adapter with a null list.
     */
    fun setCoupleBanner(couples: List<CpAddAbleBean.AddAbleBean>?, listener: ((Member?) -> Unit)? = null) {
        //过滤后的对象
        var newCouples: ArrayList<CpAddAbleBean.AddAbleBean>? = null
        if (couples != null) {
            //筛选有效数据,不为空,且为密友或者千心
            newCouples = couples.filter { it.member_couple_together?.couple_type == "chum" || it.member_couple_together?.couple_type == "sweetie" }
                .let { ArrayList(it) }
            //筛选后是否为空
            newCouples?.run {
                // When nothing survives the filter, the frame is hidden and the method returns
                // before the adapter is replaced.
                if (this.size == 0) {
                    binding?.frameLayout?.visibility = GONE
                    return
                }
                binding?.frameLayout?.visibility = VISIBLE
                //大于1个自动滚动
                if (this.size > 1) {
                    binding?.banner?.setIntercept(false)
                    binding?.banner?.start()
                }

            }

        }
        binding?.banner?.setAdapter(CoupleBannerAdapter(newCouples, this,listener))
        binding?.banner?.setIndicator(binding?.indicator, false)
            ?.setOnBannerListener { data, position: Int ->
                val item = data as? CpAddAbleBean.AddAbleBean
                // The cache-busting __t parameter needs "?" when the base URL has no query yet and
                // "&" when it already has one. The remaining parameters always use "&".
                val appendKey = if (api.ApiClient.baseUrl.contains("?")) {
                    "&"
                } else {
                    "?"
                }
                val webUrl = api.ApiClient.baseUrl +
                        "${appendKey}__t=${System.currentTimeMillis()}" +
                        "&target_id=${item?.member_couple_together?.target_member?.id}" +
                        "&room_type=${EvbeRoManager.getRoomType(norviTraRoomInfoBean?.mode)}" +
                        "&room_live_id=${norviTraRoomInfoBean?.live_id}" +
                        "&room_owner_id=${norviTraRoomInfoBean?.room_id}"

                // The renew-couple scene route is triggered first, then the web page opens, and
                // then the tracking event is sent.
                Router.navigate("/pay/sensors_scene/renew_couple") {
                    param("title" , "honey_room_page")
                    param("titleCn" , "甜心房")
                    param("coupleType" , item?.member_couple_together?.couple_type)
                }


                Router.routeWithPairs(
                    "/webview",  Pair("no_title", true),
                    Pair("url", webUrl)
                )
                // Only "sweetie" maps to the sweetie space. Any other type, including null, is
                // reported as chum space.
                val type = item?.member_couple_together?.couple_type
                sensorCoupleSpaceClick(
                    if (type == "sweetie") "sweetie_space" else "chum_space",
                    if (type == "sweetie") "甜心空间" else "密友空间",
                    item?.member_couple_together?.target_member
                )
            }

    }

    fun setOnTopLiveListener(listener: NorviTraCallback) {
        this.onTopViewLiveListener = listener
        binding?.barrageView?.setOnTopLiveListener(listener)
        binding?.topAudienceView?.setOnTopLiveListener(listener)
    }

    /**
     * If no bean is stored yet, only the label changes.
     */
    fun setRoomName(name: String) {
        norviTraRoomInfoBean?.room_name = name
        binding?.idText?.text = name
    }

    fun showGame() {
        binding?.barrageView?.showGame()
    }

    fun showMineMic() {
        binding?.barrageView?.showMineMic()
    }

    fun startBanner() {
        binding?.barrageView?.startBanner()
        binding?.banner?.start()
    }

    fun stopBanner() {
        binding?.barrageView?.stopBanner()
        binding?.banner?.stop()
    }

    fun updateApplyMic(number: Int?) {
    }

    fun updateMessageUnreadCount(count: Int) {
        binding?.barrageView?.updateMessageUnreadCount(count)
    }

    fun updateSpeakTime(speakTime: Int) {
        binding?.cpBoxLayout?.updateSpeakTime(speakTime)
    }

    fun updateTopAvatar(user: ArrayList<Member>? = null, users: String?) {
        binding?.topAudienceView?.updateTopAvatar(user, users)
    }

    /**
     * Unlike initView, this accepts null and stores it. It does not recompute isOwner or re-attach
     * click handlers.
     */
    fun uploadRoomInfo(norviTraRoomInfoBean: NorviTraRoomInfoBean?) {
        this.norviTraRoomInfoBean = norviTraRoomInfoBean
        binding?.topAudienceView?.updateRoom(norviTraRoomInfoBean)
        binding?.barrageView?.updateRoom(norviTraRoomInfoBean)
        setRoomMode()
    }



    /**
     * Binds each couple card. It needs the outer view only to reuse formatNumber, and it passes
     * avatar taps to the optional listener.
     */
    class CoupleBannerAdapter(
        list: List<CpAddAbleBean.AddAbleBean>?,
        private val topView: CpLiveTopView,
        private val listener: ((Member?) -> Unit)?
    ) : BaseBannerAdapter<CpAddAbleBean.AddAbleBean>(list) {
        override fun onBindView(
            holder: BannerHolder,
            data: CpAddAbleBean.AddAbleBean?,
            position: Int,
            viewType: Int
        ) {

            val itemBanner = HeaderBinding2.bind(holder.view)
            // Only "sweetie" gets the sweetie background. Every other couple type falls back to
            // the chum background.
            if (data?.member_couple_together?.couple_type == "sweetie") {
                itemBanner.layout.setBackgroundResource(DrawableIds.bgCoupleSweetie)
            } else {
                itemBanner.layout.setBackgroundResource(DrawableIds.bgCoupleChum)
            }
            // The cover image always shows the logged-in user's avatar, and the other avatar shows
            // the partner.
            UserManager.instance.user?.avatar.let { itemBanner.coverImage.loadUrlAnimated(it) }
            itemBanner.avatar.loadUrlAnimated(data?.member_couple_together?.target_member?.avatar)
            // A missing intimacy value is formatted as 0, which displays as "0".
            itemBanner.titleText.text =
                topView.formatNumber(data?.member_couple_together?.target_member?.member_intimacy?.intimacy ?: 0L)
            // Tapping the cover reports the current user, and tapping the avatar reports the
            // partner member.
            itemBanner.coverImage.setOnClickListener {
                listener?.invoke(UserManager.instance.user)
            }
            itemBanner.avatar.setOnClickListener {
                listener?.invoke(data?.member_couple_together?.target_member)
            }
        }
    }
}

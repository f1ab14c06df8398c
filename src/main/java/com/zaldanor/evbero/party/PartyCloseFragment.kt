/*
 * Shows the end-of-room summary for a party room, built from a NorviTraRoomInfoBean passed in as a
 * serializable argument through newInstance. onCreate reads the bean and the starting contentId,
 * and onCreateView inflates the binding once and fills it through initView (click handlers) and
 * initData (owner info, stats, audience list). The imageTwo and stateLayout buttons call
 * EvbeRoRepository, and their callbacks, ThankSentCallback and CloseRoomCallback, write back into
 * mBinding, contentId and isThank. closePage reads isThank to decide whether the owner may leave,
 * and destroying the view posts EventRefreshPartyList.
 */
package com.zaldanor.evbero.party

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.RoomDetailBinding
import app.event.EventBusHelper
import app.image.ImageLoader
import app.image.ImageScaleType
import app.media.FragmentBackHelper
import evbero.EvbeRoRepository
import app.resource.DrawableIds
import app.resource.StringRes
import com.core.common.event.home.EventRefreshPartyList
import com.core.common.event.live.EventStopWorkingView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.view.adapter.RankListAdapter
import app.session.UserManager
import text.isNullLiteral

class PartyCloseFragment : BaseFragment(true) {

    companion object {

        /**
         * The bean may be null; it is stored under "room_info", the same key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(norviTraRoomInfoBean: NorviTraRoomInfoBean?): PartyCloseFragment {
            return PartyCloseFragment().apply {
                arguments =
                    Bundle().apply { putSerializable("room_info", norviTraRoomInfoBean) }
            }
        }
    }

    /**
     * Set true by CloseRoomCallback once the close_room request replies; closePage then lets the
     * owner leave.
     */
    var isThank = false
    /**
     * Starts as the bean's thank_content id and is replaced by ThankSentCallback; both repository
     * calls send the current value, which may be null.
     */
    var contentId: Int? = null
    /**
     * Public so the callbacks can reach the views; it is never cleared, so the binding outlives
     * view recreation.
     */
    var mBinding: RoomDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves this null, and initData then fills nothing because all of its
        // work runs inside norviTraRoomInfoBean?.let.
        norviTraRoomInfoBean = arguments?.getSerializable("room_info") as NorviTraRoomInfoBean?
        contentId = norviTraRoomInfoBean
            ?.thank_content
            ?.content_id
        setLightStatus(false)
        EventBusHelper.post(EventStopWorkingView())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guarded so initView and initData run once per fragment instance; when the view is
        // recreated, the existing binding root is returned unchanged.
        if (mBinding == null) {
            mBinding = RoomDetailBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null

    /**
     * Page name by room mode
     */
    override fun getName() = when (norviTraRoomInfoBean?.mode) {
        2 -> "close_honey_room_page"
        3 -> "close_6_voice_room_page"
        else -> "close_party_room_page"
    }

    /**
     * Uses the same mode mapping as getName: modes 2 and 3 get their own titles, and any other or
     * null mode falls back to the party room title.
     */
    override fun getCnTitle() = when (norviTraRoomInfoBean?.mode) {
        2 -> "甜心房关播页"
        3 -> "6人房关播页"
        else -> "派对房关播页"
    }

    // The owner has to thank a non-empty audience before leaving.
    private fun closePage() {
        // Example: an owner with 3 audience members and isThank false gets the thank tip and
        // stays; with 0 members, or after isThank is set, the page pops. Non-owners pop at once.
        if (norviTraRoomInfoBean?.owner_member?.id == UserManager.instance().user().id) {
            // A null audience_list counts as zero, so it never blocks the owner.
            val size = norviTraRoomInfoBean?.audience_list?.size ?: 0
            if (size == 0 || isThank) {
                FragmentBackHelper.safePopBack(this)
            } else {
                ToastUtils.showResToastDefault(StringRes.thankAudienceTip)
            }
        } else {
            FragmentBackHelper.safePopBack(this)
        }
    }

    /**
     * Created in initData only when the audience is non-empty and a context exists; otherwise it
     * stays null.
     */
    private var adapter: RankListAdapter? = null

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initData() {
        norviTraRoomInfoBean?.let {
            // The owner avatar is loaded twice: blurred with radius 100 and center-cropped into
            // imageOne, and plain into avatarImage.
            ImageLoader.loadUrlAnimated(
                mBinding?.imageOne,
                it.owner_member?.avatar,
                DrawableIds.avatarPlaceholder,
                blurRadius = 100,
                scaleType = ImageScaleType.CENTER_CROP
            )
            ImageLoader.loadUrlAnimated(
                mBinding?.avatarImage,
                it.owner_member
                    ?.avatar
            )
            mBinding
                ?.textEleven
                ?.text = it.owner_member
                ?.nickname
            // A missing flag or nation becomes an empty string, so a missing flag leaves a leading
            // space before the nation.
            mBinding
                ?.textFour
                ?.text = "${it.owner_member?.national_flag ?: ""} ${it.owner_member?.nation ?: ""}"
            // Visibility depends only on nation, not on the flag.
            mBinding
                ?.textFour
                ?.isVisible = !it.owner_member
                ?.nation
                .isNullLiteral()
            // A null age renders as the text "null" here, but textTwo is hidden in that case
            // below.
            mBinding
                ?.textTwo
                ?.text = it.owner_member
                ?.age
                .toString()
            // Sex 1 gets the SexOne background and start icon; 0, any other value and null share
            // the default pair.
            when (it.owner_member?.sex) {
                0 -> {
                    mBinding
                        ?.textTwo
                        ?.background = context?.let { c ->
                        ContextCompat.getDrawable(
                            c,
                            DrawableIds.ageBackground
                        )
                    }
                    mBinding
                        ?.textTwo
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableIds.ageIcon,
                            0,
                            0,
                            0
                        )
                }

                1 -> {
                    mBinding
                        ?.textTwo
                        ?.background = context?.let { c ->
                        ContextCompat.getDrawable(
                            c,
                            DrawableIds.ageBackgroundSexOne
                        )
                    }
                    mBinding
                        ?.textTwo
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableIds.ageIconSexOne,
                            0,
                            0,
                            0
                        )
                }

                else -> {
                    mBinding
                        ?.textTwo
                        ?.background = context?.let { c ->
                        ContextCompat.getDrawable(
                            c,
                            DrawableIds.ageBackground
                        )
                    }
                    mBinding
                        ?.textTwo
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableIds.ageIcon,
                            0,
                            0,
                            0
                        )
                }
            }
            mBinding
                ?.textTwo
                ?.isVisible = it.owner_member
                ?.age != null
            // These defaults cover values the bean leaves null: a duration of "00:00" and a total
            // audience of "0".
            mBinding?.textFive?.text = it.live_duration ?: "00:00"
            mBinding?.textSeven?.text = it.total_audience ?: "0"
            // The owner sees the holder's end reason (or the default), gift_sum with null shown as
            // 0, and the group views; everyone else sees only the default reason, and group is
            // gone.
            if (it.owner_member?.id == UserManager.instance().user().id) {
                mBinding
                    ?.textSix
                    ?.text = it.end_reason_room_holder
                    ?: AppContextHolder.get()
                        .getString(StringRes.defaultEndReason)
                mBinding
                    ?.drawableText
                    ?.text = (it.gift_sum ?: 0).toString()
                mBinding
                    ?.group
                    ?.visibility = View.VISIBLE
            } else {
                mBinding
                    ?.textSix
                    ?.text = AppContextHolder.get()
                    .getString(StringRes.defaultEndReason)
                mBinding
                    ?.group
                    ?.visibility = View.GONE
            }
            // The audience section appears only with at least one member; for example, 5 members
            // passes 5 into audienceCountFormat for textOne.
            if ((it.audience_list?.size ?: 0) > 0) {
                mBinding
                    ?.bottomLayout
                    ?.visibility = View.VISIBLE
                mBinding
                    ?.textOne
                    ?.text = AppContextHolder.get()
                    .getString(StringRes.audienceCountFormat, norviTraRoomInfoBean?.audience_list?.size)
                mBinding
                    ?.textThree
                    ?.text = it.thank_content?.content
                // Without a context, the list gets no layout manager or adapter, and adapter stays
                // null.
                context?.let { c ->
                    adapter = RankListAdapter(c)
                    mBinding
                        ?.recyclerView
                        ?.layoutManager = LinearLayoutManager(c)
                    mBinding
                        ?.recyclerView
                        ?.adapter = adapter
                    adapter
                        ?.setMembers(norviTraRoomInfoBean?.audience_list)
                    // Redraws the whole list after the members are handed over.
                    adapter
                        ?.notifyDataSetChanged()
                }
            } else {
                mBinding
                    ?.bottomLayout
                    ?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Posted each time this view is destroyed, so any listener for EventRefreshPartyList can
        // refresh after the page closes.
        EventBusHelper.post(EventRefreshPartyList())
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // imageThree and the back key both go through closePage, so neither path lets the owner
        // leave before isThank allows it.
        mBinding?.imageThree?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                closePage()
            }
        })
        mBinding?.imageTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Fetches replacement thank content for the current contentId; ThankSentCallback
                // swaps the text and the id on success.
                EvbeRoRepository
                    .getThankContent(contentId, ThankSentCallback(this@PartyCloseFragment))
            }
        })
        mBinding
            ?.stateLayout
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Sends close_room with the current contentId, the non-null audience ids (a
                    // null list stays null) and live_id; CloseRoomCallback handles the reply.
                    EvbeRoRepository.sendInteraction(
                        "close_room", contentId,
                        norviTraRoomInfoBean?.audience_list?.mapNotNull { member -> member.id },
                        norviTraRoomInfoBean?.live_id,
                        CloseRoomCallback(this@PartyCloseFragment)
                    )
                }
            })
        setOnBackListener { closePage() }
    }
}

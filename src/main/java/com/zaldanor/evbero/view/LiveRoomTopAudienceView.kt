/*
 * Shows a room's audience count and a horizontal row of audience avatars, taken from a
 * NorviTraRoomInfoBean. Call initView first: it stores the bean, creates the avatar adapter and
 * attaches the click listeners. Until then, topUserAdapter is null, so later avatar refreshes do
 * nothing. updateRoom, updateTopAvatar, addTopView and removeTopView then change the stored bean's
 * audience_list in place and re-set the adapter when needed. Taps on the count, the avatars and
 * the exit button log a tracking event and open a dialog. The member picked in that dialog, or the
 * exit, is passed on to onTopViewLiveListener.
 */
package com.zaldanor.evbero.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.TopAudienceViewBinding
import app.norvitra.NorviTraCallback
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.NorviTraMemberAudienceDialog
import com.zaldanor.evbero.dialog.NorviTraMemberRankDialog
import com.zaldanor.evbero.party.view.adapter.EvbeRoUserTopAvatarAdapter
import navigation.DefaultNavigator

class LiveRoomTopAudienceView : ConstraintLayout {
    private var binding: TopAudienceViewBinding? = TopAudienceViewBinding.bind(
        View.inflate(
            context,
            LayoutIds.liveRoomTopAudienceLayout,
            this
        )
    )
    /**
     * Gets onMemberEnter when a member is picked in a dialog, onStop for result code 2 from the
     * audience dialog, and onResult(false, 0, null) on exit; it can also be set through
     * setOnTopLiveListener.
     */
    var onTopViewLiveListener: NorviTraCallback? = null
    private var topUserAdapter: EvbeRoUserTopAvatarAdapter? = null
    /**
     * Holds the state shared by every method; its audience_list is the same list given to the
     * adapter and is edited in place.
     */
    var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     *  初始化
     */
    fun initView(bean: NorviTraRoomInfoBean?) {

        // A null bean leaves the view as it was, with no adapter or listeners, so later avatar
        // updates have no adapter to refresh.
        bean ?: return
        this.norviTraRoomInfoBean = bean

        // Only the literal string "0" or null hides the count: "12" shows as "12", while "0" sets
        // it GONE.
        if(norviTraRoomInfoBean?.total_audience != null && norviTraRoomInfoBean?.total_audience != "0"){
            binding?.countText?.text = norviTraRoomInfoBean?.total_audience
            binding?.countText?.visibility = VISIBLE
        } else {
            binding?.countText?.visibility = GONE
        }

        // Tapping an avatar opens the rank dialog; of its result codes, only 1 is passed on, as
        // onMemberEnter.
        topUserAdapter = EvbeRoUserTopAvatarAdapter(context, {
            DefaultNavigator.showDialog(
                NorviTraMemberRankDialog.newInstance(norviTraRoomInfoBean){ s, member ->
                    when (s) {
                        1 -> {
                            onTopViewLiveListener?.onMemberEnter(member)
                        }
                    }
                }
            )

            EvbeRoManager.trackLiveEvent(
                event_name = "explicit_audience_card",
                event_desc = "外显观众卡片",
                live_id = norviTraRoomInfoBean?.live_id,
                room_id = norviTraRoomInfoBean?.room_id.toString(),
                mode = norviTraRoomInfoBean?.mode
            )
        })
        binding?.avatarList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.avatarList?.adapter = topUserAdapter
        topUserAdapter?.setItems(norviTraRoomInfoBean?.audience_list)
        // Each initView call sets the listeners again, replacing the earlier ones on the same
        // views.
        initListener()

    }

    private fun initListener() {
        binding?.countText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                EvbeRoManager.trackLiveEvent(
                    event_name = "audience_list_entrance",
                    event_desc = "观众榜单入口",
                    live_id = norviTraRoomInfoBean?.live_id,
                    room_id = norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )

                // Modes 2 and 3 open the audience dialog; any other mode, null included, opens the
                // rank dialog.
                when (norviTraRoomInfoBean?.mode) {
                    2,3 -> {
                        DefaultNavigator.showDialog(
                            NorviTraMemberAudienceDialog.newInstance(norviTraRoomInfoBean){ s, member ->
                                when (s) {
                                    1 -> {
                                        // Result 1 logs the chosen member's id and member_id
                                        // before passing the member on.
                                        EvbeRoManager.trackLiveEvent(
                                            "audience_card",
                                            "观众卡片",
                                            norviTraRoomInfoBean?.live_id,
                                            norviTraRoomInfoBean?.room_id.toString(),
                                            member?.id,
                                            member?.member_id,
                                            mode = norviTraRoomInfoBean?.mode
                                        )
                                        onTopViewLiveListener?.onMemberEnter(member)
                                    }
                                    2 -> {
                                        onTopViewLiveListener?.onStop()
                                    }
                                }
                            }
                        )
                    }
                    else -> {
                        DefaultNavigator.showDialog(
                            NorviTraMemberRankDialog.newInstance(norviTraRoomInfoBean){ s, member ->
                                when (s) {
                                    1 -> {
                                        onTopViewLiveListener?.onMemberEnter(member)
                                    }
                                }
                            }
                        )
                    }
                }

            }
        })
        binding?.exitButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                EvbeRoManager.trackLiveEvent(
                    event_name = "return",
                    event_desc = "退出",
                    live_id = norviTraRoomInfoBean?.live_id,
                    room_id = norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )


                onTopViewLiveListener?.onResult(false, 0, null)
            }
        })
    }

    fun setOnTopLiveListener(onTopViewLiveListener: NorviTraCallback) {
        this.onTopViewLiveListener = onTopViewLiveListener
    }

    /**
     *  房间信息更新
     */
    fun updateRoom(norviTraRoomInfoBean: NorviTraRoomInfoBean?) {
        // Only swaps the stored bean; the count text and the adapter's items are left as they were
        // until a later update re-sets them.
        norviTraRoomInfoBean ?: return
        this@LiveRoomTopAudienceView.norviTraRoomInfoBean = norviTraRoomInfoBean
    }

    /**
     *  更新顶部观众头像
     */
    fun updateTopAvatar(audience_list: ArrayList<Member>? = null, total_audience: String?) {
        // If no bean is stored, this assignment is skipped and the adapter is given null.
        this@LiveRoomTopAudienceView.norviTraRoomInfoBean?.audience_list = audience_list
        topUserAdapter?.setItems(norviTraRoomInfoBean?.audience_list)

        if(total_audience != null && total_audience != "0"){
            binding?.countText?.text = total_audience
            binding?.countText?.visibility = VISIBLE
        } else {
            binding?.countText?.visibility = GONE
        }


    }

    /**
     *  添加顶部用户
     */
    fun addTopView(audienceMember: Member?, total_audience: String?) {
        audienceMember ?: return

        // The whole list is scanned by id, so a member already present is not added twice.
        var isNewAdd = true
        norviTraRoomInfoBean?.audience_list?.forEach {
            if (audienceMember.id == it.id) {
                isNewAdd = false
            }
        }
        // The room owner is never added, even when not yet in the list.
        if (audienceMember.id != norviTraRoomInfoBean?.owner_member?.id && isNewAdd) {
            if (this@LiveRoomTopAudienceView.norviTraRoomInfoBean?.audience_list == null) {
                this@LiveRoomTopAudienceView.norviTraRoomInfoBean?.audience_list = ArrayList()
            }
            this@LiveRoomTopAudienceView.norviTraRoomInfoBean?.audience_list?.add(audienceMember)
            val size = norviTraRoomInfoBean?.audience_list?.size ?: 0
            // The adapter is re-set only while the list holds at most three members: a fourth
            // arrival is appended to the list, but the adapter is not refreshed.
            if (size <= 3) {
                topUserAdapter?.setItems(norviTraRoomInfoBean?.audience_list)
            }
        }

        // Uses the same count rule as initView, whether or not the member was added.
        if(total_audience != null && total_audience != "0"){
            binding?.countText?.text = total_audience
            binding?.countText?.visibility = VISIBLE
        } else {
            binding?.countText?.visibility = GONE
        }


    }

    /**
     *  删除顶部用户
     */
    fun removeTopView(audienceMember: Member?, total_audience: String?) {
        audienceMember ?: return
        // index counts 1-based positions; for example, removing the member at position 2 sets
        // isUpdate, but removing the one at position 5 only edits the list.
        var index = 0
        var isUpdate = false
        val iterator = norviTraRoomInfoBean?.audience_list?.iterator()
        // The loop runs to the end, so every entry with the matching id is removed, not just the
        // first.
        while (iterator?.hasNext() == true) {
            val user = iterator.next()
            index++
            if (audienceMember.id == user.id) {
                iterator.remove()
                if (index < 4) {
                    isUpdate = true
                }
            }
        }
        if (isUpdate) topUserAdapter?.setItems(norviTraRoomInfoBean?.audience_list)

        if(total_audience != null && total_audience != "0"){
            binding?.countText?.text = total_audience
            binding?.countText?.visibility = VISIBLE
        } else {
            binding?.countText?.visibility = GONE
        }
    }


}

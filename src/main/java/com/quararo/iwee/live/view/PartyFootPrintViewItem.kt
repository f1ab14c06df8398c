/*
 * Builds one avatar entry for the footprint flipper and decides where a tap on it leads. initView
 * loads the friend's avatar and binds a click handler on the container. A tap either opens the
 * friend's member detail or enters the friend's live room, then reports a click event carrying the
 * room and relationship ids. The scene passed in selects the source code and page name sent with
 * the live room route.
 */
package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.partylive.bean.PartyFootPrint
import com.core.common.utils.IdHelper
import com.quararo.iwee.live.live.databinding.LiveBadgeBinding
import app.image.ImageLoader
import app.member.MemberCommonModule
import resources.LayoutIds
import resources.ResourceIds
import router.Router
import app.session.UserManager
import app.analytics.EventTracker

class PartyFootPrintViewItem : ConstraintLayout {
    var binding: LiveBadgeBinding? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        val root = inflate(context, LayoutIds.partyFootPrintViewItem, this)
        binding = LiveBadgeBinding.bind(root)
    }

    fun initView(data: PartyFootPrint?, scene: String?, title: String?, titleCn: String?) {

        // With null data no image is requested, but the click handler below is still bound.
        data?.let { footPrint ->
            ImageLoader.load(
                binding?.badgeImage,
                footPrint.member_info?.avatar,
                ResourceIds.defaultAvatar
            )
        }
        binding?.container?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A null data or live_room gives false here, so the tap falls through to the live
                // room route with null ids.
                val mode4Room = data?.live_room?.mode == 4
                // Only a mode 4 room whose join_directly is not 1 sends the user to the member
                // page. Every other case opens the room.
                if (mode4Room && data?.live_room?.join_directly != 1) {
                    MemberCommonModule.jumpToMemberDetail(
                        data?.member_info?.id,
                        source = "friend_footage_outside"
                    )
                } else {
                    // For example, scene "mine" sends source 16 and page mine_tab_friend_footage,
                    // and "message" sends 10 and message_tab_friend_footage. Any other value, null
                    // included, sends 9 and party_tab_friend_footage.
                    Router.open(
                        "/evbeRo/live", "live_id" to data?.live_room?.live_id,
                        "room_id" to data?.live_room?.room_id,
                        "room_mode" to data?.live_room?.mode,
                        "source" to when (scene) {
                            "mine" -> 16
                            "message" -> 10
                            else -> 9
                        },
                        "page" to when (scene) {
                            "mine" -> "mine_tab_friend_footage"
                            "message" -> "message_tab_friend_footage"
                            else -> "party_tab_friend_footage"
                        }
                    )
                }
                // This runs after either navigation branch. The room ids go through toString, so a
                // missing room sends the text "null", whereas a missing relationship id is sent as
                // an empty string.
                EventTracker.trackAppClick(
                    title,
                    titleCn, "friend_footage_avatar_outside",
                    "外显好友脚印头像",
                    targetUserId = data?.member_info?.id,
                    targetMemberId = data?.member_info?.member_id,
                    extraParams = {
                        it.put("room_live_id", data?.live_room?.live_id.toString())
                        it.put("room_owner_id", data?.live_room?.room_id.toString())
                        it.put(
                            "relationship_id",
                            IdHelper.relationId(UserManager.member.id, data?.member_info?.id) ?: ""
                        )
                    })

            }
        })
    }
}

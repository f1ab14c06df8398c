/*
 * Helpers that read a VideoRoom's live_members map, whose keys are member ids, to pick out the
 * current user's Member or the other participant's Member by comparing entries against
 * UserManager.instance.member. Some lookups match the map key against member_id, and others match
 * the value's id. Several of them write the map key into the returned Member's member_id, which
 * changes the room's own Member objects.
 */
package app.room

import android.text.TextUtils
import app.live.NumberParser
import app.session.UserManager
import app.util.CryptoUtil
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.RtcServerBean

object VideoRoomUtils {
    @JvmStatic
    fun isRoomActive(room: VideoRoom?): Boolean {
        // A null room or a null status counts as 0, so only statuses 0 and 1 are active.
        val status = room?.status ?: 0
        return 1 == status || status == 0
    }

    @JvmStatic
    fun getMemberIdPair(room: VideoRoom?): String? {
        var frontMember: Member? = null
        var remoteMember: Member? = null

        // With more than two entries, the last non-self entry in iteration order becomes
        // remoteMember. Copying each key into member_id lets the id resolution below read it.
        room?.live_members?.forEach { entry ->
            if (entry.key == UserManager.instance.member.member_id) {
                frontMember = entry.value
                entry.value?.member_id = entry.key
            } else {
                remoteMember = entry.value
                entry.value?.member_id = entry.key
            }
        }

        if (frontMember == null || remoteMember == null) return null

        // The member_id parsed as an Int is preferred. If member_id is empty, the id converted by
        // CryptoUtil is used instead.
        val frontId = when {
            !TextUtils.isEmpty(frontMember!!.member_id) -> frontMember!!.member_id?.let {
                NumberParser.parseIntOrNull(
                    it, false
                )
            }
            !TextUtils.isEmpty(frontMember!!.id) -> CryptoUtil.convertId(
                frontMember!!.id, CryptoUtil.IdType.MEMBER
            )
            else -> null
        }

        val remoteId = when {
            !TextUtils.isEmpty(remoteMember!!.member_id) -> remoteMember!!.member_id?.let {
                NumberParser.parseIntOrNull(
                    it, false
                )
            }
            !TextUtils.isEmpty(remoteMember!!.id) -> CryptoUtil.convertId(
                remoteMember!!.id, CryptoUtil.IdType.MEMBER
            )
            else -> null
        }

        // If either id cannot be resolved, the result is null. For example, self 42 and peer 7
        // give "7-42", and the peer, seeing the same two ids from its side, also gets "7-42".
        if (frontId == null || remoteId == null) return null
        // smaller id first
        return if (frontId > remoteId) "$remoteId-$frontId" else "$frontId-$remoteId"
    }

    @JvmStatic
    fun findSelfMember(room: VideoRoom?): Member? {
        val member = UserManager.instance.member
        // Without a self id, no entry can be recognised as the current user.
        if (TextUtils.isEmpty(member.id)) return null

        room?.live_members?.forEach { entry ->
            if (member.id == entry.value?.id) return entry.value
        }
        return null
    }

    @JvmStatic
    fun findRemoteMember(room: VideoRoom?, rtcStreamId: String?): Member? {
        if (room?.live_members.isNullOrEmpty()
            || TextUtils.isEmpty(rtcStreamId)
            || room == null
        ) return null

        // Returns the first entry whose key is not the current user's member_id, after copying
        // that key into its member_id.
        room.live_members?.forEach { entry ->
            if (UserManager.instance.member.member_id != entry.key) {
                entry.value?.member_id = entry.key
                return entry.value
            }
        }
        return null
    }

    @JvmStatic
    fun getSelfRtcServer(room: VideoRoom?): RtcServerBean? {
        return findSelfMember(room)?.rtc_server
    }

    @JvmStatic
    fun findPeerMember(room: VideoRoom?): Member? {
        val member = UserManager.instance.member
        if (TextUtils.isEmpty(member.id)) return null

        // A null value makes its id null, which differs from the non-empty self id, so a null
        // entry met first is returned as null.
        room?.live_members?.forEach { entry ->
            if (member.id != entry.value?.id) return entry.value
        }
        return null
    }

    @JvmStatic
    fun findMemberById(room: VideoRoom?, memberId: String?): Member? {
        if (room?.live_members.isNullOrEmpty() || TextUtils.isEmpty(memberId) || room == null) {
            return null
        }

        // Matching here is by the value's id, not the map key.
        room.live_members?.forEach { entry ->
            if (memberId == entry.value?.id) {
                entry.value?.member_id = entry.key
                return entry.value
            }
        }
        return null
    }
}

/** The other member of the call (the first live member who is not the current user). */
fun VideoRoom?.findPeerMember(): Member? = VideoRoomUtils.findPeerMember(this)

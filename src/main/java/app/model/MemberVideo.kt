/*
 * Mutable holder pairing a member id with optional member, video and progress.
 */
package app.model

import com.core.common.bean.member.Member
import com.core.common.bean.member.Video

data class MemberVideo(
    var showCall: Boolean = false,
    var memberId: String = "",
    var member: Member? = null,
    var video: Video? = null,
    var progress: Long? = null
)

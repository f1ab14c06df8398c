/*
 * Holds the member module's shared logger and flags, and routes to the member detail page with its
 * options as route parameters.
 */
package app.member

import android.text.TextUtils
import app.log.SharedLogger
import router.Router

object MemberCommonModule {

    val logger = SharedLogger.createLogger("member:member-common")
    val instance get() = this

    /**
     * JvmName avoids a JVM signature clash with the getLogger getter generated for the logger
     * property.
     */
    @JvmName("loggerFn") fun getLogger() = logger

    var enabled = false
    var cachedCode: Int? = null

    fun jumpToMemberDetail(
        memberId: String?,
        privateChat: Boolean = false,
        jumpType: String = "",
        isEdit: Boolean = false,
        source: String = ""
    ) {
        logger.debug("MemberCommonModule", "jumpToMemberDetail::memberId =$memberId")
        // A null or empty memberId is only logged, and no navigation happens.
        if (!TextUtils.isEmpty(memberId)) {
            Router.route("/member/detail").appendParam("member_id", memberId)
                .appendParam("private_chat", privateChat)
                .appendParam("jump_type", jumpType)
                .appendParam("is_edit", isEdit)
                .appendParam("source", source).navigate()
        }
    }
}

/*
 * Declares an asynchronous member lookup and a registered callback that receives result status.
 */
package app.member

import com.core.common.bean.member.Member

/**
 * 成员信息接口
 */
interface MemberFetcher {

    fun getMember(memberId: String?, targetScene: String? = null, callbackFn: (Member?) -> Unit)
    fun setResultCallback(resultCallback: (Boolean, String?, Int?) -> Unit)
}

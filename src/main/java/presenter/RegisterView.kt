package presenter

import com.core.common.bean.member.Member

/**
 * A registration step's screen: loading state and the result of submitting the new member.
 */
interface RegisterView {
    fun setLoading(show: Boolean)
    fun registerSuccess(member: Member?)
    fun registerFail(msg: String?)
}

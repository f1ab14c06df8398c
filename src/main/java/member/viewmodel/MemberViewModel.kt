package member.viewmodel

import androidx.lifecycle.j0_2
import androidx.lifecycle.v_2
import app.member3.MemberRepository2
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.bean.msg.response.InsteadMsgBean
import config.ConfigStore
import profile.MemberRepository
import user.UserManager

class MemberViewModel: j0_2() {

    val member = v_2<Member>()

    val operationPosition = v_2<OperationPositionBean>()

    val memberItem = v_2<MemberItemBean?>()

    fun loadMember(memberId: String) {
        // The fetched member, even null, is saved before being published.
        MemberRepository2().getMember(memberId) { t: Member? ->
            UserManager.getInstance().saveMember(t)
            member.l(t)
        }
    }

    fun loadMemberItems() {
        app.member3.MemberRepository.instance.getMemberItem { success: Boolean, bean: MemberItemBean? ->
            memberItem.l(bean)
        }
    }

    fun loadOperationPosition() {
        app.member3.MemberRepository.instance.getOperationPosition { success, bean ->
            operationPosition.l(bean)
        }
    }

    /**
     * The callback gets the result unchanged, possibly null.
     */
    fun loadInsteadMsg(userId: Long, cb: (InsteadMsgBean?) -> Unit) {
        MemberRepository.sendInsteadMsg(
            userId,
            ConfigStore.getInstance().getString("pre_local_user_s_a", "")
        ) { bean ->
            cb(bean)
        }
    }

    
    /**
     * Publishes the stored member without a network call.
     */
    fun refreshMember() {
        member.l(UserManager.getInstance().getMember())
    }

}

/*
 * Loads the signed-in member's profile, member items, operation position and a message result from
 * repositories. It publishes them through LiveData with postValue, so the callbacks may run on any
 * thread. loadMember stores a fetched member in UserManager, and refreshMember republishes that
 * stored copy without a request.
 */
package member.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.member.MemberInfoFetcher
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.bean.msg.response.InsteadMsgBean
import storage.ConfigStore
import profile.MemberRepository
import app.session.UserManager

class MemberViewModel: ViewModel() {

    val member = MutableLiveData<Member>()

    val operationPosition = MutableLiveData<OperationPositionBean>()

    /**
     * Nullable because loadMemberItems posts the bean whatever the success flag is, so a null bean
     * reaches observers.
     */
    val memberItem = MutableLiveData<MemberItemBean?>()

    fun loadMember(memberId: String) {
        // The fetched member is saved before being published; a null result is ignored.
        MemberInfoFetcher().getMember(memberId) { t: Member? ->
            if (t != null) {
                UserManager.getInstance().saveMember(t)
                member.postValue(t)
            }
        }
    }

    fun loadMemberItems() {
        // Uses app.member.MemberRepository, not the imported profile.MemberRepository that
        // loadInsteadMsg uses.
        app.member.MemberRepository.getMemberItem { success: Boolean, bean: MemberItemBean? ->
            memberItem.postValue(bean)
        }
    }

    fun loadOperationPosition() {
        app.member.MemberRepository.getOperationPosition { success, bean ->
            operationPosition.postValue(bean)
        }
    }

    fun loadInsteadMsg(userId: Long, cb: (InsteadMsgBean?) -> Unit) {
        // Passes a stored config string, empty if unset, and hands the bean to cb instead of a
        // LiveData.
        MemberRepository.sendInsteadMsg(
            userId,
            ConfigStore.getInstance().getString("pre_local_user_s_a", "")
        ) { bean ->
            cb(bean)
        }
    }

    
    fun refreshMember() {
        // Posts whatever UserManager holds, which loadMember keeps current.
        member.postValue(UserManager.getInstance().getMember())
    }

}

/*
 * Supplies the current member, fetching it from the server only until a stored flag records one
 * successful fetch; after that it reads the copy cached in UserManager.
 */
package member.viewmodel

import androidx.lifecycle.MutableLiveData
import app.member.MemberInfoFetcher
import base.BaseViewModel
import com.core.common.bean.member.Member
import storage.ConfigStore
import app.session.UserManager

class RequestedMemberViewModel: BaseViewModel() {

    val member = MutableLiveData<Member>()

    companion object {}

    override fun onInit() {
        super.onInit()

        // The flag stays false until the fetch below succeeds, so the first start requests the
        // member and later starts use the cache.
        loadMember(ConfigStore.getInstance().getBoolean("is_requested_member", false))
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh reads only the cache.
        loadMember()
    }

    fun loadMember(useCurrent: Boolean = true) {

        if (useCurrent) {
            member.postValue(UserManager.getInstance().getMember())

        } else {
            // This branch saves the member and sets the flag but posts nothing to member; a null
            // result leaves the flag false, so the next init fetches again.
            MemberInfoFetcher().getMember(UserManager.getMemberId()) { member: Member? ->
                member?.run {
                    UserManager.getInstance().saveMember(this)
                    ConfigStore.getInstance().put("is_requested_member", true)
                }
            }
        }

    }

}

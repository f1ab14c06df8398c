package app.evbero.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.type.GiftSource
import app.member.MemberRepository
import evbero.EvbeRoRepository as EvbeRoApi2
import app.resource.EvbeRoManager
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyUserTask
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Results of network callbacks are re-emitted on shared flows inside viewModelScope, so emission
 * stops once the model is cleared.
 */
class LiveMemberViewModel : ViewModel() {

    companion object

    // 关注用户(关注，取消关注)
    val followChannel = MutableSharedFlow<Pair<Member, Int>>()

    // (用户)运营位
    val operationChannel = MutableSharedFlow<OperationPositionBean>()

    // (用户)任务
    val partyUserTaskChannel = MutableSharedFlow<PartyUserTask>()

    // (用户)CP
    val cpAddAbleChannel = MutableSharedFlow<CpAddAbleBean>()

    // 关注用户(成员)
    fun follow(member: Member, reason: String?) {
        EvbeRoApi2.instance.follow(member.id, reason) { success, msg ->
            msg?.let { ToastUtils.showTextToastDefault(it) }
            // 通知关注结果：201 成功，202 失败
            viewModelScope.launch {
                // The flows have no replay, so a result emitted before any collector subscribes is
                // lost.
                followChannel.emit(Pair(member, if (success) 201 else 202))
            }
        }
    }

    // 给房主或房间成员送礼
    fun notifyRoomMembers(room: NorviTraRoomInfoBean?, gift: Gift?, sceneType: GiftSource, sendType: Int? = 0) {
        val ids = arrayListOf<String>()
        // A sendType of 1 targets only the owner; any other value, including null or the default
        // 0, targets the live members.
        if (sendType == 1) {
            //给房主
            room?.owner_member?.id?.let {
                ids.add(it)
            }
        } else {
            //给成员
            room?.live_members?.forEach {
                // The current user is skipped so a gift to members never includes the sender.
                if (!EvbeRoManager.isSelf(it)) {
                    it.id?.let { it1 -> ids.add(it1) }
                }
            }
        }
        // An empty ids list is still sent when the room is null or has no other members; a
        // missing room or live id sends a null scene id.
        MemberRepository.sendGift(
            ids,
            gift?.id,
            room?.live_id?.toString(),
            sceneType.value
        ) { success, msg, bean ->
            if (!success) {
                // Failures only show a toast; success produces no event on any flow.
                msg?.let { ToastUtils.showTextToastDefault(it) }
            }
        }
    }

    // 查询CP
    fun getCpAddAble(scene: String, uids: List<String>?) {
        MemberRepository.getCpAddAble(scene, uids) { isSuc, bean ->
            viewModelScope.launch {
                bean?.let { cpAddAbleChannel.emit(it) }
            }
        }
    }

    /**
     * Every result is emitted regardless of the success flag, so collectors must handle a failed
     * response's bean.
     */
    fun getOperationBanner(line: Int?, page: Int?, gemType: Int?) {
        EvbeRoApi2.instance.getOperationPosition(line, page, gemType) { success, bean ->
            viewModelScope.launch {
                bean?.let { operationChannel.emit(it) }
            }
        }
    }

    // 获取用户任务
    fun getPartyUserTask() {
        EvbeRoApi2.instance.getUserTasks { success, bean ->
            viewModelScope.launch {
                bean?.let { partyUserTaskChannel.emit(it) }
            }
        }
    }

    fun requestRoomStatus(showMemberList: Int?, followSwitch: Int?) {
        EvbeRoApi2.instance.rollDice(showMemberList, followSwitch) { success, msg ->
            if (!success) {
                msg?.let { ToastUtils.showToast(it) }
            }
        }
    }

}

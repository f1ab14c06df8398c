/*
 * Backs the random-match video tab with three actions: fetching the live rule, relaying member
 * item updates into memberLiveData, and sending an instead message for an id. Results come back
 * through callbacks, and null beans are dropped, so callers only ever receive non-null values.
 */
package com.quararo.iwee.live.ui.tabvideo

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.member.MemberRepository
import base.BaseViewModel
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.bean.msg.response.InsteadMsgBean
import com.core.common.utils.AppContextHolder
import com.quararo.iwee.live.data.LiveRule
import live.tab.LiveApi
import live.tab.LiveTabRepository
import network.executeResponseCall
import storage.ConfigStore

class RandomMatchViewModel : BaseViewModel() {
    fun requestLiveRule(cb: (LiveRule) -> Unit) {
        // When the app context reports blocked, no request is made and cb is never called.
        if (AppContextHolder.isBlocked()) return
        ApiClient.retrofit.create(LiveApi::class.java).getLiveRule().executeResponseCall {
            setSuccessCallback { _, bean ->
               bean?.let(cb)
            }
        }
    }

    fun observeMemberUpdates() {
        MemberRepository.getMemberItem { _, bean ->
            memberLiveData.postValue(bean)
        }
    }

    val memberLiveData = MutableLiveData<MemberItemBean>()

    fun requestInsteadMsg(id: Long, cb: (InsteadMsgBean) -> Unit) {
        LiveTabRepository.instance.sendInsteadMsg(id, ConfigStore.getInstance().getString("pre_local_user_s_a", ""), "videolist_tab") { bean ->
            bean?.let(cb)
        }
    }
}

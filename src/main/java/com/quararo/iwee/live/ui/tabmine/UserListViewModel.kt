/*
 * Fetches the user list, sends the paid greeting and loads operation-position data for the tab.
 * Results reach callers either through a nullable callback, for the list, or through
 * VersionedLiveData posts, for chat info and operation position. postValue is used throughout, so
 * repository callbacks may run on any thread.
 */
package com.quararo.iwee.live.ui.tabmine

import api.ApiClient
import base.BaseViewModel
import com.core.common.bean.commom.OperationPositionBean
import com.quararo.iwee.live.data.ChatInfo
import com.quararo.iwee.live.data.UserListBean
import lifecycle.eventbus.VersionedLiveData
import app.network.call.HttpResult
import app.network.call.ResultCall
import live.tab.LiveTabRepository
import live.tab.LiveUserApi

class UserListViewModel : BaseViewModel() {
    companion object

    val chatInfoLiveData = VersionedLiveData<ChatInfo>()
    val operationPositionLiveData = VersionedLiveData<OperationPositionBean>()


    //获取运营位
    fun observeOperationPosition() {
        // Only a successful, non-null result is posted; failures leave the LiveData unchanged.
        LiveTabRepository.instance.fetchPaidUsers { success: Boolean, bean: OperationPositionBean? ->
            if (success && bean != null) operationPositionLiveData.postValue(bean)
        }
    }


    //获取列表
    fun fetchUserList(callback:((success: Boolean, call: UserListBean?)->Unit)? ){
        // If getUserList returns null, no request is made and the callback is never called.
        ApiClient.instance.create(LiveUserApi::class.java)
            .getUserList()?.async(FetchUserListBlock(callback)::configure)
    }

    /**
     * Turns the loading flag on before the request and off in the callback, whatever the outcome.
     */
    fun loadChatInfo(position:Int,targetId:String,chatId:String, paidStatus:Int? =null ){
        loading().postValue(true)
        LiveTabRepository.instance.sendPaidSayHi( targetId,paidStatus) { success: Boolean, bean: ChatInfo?  ->
        loading().postValue(false)
        if (success) {
            // A new ChatInfo carries the caller's position and chatId together with the paid
            // status from the response. A null response body still posts, but with a null status.
            val chat=ChatInfo()
            chat.pos=position
            chat.chatId=chatId
            chat.paid_list_status=bean?.paid_list_status
            chatInfoLiveData.postValue(chat)
        }
        }
    }


    /**
     * Adapts the nullable (success, data) lambda to ResultCall's success and error hooks. A
     * response with success false and a thrown error both produce (false, null).
     */
    class FetchUserListBlock(private val callback:((success: Boolean, call: UserListBean?)->Unit)? ) {
        fun configure(callback: ResultCall.Callback<UserListBean>) {
            callback.onSuccess(FetchUserListSuccessCallback(this.callback)::onResponse)
            callback.onError(FetchUserListErrorCallback(this.callback)::onError)
        }
        class FetchUserListSuccessCallback(private val callback:((success: Boolean, call: UserListBean?)->Unit)?) {
            fun onResponse(success: Boolean, call: HttpResult<UserListBean>) {
                if (success) {
                    callback?.invoke(true,call.data)
                } else {
                    callback?.invoke(false,null)
                }
            }
        }

        class FetchUserListErrorCallback(private val callback:((success: Boolean, call: UserListBean?)->Unit)?) {
            fun onError(throwable: Throwable) {
                callback?.invoke(false,null)
            }
        }
    }

}

/*
 * Loads props from MemberRepository into LiveData list state and posts change results. type
 * chooses between two lists of the response, and dispatch maps each intent to a load, a reset then
 * reload, or a change. Every state update copies the current value, so onStart must seed it first.
 */
package member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.core.common.bean.ListState
import com.core.common.bean.member.request.ChangePropsRequest
import com.core.common.bean.member.response.PribeRixBean
import base.BaseViewModel
import profile.MemberRepository
import taskqueue.MainThread

/**
 * Same flow as PribeRixViewModel, but only two lists are used.
 */
class PribeRixViewModelAlt : BaseViewModel() {
    /**
     * 0 shows avatar_frame_list; any other value shows enter_bar_list.
     */
    var type = 0

    private val _listState = MutableLiveData<ListState<PribeRixBean>>()
    val listState: LiveData<ListState<PribeRixBean>> get() = _listState

    private val _changeResult = MutableLiveData<Pair<Boolean, PribeRixBean?>>()
    val changeResult: LiveData<Pair<Boolean, PribeRixBean?>> get() = _changeResult

    override fun onStart() {
        super.onStart()
        _listState.value = ListState(loading = true)
    }

    fun changeProps(fromId:Int,  propsBean: PribeRixBean?) {
        // With a null propsBean no request is built, and null is passed to changeProps.
        val request = propsBean?.run { ChangePropsRequest(gift_type, fromId,id) }
        MemberRepository.changeProps(request) {
            // Named arguments put the success flag first and the bean second, as the Pair type
            // declares.
            _changeResult.value = Pair(second = propsBean, first = it)
        }
    }

    fun loadProps() {
        MemberRepository.getProps() { result, data ->
            val list =  when (type) {
                0 -> data?.avatar_frame_list
                else -> data?.enter_bar_list
            }
            // 请求成功但是数据为空
            if (result) {
                // A null or empty list on success becomes an empty, unloaded state with the list
                // cleared.
                if (list.isNullOrEmpty()) {
                    _listState.value =
                        _listState.value?.copy(loading = false, loaded = false, isEmpty = true, list = mutableListOf())
                } else {
                    _listState.value =
                        _listState.value?.copy(loaded = true, list = list.toMutableList(), loading = false, isEmpty = false)
                }
            } else {
                // Only the flags change here; the last list is kept.
                _listState.value = _listState.value?.copy(error = true, loaded = false, loading = false, isEmpty = false)
            }
        }
    }

    fun dispatch(intent: PropsIntent) {
        when (intent) {
            is PropsIntent.LoadPropsIntent -> {
                loadProps()
            }

            is PropsIntent.ResetPropsIntent -> {
                // Resets every flag and empties the list right away; loadProps runs later through
                // MainThread.runOnMainThread(1000).
                _listState.value = _listState.value?.copy(loading = true, list = mutableListOf(), loaded = false, isEmpty = false, error = false)
                //重新获取数据
                MainThread.runOnMainThread(1000) {
                    loadProps()
                }

            }
            is PropsIntent.ChangeIntent -> {
                changeProps(intent.fromId,intent.propsBean)
            }
        }
    }


    /**
     * Sealed, so the when in dispatch covers all three intents without an else.
     */
    sealed class PropsIntent {
        object LoadPropsIntent : PropsIntent()
        data class ChangeIntent(val fromId: Int,val propsBean: PribeRixBean?) : PropsIntent()
        object ResetPropsIntent : PropsIntent()
    }
}

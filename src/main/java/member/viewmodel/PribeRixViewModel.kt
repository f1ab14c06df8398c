/*
 * Loads one category of props from MemberRepository into a list state and reports prop changes,
 * both as LiveData. dispatch routes three intents to a load, a reset followed by a delayed reload,
 * or a change. type picks which list of the response is shown.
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

class PribeRixViewModel : BaseViewModel() {
    /**
     * 0 free_card_list, 1 avatar_frame_list, 2 chat_bubble_list, 3 enter_bar_list, 4
     * enter_car_list; any other value falls back to avatar_frame_list.
     */
    var type = 0

    private val _listState = MutableLiveData<ListState<PribeRixBean>>()
    val listState: LiveData<ListState<PribeRixBean>> get() = _listState

    private val _changeResult = MutableLiveData<Pair<Boolean, PribeRixBean?>>()
    val changeResult: LiveData<Pair<Boolean, PribeRixBean?>> get() = _changeResult

    override fun onStart() {
        super.onStart()
        // Seeds the state that loadProps and the reset copy; while the value is still null, each
        // ?.copy yields null and observers receive null.
        _listState.value = ListState(loading = true)
    }

    fun changeProps(fromId:Int,  propsBean: PribeRixBean?) {
        val request = propsBean?.run { ChangePropsRequest(gift_type, fromId,id) }
        MemberRepository.changeProps(request) {
            // Pairs the repository's success flag with the bean that was requested, which may be
            // null.
            _changeResult.value = Pair(second = propsBean, first = it)
        }
    }

    fun loadProps() {
        MemberRepository.getProps() { result, data ->
            val list = when (type) {
                0 -> data?.free_card_list
                1 -> data?.avatar_frame_list
                2 -> data?.chat_bubble_list
                3 -> data?.enter_bar_list
                4 -> data?.enter_car_list
                else ->data?.avatar_frame_list
            }
            // 请求成功但是数据为空
            if (result) {
                if (list.isNullOrEmpty()) {
                    // A successful response with a null or empty list is reported as empty and not
                    // loaded, and any earlier list is cleared.
                    _listState.value =
                        _listState.value?.copy(loading = false, loaded = false, isEmpty = true, list = mutableListOf())
                } else {
                    _listState.value =
                        _listState.value?.copy(loaded = true, list = list.toMutableList(), loading = false, isEmpty = false)
                }
            } else {
                // Failure keeps the previous list, and error stays true until a reset clears it.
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
                // Clears the list and flags at once, so observers see loading before the reload
                // runs.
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


    sealed class PropsIntent {
        object LoadPropsIntent : PropsIntent()
        data class ChangeIntent(val fromId: Int,val propsBean: PribeRixBean?) : PropsIntent()
        object ResetPropsIntent : PropsIntent()
    }
}

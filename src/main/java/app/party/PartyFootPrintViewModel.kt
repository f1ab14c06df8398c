/*
 * Loads pages of friends' live rooms and keeps one growing list across calls. A refresh resets to
 * page 1 and replaces the list. Loading more requests the next page and merges it in by member id.
 * Each outcome is posted to footPrintLiveData, and errorLiveData is used only when a refresh fails
 * or comes back empty.
 */
package app.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.core.common.partylive.bean.PartyFootPrintList
import norvitra.data.NorviTraRepository

class PartyFootPrintViewModel : ViewModel() {
    val footPrintLiveData = MutableLiveData<PartyFootPrintList?>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * Incremented before the request on load-more, so the second call asks for page 2.
     */
    private var page = 1
    var footPrintList: PartyFootPrintList? = null

    fun loadFootPrints(scene: String, refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        NorviTraRepository.loadFriendLiving(scene, page) { success, result ->
            if (!success || (result?.friends?.size ?: 0) <= 0) {
                if (refresh) {
                    errorLiveData.postValue("")
                } else {
                    footPrintList?.is_over = result?.is_over
                    footPrintLiveData.postValue(footPrintList)
                }
                return@loadFriendLiving
            }
            if (refresh) {
                footPrintList = result
            } else {
                footPrintList?.is_over = result?.is_over
                result?.friends?.forEach { newItem ->
                    var added = false
                    // A friend who is already present only has live_room updated, so repeated ids
                    // are not appended twice.
                    footPrintList?.friends?.forEachIndexed { _, oldItem ->
                        if (oldItem.member_info?.id == newItem.member_info?.id) {
                            oldItem.live_room = newItem.live_room
                            added = true
                        }
                    }
                    if (!added) {
                        footPrintList?.friends?.add(newItem)
                    }
                }
            }
            footPrintLiveData.postValue(footPrintList)
        }
    }
}

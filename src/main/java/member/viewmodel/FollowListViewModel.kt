/*
 * Drives a paged list of members and publishes each result as a ListState copy through LiveData;
 * mode picks between the follow list and the fan list. The screen sends ListIntent values to
 * dispatch, which sets the page counter and calls loadPage. loadPage picks the repository call by
 * mode, and its callback either replaces the list for a first load or appends to it for a later
 * page. The callback also sets the empty, finished or error flags. onInit must run first, because
 * every update copies the current state.
 */
package member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.core.common.bean.ListState
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.FollowListBean
import profile.MemberRepository
import taskqueue.MainThread

class FollowListViewModel: BaseViewModel() {

    // 0-关注 1-粉丝
    var mode = 0

    /**
     * Holds the last intent passed to dispatch; only dispatch writes it.
     */
    var intent: ListIntent? = null
        private set

    /**
     * Every write below copies the current value, so it is non-null only after onInit seeds it; if
     * it is null, run returns null and null is posted.
     */
    private val members = MutableLiveData<ListState<Member>>()

    /**
     * Read-only view of members for observers.
     */
    val members_: LiveData<ListState<Member>>
        get() = members

    private val firstPage = 1

    /**
     * The page most recently asked for; load more increments it before the call, and a failed
     * append rolls it back.
     */
    private var page = 1



    override fun onInit() {
        super.onInit()
        // Seeds the state that every later copy starts from.
        members.setValue(ListState(loading = true))
        loadPage()
    }

    /**
     * When refresh is true the result is appended to the current list, and when false it replaces
     * the list, so Refresh and Clear use the defaults to reload page 1.
     */
    fun loadPage(page: Int = firstPage, refresh: Boolean = false) {
        if (mode == 0) {
            MemberRepository.getFollowList(page) { success: Boolean, bean: FollowListBean? ->
                if (success) {
                    val list = bean?.member_list

                    // A null bean is handled the same as an empty list.
                    if (list.isNullOrEmpty()) {
                        // An empty appended page keeps the items already shown and sets loaded
                        // false, which marks that no pages remain.
                        if (refresh) {
                            members.setValue(members.value?.run {
                                copy(
                                    list = members.value?.list?.run { toMutableList() },
                                    loaded = false,
                                    loading = false,
                                    isEmpty = false,
                                    error = false,
                                )
                            })

                        } else {
                            // An empty first page shows the empty state with a fresh list.
                            members.setValue(members.value?.run {
                                copy(
                                    list = arrayListOf(),
                                    loaded = false,
                                    loading = false,
                                    isEmpty = true
                                )
                            })
                        }

                    } else {
                        if (refresh) {
                            val lastList = members.value?.list
                            // Appends in place to the list object held by the current state, then
                            // posts a copy that points to that same list.
                            lastList?.addAll(list)
                            members.setValue(members.value?.run {
                                copy(list = lastList, loaded = true, loading = false, isEmpty = false)
                            })

                        } else {
                            members.setValue(members.value?.run {
                                // toMutableList makes a new list, so later appends add to it
                                // rather than to the bean's list.
                                copy(list = list.toMutableList(), loaded = true, loading = false, isEmpty = false)
                            })
                        }

                    }

                } else {
                    // Rolls back only if no newer load more has moved the counter; e.g. a load
                    // more for page 3 fails while page is still 3, so page becomes 2 and the next
                    // load more requests 3 again.
                    if (refresh && this@FollowListViewModel.page == page) this@FollowListViewModel.page = page - 1
                    // The current list is kept on error, since list is not among the changed
                    // fields.
                    members.setValue(members.value?.run {
                        copy(loaded = false, loading = false, isEmpty = false, error = true)
                    })
                }
            }

        } else {
            // Same handling as the follow list, except that a failure posts the error before
            // rolling back the counter.
            MemberRepository.getFanList(page) { success: Boolean, bean: FollowListBean? ->
                if (success) {
                    val list = bean?.member_list
                    if (list.isNullOrEmpty()) {
                        if (refresh) {
                            members.setValue(members.value?.run {
                                copy(
                                    list = members.value?.list?.run { toMutableList() },
                                    loaded = false,
                                    loading = false,
                                    isEmpty = false,
                                    error = false
                                )
                            })

                        } else {
                            members.setValue(members.value?.run {
                                copy(
                                    list = arrayListOf(),
                                    loaded = false,
                                    loading = false,
                                    isEmpty = true
                                )
                            })
                        }

                    } else {
                        if (refresh) {
                            val lastList = members.value?.list
                            lastList?.addAll(list)
                            members.setValue(members.value?.run {
                                copy(list = lastList, loaded = true, loading = false, isEmpty = false)
                            })

                        } else {
                            members.setValue(members.value?.run {
                                copy(list = list.toMutableList(), loaded = true, loading = false, isEmpty = false)
                            })
                        }
                    }

                } else {
                    members.setValue(members.value?.run {
                        copy(loaded = false, loading = false, isEmpty = false, error = true)
                    })
                    if (refresh && this@FollowListViewModel.page == page) this@FollowListViewModel.page = page - 1
                }
            }
        }

    }


    fun dispatch(intent: ListIntent) {
        // Recorded before the action runs, so intent already shows this action while its load is
        // in flight.
        this.intent = intent
        when (intent) {
            is ListIntent.RefreshIntent -> {
                // Reset before loading, so the next load more asks for page 2.
                page = firstPage
                loadPage()
            }

            is ListIntent.LoadMoreIntent -> {
                // The counter is advanced before the call and rolled back on failure, so a
                // failed page is asked for again on the next load more.
                loadPage(++page, true)
            }

            is ListIntent.ClearIntent -> {
                members.setValue(members.value?.run {
                    // Clears the list and shows loading at once, before the delayed reload.
                    copy(list = arrayListOf(), loaded = false, loading = true, isEmpty = false, error = false)
                })
                // reload the first page after a short delay
                MainThread.runOnMainThread(1000) {
                    // The counter reset runs inside the delayed block, together with the
                    // first-page reload.
                    page = firstPage
                    loadPage()
                }
            }


        }
    }

    /**
     * The three actions dispatch accepts; they are objects because they carry no data.
     */
    sealed class ListIntent {
        object RefreshIntent: ListIntent()
        object LoadMoreIntent : ListIntent()
        object ClearIntent : ListIntent()
    }

}

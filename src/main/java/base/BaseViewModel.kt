package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that follows its page: the page forwards its lifecycle (onCreate ... onDestroy) and
 * each step runs the matching hook a view model overrides: onInit when created, onLoad when
 * started, onRefresh when resumed, onInactive when stopped.
 */
open class BaseViewModel : ViewModel() {

    open fun onCreate() = onInit()
    open fun onStart() = onLoad()
    open fun onResume() = refresh()
    open fun onPause() {}
    open fun onStop() = onInactive()
    open fun onDestroy() {}

    open fun onInit() {}
    open fun onLoad() {}
    open fun onRefresh() {}
    open fun onInactive() {}

    /** Loads the data again. */
    open fun refresh() = onRefresh()

    /** Drops the data held. */
    open fun reset() {}

    private val loadingLiveData = MutableLiveData<Boolean>()

    /** The page's loading indicator: true while a request of this view model runs. */
    open fun loading(): MutableLiveData<Boolean> = loadingLiveData
}

package lifecycle.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.SharedLogger

/**
 * A MutableLiveData that counts setValue calls in mLastVersion, which starts at -1 and becomes 0
 * after the first set. It offers observeSticky. With sticky set to true it is plain observe, which
 * replays the current value to a new subscriber. With false, the observer is wrapped so that the
 * value replayed at subscription is dropped and only later values are delivered.
 */
open class VersionedLiveData<T> : MutableLiveData<T>() {
    /**
     *
     * LiveData的数据版本，手动管理，初始为-1，每次setValue后加1
     *
     */
    @Volatile
    private var mLastVersion = -1

    override fun setValue(value: T?) {
        super.setValue(value)
        // The counter is raised after super.setValue, so observers notified during that call still
        // read the previous version.
        mLastVersion++
    }

    fun getLastVersion(): Int {
        return mLastVersion
    }


    private fun observeVersioned(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // Worked case: with one value set before subscribing, startVersion is 0. The replay
        // arrives with version -1 and lastVersion 0, is not above start, and is dropped. The
        // wrapper's version becomes 0, so the next set passes.
        val startVersion = getLastVersion()
        super.observe(
            owner,
            object : VersionedObserver<T>() {
                override fun onChanged(o: T) {
                    SharedLogger.warn(
                        LifecycleEventBus.TAG,
                        this.hashCode()
                            .toString() + ",mLastVersion:" + getLastVersion() + ",version:" + this.version
                    )
                    // The first callback is passed on only if nothing was ever set or a value was
                    // set after subscribing; it is otherwise the replayed old value and is dropped.
                    if (getLastVersion() <= -1 || this.version != -1 || getLastVersion() > startVersion) {
                        observer.onChanged(o)
                    }
                    // The version counts callbacks, so every callback after the first is always
                    // delivered.
                    version = this.version + 1
                }
            })
    }

    //带开关控制功能
    open fun observeSticky(
        sticky: Boolean,
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        if (!sticky) {
            observeVersioned(owner, observer)
        } else {
            super.observe(owner, observer)
        }
    }
}

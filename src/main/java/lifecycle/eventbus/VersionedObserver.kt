/*
 * An Observer that carries a mutable callback counter, starting at -1, which VersionedLiveData
 * uses to tell a replayed first value from later ones.
 */
package lifecycle.eventbus

import androidx.lifecycle.Observer

abstract class VersionedObserver<T> internal constructor() : Observer<T> {
    /**
     * 争对每一个的的观察者，设置一个 数据版本，同VersionedLiveData内部mLastVersion 联合使用，保证通知Observer.onChanged的时机
     *
     */
    var version: Int = -1
}

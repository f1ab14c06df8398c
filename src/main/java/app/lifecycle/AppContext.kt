/*
 * Keeps the Application for global access. init stores it and starts activity tracking, so it must
 * run before application or ActivityTracker.currentActivity is read.
 */
package app.lifecycle

import android.app.Application
import android.os.Handler

object AppContext {
    private val TAG = javaClass.simpleName

    /**
     * The no-argument Handler binds to the current thread's Looper, so the object must first be
     * used on a thread that has one.
     */
    private var handler = Handler()
    private var itemList = ArrayList<Any>()
    private var otherItemList = ArrayList<Any>()
    private var shortDelay = 10000L
    private var longDelay = 30000L
    private var lockObject = Any()

    var application: Application? = null

    /**
     * 初始化 Application Context
     */
    fun init(context: Application) {
        application = context
        ActivityTracker.registerCallbacks(context)
    }

}

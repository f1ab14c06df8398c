// Stand-in for the SVGA fork's RequestManagerRetriever (com.opensource.svgaplayer.load): one RequestManager per context (activity, fragment's activity, view's context or application).
package com.opensource.svgaplayer.load

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.WeakHashMap

/**
 * Caches one RequestManager per Context weakly, under a lock; null views or detached fragments use
 * the application context.
 */
class RequestManagerRetriever(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val managers = WeakHashMap<Context, RequestManager>()

    @Synchronized
    fun get(context: Context): RequestManager = managers.getOrPut(context) { RequestManager(context) }

    fun get(activity: Activity): RequestManager = get(activity as Context)

    fun get(activity: FragmentActivity): RequestManager = get(activity as Context)

    fun get(view: View?): RequestManager = get(view?.context ?: appContext)

    @Suppress("DEPRECATION")
    fun get(fragment: android.app.Fragment): RequestManager = get(fragment.activity ?: appContext)

    fun get(fragment: androidx.fragment.app.Fragment): RequestManager = get(fragment.context ?: appContext)
}

/*
 * Routes system back presses from a fragment's activity to a caller-supplied lambda, and follows
 * the fragment's lifecycle to turn that handling on, off and finally detach it. bind must run
 * first: it keeps a weak reference to the fragment and registers this object as a lifecycle
 * observer, so that setOnBackListener can reach the activity's dispatcher and the lifecycle
 * methods below are called.
 */
package com.core.uikit.containers.delegate

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.core.uikit.containers.AutoTrackable
import log.Logs.LOG
import java.lang.ref.WeakReference

@SuppressLint("ResourceType")
class BaseDelegate : AutoTrackable, LifecycleObserver {

    private val tag = BaseDelegate::class.java.simpleName

    /**
     * Weak, so the delegate does not keep a destroyed fragment reachable; getHostName falls back
     * to "unknown" before bind or once the reference is cleared.
     */
    private var hostRef: WeakReference<Fragment>? = null

    fun bind(host: Fragment) {
        hostRef = WeakReference<Fragment>(host)
        LOG.info(tag, getHostName() + ".bind ::")
        host.lifecycle.addObserver(this)
    }

    private fun getHostName(): String {
        return hostRef?.get()?.javaClass?.simpleName ?: "unknown"
    }

    private var onBackListener: (() -> Unit)? = null
    /**
     * One callback instance, created enabled, serves every registration; it reads onBackListener
     * at the moment of the press, so it calls whichever lambda was set last.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            LOG.verbose(tag, getHostName() + ".onBackPressed")
            onBackListener?.invoke()
        }
    }

    fun setOnBackListener(callback: () -> Unit) {
        // The listener is stored before any registration attempt; if bind has not run or the
        // fragment has no activity, only the error below is logged and no back press reaches the
        // listener.
        this.onBackListener = callback
        var addFlag = false
        hostRef?.get()?.let { fragment ->
            LOG.info(tag, getHostName() + ".setOnBackListener ::")
            fragment.activity?.apply {
                onBackPressedDispatcher?.let { dispatcher ->
                    dispatcher.addCallback(fragment, backCallback)
                    addFlag = true
                }
            }
        }
        if (!addFlag) {
            LOG.error(tag, getHostName() + ".setOnBackListener :: embed fragment not support this action")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Drops the captured lambda and takes the callback out of the dispatcher.
        onBackListener = null
        backCallback.remove()
        LOG.info(tag, getHostName() + ".onDestroy :: remove onBackPressedCallback")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // Pause and resume toggle the callback only when a listener has been set; otherwise its
        // enabled state is left untouched.
        if (onBackListener != null) {
            backCallback.isEnabled = false
            LOG.info(tag, getHostName() + ".onPause :: disable onBackPressedCallback")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (onBackListener != null) {
            backCallback.isEnabled = true
            LOG.info(tag, getHostName() + ".onResume :: enable onBackPressedCallback")
        }
    }
}

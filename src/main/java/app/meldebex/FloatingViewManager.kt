/*
 * Manages one floating magnet view, shared through a lazily created singleton, and places it in a
 * FrameLayout container held through a weak reference. Callers give a container, either an
 * activity's content view or a layout passed directly, then call show(). createFloatingView builds
 * the view once from the current layoutParams, layoutId and iconResId and adds it to the container
 * if that is still reachable. setContainer moves an existing view between containers, and remove()
 * clears the reference at once and detaches the view later on the main thread. Most methods return
 * the manager so calls can be chained.
 */
package app.meldebex

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.core.common.utils.AppContextHolder
import com.quararo.common.meldebex.EnFloatingView
import com.quararo.common.meldebex.FloatingMagnetView
import java.lang.ref.WeakReference
import live.room.LiveRoomState
import live.room.PermissionIconRes
import liveroom.RoomLayouts

class FloatingViewManager {
    /**
     * The current floating view; null before creation or setView, and again right after remove().
     */
    private var view: FloatingMagnetView? = null

    /**
     * layoutParams, layoutId and iconResId are read only when the view is created, so changes must
     * come before show() to take effect.
     */
    var layoutParams: ViewGroup.LayoutParams = createDefaultLayoutParams()

    var layoutId: Int = RoomLayouts.floatingLayout

    var iconResId: Int = PermissionIconRes.floatIcon

    /**
     * Because the reference is weak, the container can be garbage collected, and getContainer then
     * returns null.
     */
    private var containerRef: WeakReference<FrameLayout>? = null

    fun show(): FloatingViewManager {
        createFloatingView()
        return this
    }

    /**
     * If no container is reachable, the view is created but not added anywhere.
     */
    protected fun addToContainer(targetView: View) {
        val container = getContainer() ?: return
        container.addView(targetView)
    }

    fun attachTo(activity: Activity): FloatingViewManager {
        val container = findContentLayout(activity)
        return setContainer(container)
    }

    fun setContainer(container: FrameLayout?): FloatingViewManager {
        // With no view yet, only the container is remembered, so a later createFloatingView adds
        // into it; a null container is stored too and later yields null.
        if (container == null || view == null) {
            containerRef = WeakReference(container)
            return this
        }
        // A view that is already in this container is left where it is, since adding it again
        // would throw.
        if (view!!.parent === container) {
            return this
        }
        if (view!!.parent != null) {
            (view!!.parent as ViewGroup).removeView(view)
        }
        containerRef = WeakReference(container)
        container.addView(view)
        return this
    }

    fun setView(floatingView: FloatingMagnetView?): FloatingViewManager {
        view = floatingView
        return this
    }

    /**
     * Synchronized so that concurrent calls build only one view; if a view already exists, nothing
     * happens, even when it is in no container.
     */
    @Synchronized
    fun createFloatingView() {
        if (view == null) {
            // The view is built on the application context rather than on an activity.
            val appContext: Application = AppContextHolder.get()
            val floatingView = EnFloatingView(appContext, layoutId)
            view = floatingView
            floatingView.setLayoutParams(layoutParams)
            floatingView.setIconImage(iconResId)
            addToContainer(floatingView)
        }
    }

    private fun findContentLayout(activity: Activity?): FrameLayout? {
        if (activity == null) return null
        // Any exception, such as the content view not being a FrameLayout or not being found, is
        // printed and gives null.
        return try {
            activity.getWindow().getDecorView().findViewById<View>(android.R.id.content) as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getContainer(): FrameLayout? {
        return if (containerRef != null) containerRef!!.get() else null
    }

    /**
     * Places the view at the bottom start corner; setMargins takes pixels, so the 13 and 500
     * margins scale differently across screen densities.
     */
    private fun createDefaultLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.START
        val marginLeft = 13
        val marginBottom = 500
        params.setMargins(marginLeft, params.topMargin, params.rightMargin, marginBottom)
        return params
    }

    fun getView(): FloatingMagnetView? {
        return view
    }

    fun setListener(magnetViewListener: MagnetViewListener?): FloatingViewManager {
        // The listener goes only to the current view; set before show(), it is dropped and the
        // view created later has none.
        if (getView() != null) getView()?.setMagnetViewListener(magnetViewListener)
        return this
    }

    fun remove(): FloatingViewManager {
        // Removal is posted to the main looper because view hierarchy changes must run on the UI
        // thread; the view field is cleared at once so a following show() creates a new view.
        val floatingView = view
        view = null
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (floatingView != null) {
                    try {
                        // The view is removed only when it is attached to a window and the
                        // container still exists.
                        if (ViewCompat.isAttachedToWindow(floatingView) && getContainer() != null) {
                            getContainer()?.removeView(floatingView)
                        }
                    } catch (e: Exception) {
                        // Removal failures are tracked instead of thrown; the view reference was
                        // already cleared.
                        LiveRoomState.trackEvent("float_remove_error", null, null)
                    }
                }
            }
        })
        return this
    }

    companion object {
        @Volatile
        private var sharedInstance: FloatingViewManager? = null

        /**
         * Double-checked locking on a volatile field; although the type is nullable, the getter
         * always returns a manager.
         */
        val instance: FloatingViewManager?
            get() {
                if (sharedInstance == null) {
                    synchronized(FloatingViewManager::class.java) {
                        if (sharedInstance == null) {
                            sharedInstance = FloatingViewManager()
                        }
                    }
                }
                return sharedInstance
            }
    }
}

/*
 * Shows one state page in this frame and hides or reveals the children it held before the first
 * show. Factories and their views are cached per class, so showing a state again reuses both
 * objects, and bindView runs again on each show. A state view that is GONE is never added. Instead
 * the original children become visible again.
 */
package com.core.uikit.view.statepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ui.statepage.MultiStateManager
import ui.statepage.StateViewFactory

/**
 * Frame that shows one state page (loading, empty, error ...) over its own content. Each state
 * class is built once through its StateViewFactory; a state whose view is GONE shows the original
 * content again.
 */
class MultiStateContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val states = HashMap<Class<*>, StateViewFactory>()
    private val stateViews = HashMap<Class<*>, View>()
    private var contentViews: List<View>? = null
    private var currentView: View? = null

    fun <T : StateViewFactory> show(
        clazz: Class<T>,
        enableAnimator: Boolean = true,
        offsetY: Int? = null,
        onNotifyListener: ((T) -> Unit)? = null
    ) {
        // Taken on the first show, before any state view is added, so the list holds only the
        // original content children.
        if (contentViews == null) {
            contentViews = (0 until childCount).map { getChildAt(it) }
        }
        @Suppress("UNCHECKED_CAST")
        val state = states.getOrPut(clazz) { clazz.newInstance() } as T
        val view = stateViews.getOrPut(clazz) {
            state.createView(context, LayoutInflater.from(context), this)
        }
        // The previous state view is detached unless it is shown again, and it stays cached in
        // stateViews.
        currentView?.let { if (it !== view) removeView(it) }
        val showContent = view.visibility == View.GONE
        // INVISIBLE, not GONE, so the hidden content keeps its layout space under the state view.
        contentViews?.forEach { it.visibility = if (showContent) View.VISIBLE else View.INVISIBLE }
        if (!showContent && view.parent == null) addView(view)
        currentView = view
        view.translationY = (offsetY ?: 0).toFloat()
        state.bindView(view, null)
        onNotifyListener?.invoke(state)
        if (enableAnimator) {
            // When content returns, only its first child fades from 0 to 1. Otherwise the state
            // view fades.
            val target = if (showContent) contentViews?.firstOrNull() else view
            target?.alpha = 0f
            target?.animate()?.alpha(1f)?.setDuration(MultiStateManager.getConfig().alphaDuration)?.start()
        }
    }

    /**
     * The reified overload passes T::class.java, so callers name the state only by its type
     * argument.
     */
    inline fun <reified T : StateViewFactory> show(
        enableAnimator: Boolean = true,
        offsetY: Int? = null,
        noinline onNotifyListener: ((T) -> Unit)? = null
    ) = show(T::class.java, enableAnimator, offsetY, onNotifyListener)
}

package floating

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * The call room's small window: a small frame over the activity's content (top end) that holds
 * one preview; a tap on it runs the click given to show.
 */
object SmallWindowManager {

    private var window: WeakReference<FrameLayout>? = null

    fun show(activity: Activity, onClick: () -> Unit) {
        dismiss()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        val frame = FrameLayout(activity)
        val params = FrameLayout.LayoutParams((120 * density).toInt(), (160 * density).toInt(), Gravity.TOP or Gravity.END)
        params.topMargin = (80 * density).toInt()
        params.marginEnd = (12 * density).toInt()
        frame.setOnClickListener { onClick() }
        content.addView(frame, params)
        window = WeakReference(frame)
    }

    /** Puts [view] in the small window (it must have no parent). */
    fun attach(view: View) {
        window?.get()?.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun clear() {
        window?.get()?.removeAllViews()
    }

    fun dismiss() {
        window?.get()?.let { frame ->
            frame.removeAllViews()
            (frame.parent as? ViewGroup)?.removeView(frame)
        }
        window = null
    }
}

package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import java.lang.ref.WeakReference

/**
 * Shows dialogs on the current activity (tagged with their class name) and keeps the ones it
 * showed, so a screen can close them all at once or find one by class name.
 */
object DialogManager {

    private val shown = ArrayList<WeakReference<DialogFragment>>()

    @JvmStatic
    fun show(dialog: DialogFragment?) {
        dialog ?: return
        val activity = ActivityTracker.currentActivity as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        dialog.show(manager, dialog.javaClass.name)
        shown.removeAll { it.get() == null }
        shown.add(WeakReference(dialog))
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment?) = show(dialog)

    /** The shown dialog of that class name, if it is still showing. */
    @JvmStatic
    fun findDialog(className: String): DialogFragment? {
        val activity = ActivityTracker.currentActivity as? FragmentActivity ?: return null
        return activity.supportFragmentManager.findFragmentByTag(className) as? DialogFragment
    }

    @JvmStatic
    fun dismissAll() {
        shown.mapNotNull { it.get() }.forEach { if (it.isAdded) it.dismissAllowingStateLoss() }
        shown.clear()
    }
}

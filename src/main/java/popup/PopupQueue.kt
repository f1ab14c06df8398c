package popup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import navigation.DefaultNavigator
import taskqueue.MainThread
import java.util.PriorityQueue

/**
 * Shows popups one at a time: the highest priority first (equal priorities in the order given),
 * the next one when the shown one is destroyed.
 */
object PopupQueue {

    private class Entry(val dialog: DialogFragment, val priority: Int, val order: Long)

    private val waiting = PriorityQueue<Entry>(compareByDescending<Entry> { it.priority }.thenBy { it.order })
    private var showing: DialogFragment? = null
    private var counter = 0L

    fun show(dialog: DialogFragment, priority: Int = 0) {
        MainThread.runOnMainThread {
            waiting.add(Entry(dialog, priority, counter++))
            showNext()
        }
    }

    private fun showNext() {
        if (showing != null) return
        val entry = waiting.poll() ?: return
        showing = entry.dialog
        entry.dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && showing === entry.dialog) {
                showing = null
                showNext()
            }
        })
        try {
            DefaultNavigator.showDialog(entry.dialog)
        } catch (e: Exception) {
            // No screen to show it on: drop it and go on with the next one.
            e.printStackTrace()
            showing = null
            showNext()
        }
    }
}

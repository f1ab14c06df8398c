/*
 * Keeps one ViewActionHolder per view in a tag, created on first use, and runs the holders of a
 * whole view tree or of a group's direct children.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.allViews

val tagKey: Int = SeatIconRes.holderTag

val flagTagKey: Int = SeatIconRes.flagTag

fun View.detachDescendants() {
    // allViews includes this view itself, and every visited view gains a holder tag even if it had
    // none.
    for (child in allViews) {
        child.getOrCreateHolder().runAll()
    }
}

fun ViewGroup.detachChildren() {
    children.forEach { child ->
        child.getOrCreateHolder().runAll()
    }
}

fun View.getOrCreateHolder(): ViewActionHolder {
    val existing = getTag(tagKey) as ViewActionHolder?
    if (existing != null) {
        return existing
    } else {
        val created = ViewActionHolder()
        setTag(tagKey, created)
        return created
    }
}

fun View.setFlag(value: Boolean) {
    setTag(flagTagKey, value)
}

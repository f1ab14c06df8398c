/*
 * Defines a one-method callback contract for receiving Event objects.
 */
package app.events

import event.Event

interface Listener {
    fun onEvent(event: Event)
}

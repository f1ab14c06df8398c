/*
 * Extends Listener so each implementation also reports a name string.
 */
package app.events

interface NamedListener : Listener {
    fun getName(): String
}

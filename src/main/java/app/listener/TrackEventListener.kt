/*
 * Event tracking hook whose track method does nothing by default, so implementers may leave it
 * out.
 */
package app.listener

interface TrackEventListener {
    fun track(event: String, params: Map<String, String>) {
    }
}

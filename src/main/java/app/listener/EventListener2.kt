package app.listener

interface EventListener2 {
    /**
     * Default body is empty, so implementers only override track when they want events.
     */
    fun track(event: String, params: Map<String, String>) {
    }
}

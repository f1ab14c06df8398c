/*
 * Tracking-map initializer that adds nothing and leaves the map unchanged.
 */
package com.zaldanor.home

object EmptyTrackInit : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
    }
}

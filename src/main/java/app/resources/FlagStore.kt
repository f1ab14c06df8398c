/*
 * Process-wide mutable switches for mic, camera and speaker, all initially off.
 */
package app.resources

object FlagStore {
    var micEnabled: Boolean = false
    var cameraEnabled: Boolean = false
    var speakerEnabled: Boolean = false
}

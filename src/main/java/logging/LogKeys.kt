/*
 * Short log field keys and numeric constants for the log modes.
 */
package logging

object LogKeys {
val keyVersion = "v"
val keyDevice = "d"
val keyInstall = "i"
val keyWifi = "w"
val keyEvent = "e"
val keyExperiment = "exp"
val keyApp = "app"
val modeOff = 0
val modeAll = 1
val modeModules = 2
}

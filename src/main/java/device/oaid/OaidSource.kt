/*
 * Supplies the device OAID string through a single getter.
 */
package device.oaid

interface OaidSource {
    fun getOaid(): String
}

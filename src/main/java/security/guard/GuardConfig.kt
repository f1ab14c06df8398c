/*
 * Holds mutable switches and values for signing verification, spam scan, process protection and
 * crash delay.
 */
package security.guard

data class GuardConfig(

    var enableSigningVerify: Boolean = false,
    var appSignature: String = "",

    var enableSpamScan: Boolean = false,

    var enableProcessProtect: Boolean = false,
    var autoCrashDelay: Int = 1500,

    var signKey: String? = null
)

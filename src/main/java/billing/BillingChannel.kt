/*
 * Billing channels, each carrying the string key that identifies it.
 */
package billing

enum class BillingChannel(val key: String) {
	GOOGLEBILLING("googlebilling")
}

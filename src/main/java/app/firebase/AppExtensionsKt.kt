@file:JvmName("AppExtensionsKt")

package app.firebase

import billing.Billing

/**
 * Ignores the receiver and always returns the shared Billing instance.
 */
fun FirebaseEntry.getFirebase(): Billing {
    return Billing.getInstance()
}

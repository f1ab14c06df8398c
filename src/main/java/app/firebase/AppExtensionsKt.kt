@file:JvmName("AppExtensionsKt")

package app.firebase

import com.google.firebase.FirebaseApp as Billing
import com.google.firebase.Firebase as FirebaseEntry

/**
 * Ignores the receiver and always returns the shared Billing instance.
 */
fun FirebaseEntry.getFirebase(): Billing {
    return Billing.getInstance()
}

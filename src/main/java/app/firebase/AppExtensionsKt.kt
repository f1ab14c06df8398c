@file:JvmName("AppExtensionsKt")

package app.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.Firebase

/**
 * Ignores the receiver and always returns the shared FirebaseApp instance.
 */
fun Firebase.getFirebase(): FirebaseApp {
    return FirebaseApp.getInstance()
}

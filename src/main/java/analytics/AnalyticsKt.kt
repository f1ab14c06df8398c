/*
 * Creates one shared FirebaseAnalytics from the application context on the first call, then
 * returns that same instance on every call.
 */
package analytics

import com.google.firebase.Firebase
import app.firebase.getFirebase
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock: Any = Any()

fun Firebase.getFirebaseAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            // The second check under the lock stops two racing threads from both creating an
            // instance.
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(Firebase.getFirebase().getApplicationContext())
            }
        }
    }
    return instance!!
}

/*
 * Adds a crashlytics property to Firebase that returns FirebaseCrashlytics.getInstance().
 */
package app.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics
    get()=com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()

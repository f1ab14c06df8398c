package app.crashlytics

import com.google.firebase.Firebase as FirebaseHolder

/**
 * The receiver is not used; this always returns the process-wide FirebaseCrashlytics singleton.
 */
val FirebaseHolder.crashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics
    get()=com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()

package billing

import com.google.firebase.FirebaseApp
import com.google.firebase.Firebase

/**
 * Every Firebase gets the same FirebaseApp.getInstance() result, regardless of which one calls it.
 */
fun Firebase.getFirebaseApp(): FirebaseApp = FirebaseApp.getInstance()

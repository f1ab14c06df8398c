package billing

import com.google.firebase.FirebaseApp as Billing
import com.google.firebase.Firebase as Session

/**
 * Every Session gets the same Billing.getInstance() result, regardless of which session calls it.
 */
fun Session.getBilling(): Billing = Billing.getInstance()

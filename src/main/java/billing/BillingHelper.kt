package billing

/**
 * Every Session gets the same Billing.getInstance() result, regardless of which session calls it.
 */
fun Session.getBilling(): Billing = Billing.getInstance()

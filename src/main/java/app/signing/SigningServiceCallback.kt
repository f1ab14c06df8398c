package app.signing

/**
 * Callback that SigningConfig carries to SignerImpl; nothing in the app calls back through it.
 */
interface SigningServiceCallback

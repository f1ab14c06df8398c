/*
 * Holds a nullable installation id and auth token as one value.
 */
package app.identity

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)

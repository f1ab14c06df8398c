// Stand-in for androidx.credentials.GetCredentialResponse as the Credential Manager stand-in answers: the credential of the signed-in account.
package credentials

class CredentialResponse(private val credential: Any?) {
    fun getCredential(): Any? = credential
}

// Stand-in for androidx.credentials.ClearCredentialStateRequest as the Credential Manager stand-in takes it: sign the account out.
package credentials

class ClearStateRequest

// Stand-in for androidx.credentials.GetCredentialRequest as the Credential Manager stand-in takes it: the sign-in options asked for.
package credentials

class CredentialRequest private constructor(val options: List<Any>) {

    class Builder {
        private val options = ArrayList<Any>()

        fun addOption(option: Any): Builder = apply { options.add(option) }

        fun build(): CredentialRequest = CredentialRequest(options.toList())
    }
}

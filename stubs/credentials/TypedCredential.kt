// Stand-in for androidx.credentials.CustomCredential as the Credential Manager stand-in answers: a credential of a given type with its data bundle (for Google, the ID-token credential's fields).
package credentials

import android.os.Bundle

class TypedCredential(private val type: String, private val data: Bundle) {
    fun getType(): String = type
    fun getData(): Bundle = data
}

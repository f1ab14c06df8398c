/*
 * Reports whether a string parses as a JSON object; empty input and any parse exception both yield
 * false.
 */
package credential

import org.json.JSONObject

class JsonValidator {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) return false
            return try {
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}

/*
 * Declares a suspend request that takes string parameters and reports back through a JSON success
 * callback or a string failure callback.
 */
package app.sessions

import org.json.JSONObject

interface JsonRequester {
    suspend fun fetch(
        params: Map<String, String>,
        onSuccess: suspend (JSONObject?) -> Unit,
        onFailure: suspend (String) -> Unit,
    )
}

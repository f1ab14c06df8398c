/*
 * Extends SdkBase with editing a DataStore through a receiver block, plus user login and logout.
 */
package app.analytics

import app.sdk.SdkBase
import history.DataStore

public interface AnalyticsApi : SdkBase {
    public fun updateDataStore(
        valueMaterialPreview: Boolean = true,
        init: DataStore.() -> Unit,
    )

    public fun logout()

    public fun login(loginId: String?)
}

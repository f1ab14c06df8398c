// Stand-in for Google Play services' availability check (GoogleApiAvailability), as the Google sign-in service reaches it: reports the services as present (status 0) unless a test sets another status.
package playservices

import android.content.Context

class PlayServicesAvailability private constructor() {

    fun getStatus(context: Context): Int = status

    companion object {
        private val instance = PlayServicesAvailability()

        /** 0 = available; any other value reads as missing. */
        @JvmStatic
        var status: Int = 0

        @JvmStatic
        fun getInstance(): PlayServicesAvailability = instance
    }
}

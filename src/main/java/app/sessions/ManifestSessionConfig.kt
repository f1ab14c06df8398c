/*
 * Reads optional session settings from the app's manifest meta-data once, at construction, and
 * answers every getter from that stored bundle. Each getter returns null when its key is absent,
 * so a caller can tell an unset value apart from a set false, zero or 0.0.
 */
package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implementation of [SessionSettingsProvider] that reads values from the
 * application's manifest meta-data.
 */
class ManifestSessionConfig(context: Context) : SessionSettingsProvider {

    private val metaData: Bundle

    init {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )

        // An app without meta-data gets an empty bundle, so every getter returns null instead of
        // failing.
        metaData = appInfo.metaData ?: Bundle.EMPTY
    }

    override fun sessionEnabled(): Boolean? {
        return if (metaData.containsKey(SESSION_ENABLED)) {
            metaData.getBoolean(SESSION_ENABLED)
        } else {
            null
        }
    }

    override fun sessionRestartTimeout(): Duration? {
        return if (metaData.containsKey(SESSION_RESTART_TIMEOUT)) {
            // The manifest value is a whole number of seconds, so 1800 gives a 30-minute timeout.
            val seconds = metaData.getInt(SESSION_RESTART_TIMEOUT)
            seconds.toDuration(DurationUnit.SECONDS)
        } else {
            null
        }
    }

    override fun samplingRate(): Double? {
        return if (metaData.containsKey(SAMPLING_RATE)) {
            metaData.getDouble(SAMPLING_RATE)
        } else {
            null
        }
    }

    companion object {
        private const val SESSION_ENABLED = "firebase_sessions_enabled"
        private const val SESSION_RESTART_TIMEOUT = "firebase_sessions_sessions_restart_timeout"
        private const val SAMPLING_RATE = "firebase_sessions_sampling_rate"
    }
}

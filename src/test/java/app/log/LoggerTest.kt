package app.log

import android.content.pm.ApplicationInfo
import app.log.SharedLogger
import com.obrovan.base.log.db.LogDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class LoggerTest {

    /** A module's logger prints to android.util.Log with its module prefix and hands the line to the listener. */
    @Test
    fun moduleLoggerWritesToLogAndListener() {
        val heard = mutableListOf<String>()
        LogHub.logListener = { level, tag, log -> heard += "$level/$tag/$log" }
        LogHub.defaultConfig.mode = 1

        SharedLogger.createLogger("feature:test").w("LoggerTest", "hello")

        assertEquals(listOf("warn/LoggerTest/[:feature:test] hello"), heard)
        assertEquals("[:feature:test] hello", ShadowLog.getLogsForTag("LoggerTest").single().msg)
        LogHub.logListener = null
    }

    /** With database logging on as the app's start sets it (a debug build), a remote log line lands in the log database. */
    @Test
    fun remoteLogLineLandsInLogDatabase() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        LogSettings.configure(app) { mode = 0; writeToDb = true; maxDbLineCount = 40000L }
        try {
            SharedLogger.createLogger("feature:test").infoRemote("LoggerTest", "stored", true)

            var detail: String? = null
            val end = System.currentTimeMillis() + 5000
            while (detail == null && System.currentTimeMillis() < end) {
                LogDb.getInstance()?.query("SELECT detail FROM TrackTable", null)?.use { if (it.moveToFirst()) detail = it.getString(0) }
                if (detail == null) Thread.sleep(50)
            }
            assertEquals("LoggerTest:: stored", detail)
        } finally {
            LogHub.defaultConfig.writeToDb = false
            app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        }
    }
}

package app.log

import app.log.SharedLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}

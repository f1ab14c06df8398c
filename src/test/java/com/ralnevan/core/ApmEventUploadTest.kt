package com.ralnevan.core

import android.app.Application
import android.os.Looper
import app.startup.ApmInitializer
import auth.DeviceAuthRepository
import com.ralnevan.core.reporter.upload.token.AliyunTokenManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Home
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong

/**
 * The APM SDK as the app's start sets it up (ApmInitializer): an app event that is not sent at once
 * (the guest login's "deviceAuth") is stored, and the upload task sends it to the event log store
 * with an STS token from the backend stand-in (the SLS stand-in keeps it in files/sls/).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmEventUploadTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aStoredEventIsUploadedByTheUploadTask() {
        // One token manager for the JVM: forget an earlier test's token and request time (its 3 s guard reads the clock)
        AliyunTokenManager::class.java.run {
            getDeclaredField("mToken").apply { isAccessible = true }.set(null, null)
            (getDeclaredField("mLastRequestTimestamp").apply { isAccessible = true }.get(null) as AtomicLong).set(0)
        }
        val app = RuntimeEnvironment.getApplication()
        ApmInitializer.init(app)
        var done = false
        DeviceAuthRepository().deviceAuth(1, { _, _ -> done = true }, null)
        BackendStandIn.idleUntil { done }

        // The token manager asks the server at most once every 3 s of uptime; the device has been up longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val log = File(app.filesDir, "sls/iwee-android_iwee-apm-event.log")
        // The upload task runs 3 s after init.
        BackendStandIn.idleUntil { log.exists() && log.readText().contains("deviceAuth") }
        assertTrue(log.exists() && log.readText().contains("deviceAuth"))
    }
}

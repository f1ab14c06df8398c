package com.ralnevan.core

import android.app.Application
import android.os.Looper
import app.startup.ApmInitializer
import auth.DeviceAuthRepository
import com.zaldanor.app.App
import com.quararo.login.api.guide.LoginGuideFragment
import com.ralnevan.core.recorder.activity.ActivityRecorder
import com.ralnevan.core.reporter.upload.NewAliyunUploader
import com.ralnevan.core.reporter.upload.token.AliyunTokenManager
import com.ralnevan.core.reporter.utils.PreferenceUtils
import com.ralnevan.core.tools.base.utils.TaskScheduler
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType
import com.ralnevan.core.tools.dispatcher.storage.db.APMDatabase
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong

/**
 * The APM SDK as the app's start sets it up (ApmInitializer): an app event that is not sent at once
 * (the guest login's "deviceAuth") is stored, and the upload task sends it to the event log store
 * with an STS token from the backend stand-in (the SLS stand-in keeps it in files/sls/); the app's first page reports
 * the cold start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmEventUploadTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Once the upload task has sent the stored event, its outcome is marked in the local store: the sent record is gone. */
    @Test
    fun aStoredEventIsUploadedByTheUploadTask() {
        freshProcess()
        val app = RuntimeEnvironment.getApplication()
        ApmInitializer.init(app)
        var done = false
        DeviceAuthRepository().deviceAuth(1, { _, _ -> done = true }, null)
        BackendStandIn.idleUntil { done }

        val log = File(app.filesDir, "sls/iwee-android_iwee-apm-event.log")
        val store = ApmService.storageManager!!
        fun stored() = store.getDataByType(DataType.EVENT).filter { it.properties.contains("deviceAuth") }
        // The upload task runs 3 s after init.
        BackendStandIn.idleUntil { log.exists() && log.readText().contains("deviceAuth") && stored().isEmpty() }
        assertTrue(log.exists() && log.readText().contains("deviceAuth"))
        assertEquals(emptyList<Int>(), stored().map { it.status })
    }

    /** The first page the app's start shows (MainActivity) reports the cold start at once, to the start-up log store. */
    @Test
    @Config(application = App::class)
    fun theFirstPageShownReportsTheColdStart() {
        freshProcess()
        val app = RuntimeEnvironment.getApplication()
        ApmInitializer.init(app) // as the app's start does, here with the stand-in's address
        Home.open(LoginGuideFragment::class.java)

        val log = File(app.filesDir, "sls/iwee-android_iwee-apm-startup.log")
        BackendStandIn.idleUntil { log.exists() && log.readText().contains("com.zaldanor.MainActivity") }
        assertTrue(log.exists() && log.readText().contains("com.zaldanor.MainActivity"))
    }

    /**
     * The APM SDK's objects live as long as the JVM, and every earlier test's App started it: this test gets what the
     * app's start finds in a fresh process. No upload task of an earlier start on the scheduler's one thread (one that
     * took this test's record while the token manager refused to ask, locked it for good), no database, preferences or
     * log client opened in an earlier test's files, no token or request time, no page recorded (the cold start not yet
     * reported); and a device up longer than the token manager's 3 s guard, which reads Robolectric's clock (each test
     * starts it near 0).
     */
    private fun freshProcess() {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        field(TaskScheduler::class.java, "scheduledExecutor").run {
            (get(null) as ExecutorService).shutdownNow()
            set(null, ScheduledThreadPoolExecutor(1))
        }
        field(APMDatabase::class.java, "instance").set(null, null)
        field(PreferenceUtils::class.java, "instance").set(null, null)
        (field(NewAliyunUploader::class.java, "mLogClientMap").get(ApmService.uploadService) as MutableMap<*, *>).clear()
        field(AliyunTokenManager::class.java, "mToken").set(null, null)
        (field(AliyunTokenManager::class.java, "mLastRequestTimestamp").get(null) as AtomicLong).set(0)
        field(ActivityRecorder::class.java, "isColdStarted").set(null, false)
        (field(ActivityRecorder::class.java, "mRecords").get(null) as MutableSet<*>).clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }
}

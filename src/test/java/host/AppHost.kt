package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import api.ApiClient
import com.zaldanor.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import testing.RoomService
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream

/**
 * The app's host here, in place of a phone: Robolectric creates App from the manifest and launches MainActivity, then
 * this delivers the taps and typed text named by -Dhost.args (space-separated: tap:<id name>, type:<id name>=<text>,
 * wait:<ms>), letting the app run between them. It leaves a PNG of each screen it reaches and the app's log in
 * target/host/. Started by build/start.sh; not one of the tests (surefire runs it only when named with -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppHost {

    private val out = File(System.getProperty("host.out", "target/host")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        ShadowLog.stream = PrintStream(FileOutputStream(File(out, "app.log")), true)
        RoomService.bind()
        System.getProperty("host.base")?.let { ApiClient.baseUrl = it } // the backend stand-in that build/start.sh started
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle(1500)
        screenshot(activity.window.decorView, "start")
        for (action in System.getProperty("host.args", "").split(' ').filter { it.isNotBlank() }) {
            val (verb, arg) = action.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> find(activity, arg).performClick()
                "type" -> (find(activity, arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
                "wait" -> settle(arg.toLong())
                else -> error("unknown action $action")
            }
            settle(1500)
            screenshot(activity.window.decorView, action.replace(Regex("[^A-Za-z0-9_]"), "_"))
        }
    }

    private fun find(activity: android.app.Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no id named $idName" }
        return activity.window.decorView.findViewById(id) ?: error("no view with id $idName on the screen")
    }

    /** Lets the main looper and the app's background work run for about the given time. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun screenshot(view: View, name: String) {
        val w = view.width.coerceAtLeast(1)
        val h = view.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(shot++, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("host: screen ${file.path}")
    }
}

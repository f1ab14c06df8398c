package host

import android.app.Activity
import android.app.Service
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InsetsSource
import android.view.InsetsState
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowInsets
import android.view.WindowManagerGlobal
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.WindowCallbackWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import api.ApiClient
import app.net.pay.RetrofitManager
import com.zaldanor.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import testing.RoomService
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream

/**
 * The app's host here, in place of a phone: Robolectric creates App from the manifest and launches MainActivity, then
 * this delivers the steps named by -Dhost.args (one a line: tap:<id name>[#n], text:<shown text>[#n],
 * type:<id name>[#n]=<text>, swipe:<id name>[#n]=up|down|left|right, back, wait:<ms>, deny, pick:<n>), letting the app
 * run between them, as a finger on a phone would: a tap is a touch down and up at the centre of the view (or of a link's
 * words in a text), dispatched through its window; every window the app shows (dialogs, sheets, pop-ups) is looked in,
 * topmost first; the activities and services the app starts are started, permission prompts are answered (allowed, or
 * refused after `deny`), the phone's gallery, picture picker and camera answer as a phone's do, and its soft keyboard
 * comes up for a text field (and goes down on `back`). It leaves a PNG of each screen, steps.txt (the views and
 * toasts shown at each step) and the app's log in target/host/. Started by build/start.sh; not one of the tests
 * (surefire runs it only when named with -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [AppHost.PhoneView::class])
class AppHost {

    private val out = File(System.getProperty("host.out", "target/host")).apply { mkdirs() }
    private val app get() = RuntimeEnvironment.getApplication()
    private var shot = 0
    private lateinit var steps: PrintStream

    /** An activity the host runs, with what it needs to hand its result back to the one that started it. */
    private class Shown(val controller: ActivityController<out Activity>, val intent: Intent?, val requestCode: Int, val from: Activity?) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    /** The activities the app has open, oldest first; the last one is on top. */
    private val stack = ArrayList<Shown>()
    private var deny = false
    /** The picture (1, 2, ...) the gallery's picker answers with. */
    private var pick = 1
    private var toastsSeen = 0
    /** What the phone did since the last step (activities opened, prompts answered), for steps.txt. */
    private val events = ArrayList<String>()

    @Test
    fun run() {
        out.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        ShadowLog.stream = PrintStream(FileOutputStream(File(out, "app.log")), true)
        steps = PrintStream(FileOutputStream(File(out, "steps.txt")), true)
        // windows take the size they ask for, placed by their gravity, as on a phone (not the whole screen each)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        RoomService.bind()
        System.getProperty("host.base")?.let { ApiClient.baseUrl = it } // the backend stand-in that build/start.sh started
        // the pay/IM-config client the app's start made (App.onCreate ran before the stand-in was named) points there too
        RetrofitManager.init { baseUrl = ApiClient.baseUrl; okHttpClient = ApiClient.retrofit.callFactory() as okhttp3.OkHttpClient }
        // the phone's Android ID, which the app signs up with (Robolectric's phone has none): the stand-in's --anchor etc. name it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // nor a system Credential Manager service (as before Android 14): Credential Manager asks the provider the manifest
        // names, the Google sign-in stand-in
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1)) // a phone has been up a while (its clock since boot)
        // the phone's gallery: a few pictures taken before, in MediaStore
        val dcim = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        for ((i, colour) in listOf(0xFF2E86AB, 0xFFF18F01, 0xFF6A4C93).withIndex()) {
            Gallery.pictures += File(dcim, "IMG_%04d.png".format(i + 1)).also { f -> FileOutputStream(f).use { picture(colour.toInt()).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        stack += Shown(Robolectric.buildActivity(MainActivity::class.java).setup(), null, -1, null)
        settle(1500)
        step("start")
        for (action in System.getProperty("host.args", "").split('\n').map { it.trim() }.filter { it.isNotEmpty() }) {
            check(stack.isNotEmpty()) { "the app has closed before $action" }
            val (verb, arg) = action.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(find(arg) { listOfNotNull(idName(it)) })
                "text" -> tap(find(arg) { listOfNotNull(shownText(it)) + links(it).keys }, arg.replace(Regex("#\\d+$"), ""))
                "type" -> (find(arg.substringBefore('=')) { listOfNotNull(idName(it)) }.second as? EditText ?: error("$action: not a text field")).run {
                    requestFocus()
                    imm.showSoftInput(this, 0) // the field tapped first: the keyboard comes up
                    setText("")
                    arg.substringAfter('=').forEach { append(it.toString()) } // key by key, as a keyboard types
                    setSelection(text.length)
                }
                "swipe" -> swipe(find(arg.substringBefore('=')) { listOfNotNull(idName(it)) }, arg.substringAfter('='))
                "back" -> back()
                "wait" -> settle(arg.toLong())
                "deny" -> { deny = true; continue }
                "pick" -> { pick = arg.toInt(); continue }
                else -> error("unknown step $action (tap:, text:, type:, swipe:, back, wait:, deny, pick:)")
            }
            settle(1500)
            step(action)
            if (stack.isEmpty()) steps.println("the app has closed")
        }
    }

    companion object {
        const val DEVICE_ID = "host-phone"
        /** The soft keyboard's height, as a phone's. */
        const val KEYBOARD_DP = 260
    }

    // ---- windows and views ----

    /** A window the app shows: its root view and its place on the screen. */
    private class Win(val root: View, val params: WindowManager.LayoutParams) {
        val window: Window? = runCatching { root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as Window }.getOrNull()
        val owner: Activity? = run {
            var c = window?.context ?: root.context
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            c as? Activity
        }
        val place = IntArray(2).also { root.getLocationOnScreen(it) }
        /** What shows the window: its dialog fragment, the activity or dialog behind its callback, a pop-up, or the root's class. */
        val name: String
            get() = (owner as? FragmentActivity)?.let { dialogFragment(it.supportFragmentManager) }?.javaClass?.name
                ?: generateSequence(window?.callback) { (it as? WindowCallbackWrapper)?.wrapped }.lastOrNull()?.javaClass?.name
                ?: if (root.javaClass.name.contains("PopupWindow")) "pop-up" else root.javaClass.name

        private fun dialogFragment(fm: FragmentManager): DialogFragment? = fm.fragments.firstNotNullOfOrNull { f ->
            (f as? DialogFragment)?.takeIf { window != null && it.dialog?.window === window }
                ?: runCatching { dialogFragment(f.childFragmentManager) }.getOrNull()
        }
        fun has(x: Int, y: Int) = x >= place[0] && y >= place[1] && x < place[0] + root.width && y < place[1] + root.height
        val flags get() = params.flags
    }

    /** The windows shown, topmost first: those of the activities on top (down to the first opaque one) and the app's own. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<Win> {
        val global = WindowManagerGlobal.getInstance()
        fun <T> field(name: String) = WindowManagerGlobal::class.java.getDeclaredField(name).apply { isAccessible = true }.get(global) as List<T>
        val views = field<View>("mViews").toList()
        val params = field<WindowManager.LayoutParams>("mParams").toList()
        val seen = HashSet<Activity>()
        for (s in stack.asReversed()) {
            seen += s.activity
            if (!translucent(s.activity)) break
        }
        // a window's layer: application windows, then their panels (pop-ups), then the app's system-wide windows
        fun layer(type: Int) = when (type) {
            in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW -> 1
            in WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW..WindowManager.LayoutParams.LAST_SYSTEM_WINDOW -> 2
            else -> 0
        }
        return views.indices.map { Win(views[it], params[it]) }
            .filter { it.root.isAttachedToWindow && it.root.visibility == View.VISIBLE && it.root.width > 0 && it.root.height > 0 }
            .filter { w -> w.owner == null || (w.owner in seen && !w.owner.isFinishing) }
            .withIndex().sortedWith(compareBy({ -layer(it.value.params.type) }, { -it.index })).map { it.value }
    }

    private fun translucent(a: Activity) =
        a.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run { getBoolean(0, false).also { recycle() } }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun shownText(v: View): String? =
        ((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() } ?: v.contentDescription?.toString())?.replace('\n', ' ')?.trim()

    /** The links (clickable spans) inside a text view's text, by the words they cover. */
    private fun links(v: View): Map<String, ClickableSpan> = ((v as? TextView)?.text as? Spanned)?.let { s ->
        s.getSpans(0, s.length, ClickableSpan::class.java).associateBy { s.substring(s.getSpanStart(it), s.getSpanEnd(it)).replace('\n', ' ').trim() }
    } ?: emptyMap()

    /** The shown views of a window, in reading order (only those on the screen, with a size). */
    private fun shown(root: View): List<View> {
        val list = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) return
            list += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return list
    }

    /** The n-th shown view (name#n, first by default) with the name among its keys, looking in the windows topmost first. */
    private fun find(spec: String, keys: (View) -> List<String>): Pair<Win, View> {
        val m = Regex("(.*)#(\\d+)").matchEntire(spec)
        val name = m?.groupValues?.get(1) ?: spec
        val n = m?.groupValues?.get(2)?.toInt() ?: 1
        // as a finger waits for what is still loading: up to 10 s
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val all = windows().flatMap { w -> shown(w.root).filter { name in keys(it) }.map { w to it } }
            all.getOrNull(n - 1)?.let { return it }
            if (System.currentTimeMillis() > end || stack.isEmpty()) {
                step("not-found")
                error("no shown view \"$spec\" (${all.size} with that name); the views shown are in steps.txt")
            }
            settle(250)
        }
    }

    // ---- the finger ----

    /**
     * A touch down and up at the centre of the view's shown part (or at the middle of the words of a link inside its text),
     * dispatched through the window that takes it: the view's own, unless a window above it takes every touch (a dialog),
     * as on a phone.
     */
    private fun tap(target: Pair<Win, View>, words: String? = null) {
        val (win, view) = target
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        var x = win.place[0] + r.centerX()
        var y = win.place[1] + r.centerY()
        val link = words?.takeIf { it != shownText(view) }?.let { links(view)[it] }
        if (link != null && view is TextView) { // where the text's layout puts the link's middle letter
            val text = view.text as Spanned
            val mid = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
            val line = view.layout.getLineForOffset(mid)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            x = win.place[0] + at[0] + view.totalPaddingLeft - view.scrollX + view.layout.getPrimaryHorizontal(mid).toInt()
            y = win.place[1] + at[1] + view.totalPaddingTop - view.scrollY + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2
        }
        val into = windows().first { w ->
            w === win || w.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 && (w.has(x, y) ||
                w.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
        }
        // Down and up back to back, 60 ms apart in their times: idling between them lets the paused clock's frames run
        // past a long press's timeout (a GestureDetector would take the tap for a long press).
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val at = if (action == MotionEvent.ACTION_DOWN) time else time + 60
            val event = MotionEvent.obtain(time, at, action, (x - into.place[0]).toFloat(), (y - into.place[1]).toFloat(), 0)
            into.root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60))
    }

    /**
     * A finger dragged across the view's shown part (up: from its lower part to its upper part, and so on), through its
     * window: down, a move every 16 ms with the clock running between them as a finger's do, then up.
     */
    private fun swipe(target: Pair<Win, View>, direction: String) {
        val (win, view) = target
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        val (dx, dy) = mapOf("up" to (0 to -1), "down" to (0 to 1), "left" to (-1 to 0), "right" to (1 to 0))[direction]
            ?: error("swipe: $direction (up, down, left or right)")
        val time = SystemClock.uptimeMillis()
        val moves = 12
        for (i in 0..moves + 1) {
            val f = i.coerceAtMost(moves) / moves.toFloat() - 0.5f // -0.5 .. 0.5 of the way, across 3/4 of the view
            val x = r.exactCenterX() + dx * f * r.width() * 0.75f
            val y = r.exactCenterY() + dy * f * r.height() * 0.75f
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            win.root.dispatchTouchEvent(event)
            event.recycle()
            if (action == MotionEvent.ACTION_MOVE) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
    }

    /** The back key, to the topmost window that takes keys (a dialog or sheet, else the activity); with the keyboard up,
     *  it only takes the keyboard down, as on a phone. */
    private fun back() {
        if (keyboardUp) {
            imm.hideSoftInputFromWindow(null, 0)
            return keyboard()
        }
        val win = windows().first { it.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            win.root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
    }

    // ---- the phone: activities and permission prompts ----

    /** Lets the main looper and the app's background work run for about the given time, following the activities. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && stack.isNotEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            follow()
            services()
            web()
            keyboard()
            Thread.sleep(50)
        }
    }

    /** The soft keyboard, played: up while the app has asked for it (a text field tapped, or the app showing it: Robolectric's
     *  input method manager) and the focused window's focused view is a text field, as tall as a phone's. Each window is
     *  told of it as a phone's window manager tells it: the IME's insets, and its visible display frame (PhoneView) less the
     *  keyboard; each lays out again, as a window does when the keyboard comes or goes. */
    private val imm get() = app.getSystemService(InputMethodManager::class.java)!!
    private var keyboardUp = false
    private fun keyboard() {
        val field = windows().firstOrNull { it.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }?.root?.findFocus()
        if (shadowOf(imm).isSoftInputVisible && field?.onCheckIsTextEditor() != true) imm.hideSoftInputFromWindow(null, 0) // its field gone
        val up = shadowOf(imm).isSoftInputVisible
        val screen = app.resources.displayMetrics
        val height = (KEYBOARD_DP * screen.density).toInt()
        @Suppress("UNCHECKED_CAST") // every window, those of no size too (a keyboard listener's pop-up)
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        for (root in roots.toList()) {
            val insets = root.viewRootImpl?.insetsController ?: continue
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            insets.onFrameChanged(Rect(at[0], at[1], at[0] + root.width, at[1] + root.height))
            val state = InsetsState(insets.state, true)
            state.getOrCreateSource(InsetsSource.ID_IME, WindowInsets.Type.ime())
                .setFrame(0, screen.heightPixels - height, screen.widthPixels, screen.heightPixels).setVisible(up)
            insets.onStateChanged(state)
            if (up != keyboardUp) root.requestLayout()
        }
        if (up == keyboardUp) return
        keyboardUp = up
        PhoneView.keyboard = if (up) height else 0
        events += if (up) "keyboard up ($height px)" else "keyboard down"
    }

    /** The phone's View, as Robolectric's but for the visible display frame (Robolectric gives every view the whole display):
     *  the display less the soft keyboard while it is up, as a phone gives a window that makes room for it. */
    @Implements(View::class)
    class PhoneView : ShadowView() {
        companion object {
            /** The keyboard's height (px) while it is up, else 0. */
            @JvmField var keyboard = 0

            @JvmStatic
            @Implementation(methodName = "getWindowVisibleDisplayFrame")
            fun visibleDisplayFrame(outRect: Rect) {
                ShadowDisplay.getDefaultDisplay().getRectSize(outRect)
                outRect.bottom -= keyboard
            }
        }
    }

    /** Starts the activities the app asked for, answers its permission prompts and drops the finished activities. */
    private fun follow() {
        val from = stack.lastOrNull()?.activity ?: return
        // Robolectric records each start (the newest comes out first) and the request code that waits for its result
        for (s in generateSequence { shadowOf(from).nextStartedActivityForResult }.toList().asReversed()) {
            if (s.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") answer(from, s.intent) else start(s.intent, s.requestCode, from)
        }
        while (stack.isNotEmpty()) {
            val gone = stack.firstOrNull { it.activity.isFinishing } ?: break
            close(gone)
        }
    }

    /** The services the app started, by class: created at the first start, each start handed to them, as on a phone. */
    private val services = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    /** Starts the services the app asked for and destroys those stopped. Robolectric records each start and bind, oldest
     *  first; the binds it plays itself (build/start.sh sets robolectric.bindRealServices: created, onBind, the binder
     *  handed to the connection) are left to it. */
    private fun services() {
        val real = ReflectionHelpers.getField<Any>(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices")
        val bound = ReflectionHelpers.getField<Map<android.content.ComponentName, Any>>(real, "records").keys.map { it.className }
        for (intent in generateSequence { shadowOf(app).nextStartedService }.toList()) {
            val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
            if (info == null || info.packageName != app.packageName) events += "not started (no service of the app takes it): $intent"
            if (info == null || info.packageName != app.packageName || info.name in bound) continue
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(info.name) {
                events += "started service ${info.name}"
                Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create()
            }.withIntent(intent).startCommand(0, ++startId)
        }
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { app.packageManager.resolveService(it, 0)?.serviceInfo?.name }.toList()
        for ((name, s) in services.filter { (name, s) -> name in stopped || shadowOf(s.get()).isStoppedBySelf }) {
            services.remove(name)
            s.destroy()
            events += "stopped service $name"
        }
    }

    /** The phone's web engine, played: a shown WebView's newly loaded page of the stand-in is fetched and its clients are
     *  told, as a real engine tells them; nothing is rendered (Robolectric's WebView has no renderer, none is rebuilt). */
    private val played = java.util.WeakHashMap<WebView, String>()
    private fun web() {
        fun webs(v: View): List<WebView> = if (v is WebView) listOf(v) else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webs(g.getChildAt(it)) } } ?: emptyList()
        for (v in windows().flatMap { webs(it.root) }.filter { it.isShown }) { // shown, though Robolectric measures it 0x0
            val web = shadowOf(v)
            val url = web.lastLoadedUrl?.takeIf { played[v] != it && it.startsWith(ApiClient.baseUrl) } ?: continue
            played[v] = url
            // a page the stand-in doesn't have (404) loads as the engine's error page: no title but its address
            val page = runCatching { java.net.URL(url).readText() }.getOrDefault("")
            val title = Regex("<title>(.*?)</title>").find(page)?.groupValues?.get(1) ?: url
            web.webViewClient?.onPageStarted(v, url, null)
            web.webChromeClient?.onReceivedTitle(v, title)
            web.webChromeClient?.onProgressChanged(v, 100)
            web.webViewClient?.onPageFinished(v, url)
            events += "web page: $url \"$title\""
        }
    }

    private fun answer(from: Activity, prompt: Intent) {
        val names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: arrayOf()
        if (!deny) shadowOf(app).grantPermissions(*names)
        val results = IntArray(names.size) { if (deny) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
        events += "permission prompt: ${names.joinToString()} -> ${if (deny) "refused" else "allowed"}"
        shadowOf(from).receiveResult(prompt, Activity.RESULT_OK, Intent(prompt.action)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }

    private fun start(intent: Intent, requestCode: Int, from: Activity) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            if (!system(intent, from)) events += "not opened (no activity of the app takes it): $intent"
            return
        }
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.activity.finish() }
        val again = stack.lastOrNull { it.activity.javaClass.name == info.name && !it.activity.isFinishing }
        val single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
            flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
            again === stack.lastOrNull() && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        if (again != null && single) {
            stack.subList(stack.indexOf(again) + 1, stack.size).forEach { it.activity.finish() }
            follow()
            again.controller.newIntent(intent)
            return
        }
        val top = stack.lastOrNull()
        top?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val shown = Shown(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, Intent(intent).setClassName(app, info.name)).setup(),
            intent, requestCode, from)
        stack += shown
        events += "opened ${info.name}"
        if (top != null && !translucent(shown.activity)) top.controller.stop().also { top.stopped = true }
    }

    /** The phone's own picture picker and camera, played: the picker answers with the gallery's picture chosen (`pick:<n>`,
     *  else the first), the camera with a picture written where the app asked (EXTRA_OUTPUT). */
    private fun system(intent: Intent, from: Activity): Boolean {
        val result = when (intent.action) {
            MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT -> {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.toLong())
                events += "picture picker: picture $pick chosen, $uri"
                Intent().setData(uri).also { it.clipData = ClipData.newRawUri(null, uri) }.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            MediaStore.ACTION_IMAGE_CAPTURE -> {
                val out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
                out?.let { app.contentResolver.openOutputStream(it)!!.use { s -> picture(0xFF3BB273.toInt()).compress(Bitmap.CompressFormat.JPEG, 90, s) } }
                events += "camera: a picture taken, into $out"
                Intent()
            }
            else -> return false
        }
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, result)
        return true
    }

    /** A picture as a phone's camera leaves one (480x640): a colour, with a pale disc in it. */
    private fun picture(colour: Int) = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).also {
        Canvas(it).run { drawColor(colour); drawCircle(240f, 280f, 120f, Paint().apply { color = Color.argb(160, 255, 255, 255) }) }
    }

    /** The phone's gallery as MediaStore serves it (its images, by id 1, 2, ... in the order taken), read only. */
    class Gallery : ContentProvider() {
        companion object { val pictures = ArrayList<File>() }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val id = uri.lastPathSegment?.toLongOrNull()
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT)
            return MatrixCursor(columns).apply {
                pictures.forEachIndexed { i, f -> if (id == null || id == i + 1L) addRow(columns.map { column(it, i + 1L, f) }) }
            }
        }
        private fun column(name: String, id: Long, f: File): Any? = when (name) {
            MediaStore.MediaColumns._ID -> id
            MediaStore.MediaColumns.DATA -> f.path
            MediaStore.MediaColumns.DISPLAY_NAME -> f.name
            MediaStore.MediaColumns.MIME_TYPE -> "image/png"
            MediaStore.MediaColumns.SIZE -> f.length()
            MediaStore.MediaColumns.WIDTH -> 480
            MediaStore.MediaColumns.HEIGHT -> 640
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> f.lastModified() / 1000
            MediaStore.MediaColumns.BUCKET_ID -> 1
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> "Camera"
            MediaStore.Files.FileColumns.MEDIA_TYPE -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            else -> null
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(pictures[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    /** A finished activity leaves: the one below comes back on top and gets its result, as on a phone. */
    private fun close(gone: Shown) {
        val wasTop = gone === stack.last()
        stack.remove(gone)
        events += "closed ${gone.activity.javaClass.name}"
        if (wasTop) gone.controller.pause()
        if (wasTop) stack.lastOrNull()?.let { below ->
            if (gone.intent != null && gone.requestCode >= 0 && gone.from === below.activity) {
                val result = shadowOf(gone.activity)
                runCatching { shadowOf(below.activity).receiveResult(gone.intent, result.resultCode, result.resultIntent) }
            }
            if (below.stopped) below.controller.restart().also { below.stopped = false }
            below.controller.resume().topActivityResumed(true)
        }
        if (!gone.stopped) gone.controller.stop()
        gone.controller.destroy()
    }

    // ---- what the host leaves: PNGs and steps.txt ----

    private fun step(name: String) {
        val wins = windows()
        val file = File(out, "%02d-%s.png".format(shot++, name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)))
        screenshot(wins, file)
        steps.println("== ${file.name}  ($name)")
        val toasts = shadowOf(app).shownToasts
        events.forEach { steps.println(it) }
        events.clear()
        for (t in toasts.drop(toastsSeen)) steps.println("toast: \"${toastText(t)}\"")
        toastsSeen = toasts.size
        val count = HashMap<String, Int>()
        for ((i, w) in wins.withIndex()) {
            steps.println("window ${i + 1}: ${w.name} at ${w.place[0]},${w.place[1]} ${w.root.width}x${w.root.height}")
            for (v in shown(w.root)) {
                val id = idName(v)?.let { n -> count.merge(n, 1, Int::plus)!!.let { if (it > 1) "#$n#$it" else "#$n" } }
                val text = shownText(v)
                if (id == null && text == null && !v.isClickable) continue
                val links = links(v).keys.joinToString("") { " link \"$it\"" }
                steps.println(listOfNotNull("  " + v.javaClass.simpleName, id, text?.let { "\"$it\"" },
                    (v as? EditText)?.takeIf { it.text.isEmpty() }?.hint?.let { "hint \"$it\"" },
                    "(clickable)".takeIf { v.isClickable }, "(disabled)".takeIf { !v.isEnabled },
                    (v as? Checkable)?.let { if (it.isChecked) "(checked)" else "(unchecked)" }).joinToString(" ") + links)
            }
        }
        steps.println()
    }

    private fun toastText(t: Toast): String =
        (ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract<ShadowToast>(t)) as String?)
            ?.takeIf { it.isNotBlank() }
            ?: t.view?.let { texts(it).joinToString(" / ") } ?: ""

    /** The texts in a view that is not on the screen (a toast's own view), in reading order. */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else
        listOfNotNull((v as? TextView)?.let { shownText(it) }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /** The windows composed as the screen shows them, bottom first, with the dim a dialog lays behind it. */
    private fun screenshot(wins: List<Win>, file: File) {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (w in wins.asReversed()) {
            if (w.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((w.params.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            canvas.translate(w.place[0].toFloat(), w.place[1].toFloat())
            w.root.draw(canvas)
            canvas.restore()
        }
        if (keyboardUp) { // the keyboard over them, a plain panel with its name
            val top = (metrics.heightPixels - PhoneView.keyboard).toFloat()
            canvas.drawRect(0f, top, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat(), Paint().apply { color = 0xFFD5D8DD.toInt() })
            canvas.drawText("keyboard", metrics.widthPixels / 2f, top + PhoneView.keyboard / 2f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF5F6368.toInt(); textSize = 16 * metrics.density; textAlign = Paint.Align.CENTER })
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("host: screen ${file.path}")
    }
}

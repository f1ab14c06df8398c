/*
 * Registers a fragment route and its param injector through a module, navigates to it with two
 * params, then checks what injection wrote. TestModule maps the path to TestScreen and
 * TestScreen's class name to TestScreenInjection. The navigation must be flushed (main looper
 * idled, pending transactions run) before the fragment can be found in the container and handed to
 * Router.inject.
 */
package router

import android.os.Looper
import androidx.fragment.app.Fragment
import app.injection.TypedInjector
import app.module.Module
import app.param.ParamType
import injector.Injector
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteType
import testing.RouteHost

/**
 * Router.init loads the route modules listed for ServiceLoader (here the app's, plus TestModule
 * from src/test/resources); a path then opens its fragment through the app's navigator and
 * Router.inject fills the fragment from the route's params.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class RouterTest {

    class TestScreen : Fragment() {
        var title: String? = null
        var count: Int? = null
    }

    class TestScreenInjection : TypedInjector<TestScreen>() {
        override fun getType() = RouteType.FRAGMENT

        override fun inject(target: Any, injector: Injector) {
            // as? gives null for any other fragment type, and the safe calls below then set
            // nothing.
            val screen = target as? TestScreen
            // A null result from the injector leaves the field as it was, because of ?.let.
            injector.get(this, screen, "title", String::class.java, String::class, ParamType.AUTO)?.let { screen?.title = it }
            // Int::class.javaObjectType requests the boxed Integer, which matches the nullable
            // count field.
            injector.get(this, screen, "count", Int::class.javaObjectType, Int::class, ParamType.AUTO)?.let { screen?.count = it }
        }
    }

    class TestModule : Module {
        override fun getMeta() = ModuleMeta().apply {
            routes()["/test/screen"] = RouteDestination("/test/screen", RouteType.FRAGMENT, TestScreen::class.java)
            injections()[TestScreen::class.java.name] = InjectionEntry(TestScreen::class.java, TestScreenInjection::class.java)
        }
    }

    @Test
    fun opensAScreenByPathWithItsParams() {
        val (activity, containerId) = RouteHost.open()

        Router.build("/test/screen").withParam("title", "hello").withParam("count", 3).navigate()
        // The navigation is posted to the main looper, so it must be idled first; executing
        // pending transactions then commits the fragment so findFragmentById can see it.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()

        val screen = activity.supportFragmentManager.findFragmentById(containerId) as TestScreen
        Router.inject(screen)
        assertEquals("hello", screen.title)
        assertEquals(3, screen.count)
    }
}

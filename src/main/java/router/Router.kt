package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.module.ModuleManager
import app.param.ParamType
import com.google.gson.Gson
import consumer.RouteHandler
import extras.BundleHelper
import hub.RouteHub
import injector.Injector
import interceptor.InterceptorChain
import loader.InjectionLoader
import navigation.DefaultNavigator
import route.RouteType
import route.control.RouteController
import route.model.Route
import router.RouterImpl
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * The app's router. init loads every route module (ModuleManager), then a path is dispatched to
 * the first consumer that matches it; a path with a registered destination and no consumer of its
 * own is opened here: an activity is started, a dialog fragment is shown and a fragment is pushed
 * through the app's navigator (DefaultNavigator), with the params as its arguments. inject fills
 * a screen's fields from those arguments through the module's generated injection.
 * The many call names are one operation each, under the names the callers use.
 */
object Router {

    private const val TAG = "Router"

    private var context: Context? = null

    private var router: RouterImpl? = null

    private var injector: RouterInjector? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(context: Context) {
        if (router != null) return
        this.context = context.applicationContext ?: context
        ModuleManager.loadModules()
        val meta = ModuleManager.meta
        val loader = InjectionLoader(meta)
        router = RouterImpl(loader, InterceptorChain(), RouteHub()).apply {
            addConsumers(meta.consumers.mapNotNull { entry ->
                try {
                    entry.consumerClass.getDeclaredConstructor().newInstance() as RouteHandler
                } catch (e: Exception) {
                    Log.e(TAG, "init :: consumer ${entry.consumerClass.name} failed", e)
                    null
                }
            })
            addConsumer(DestinationOpener)
        }
        injector = RouterInjector(loader).apply { routerContext = ArgumentsInjector }
        Log.i(TAG, "init :: ${meta.routes.size} routes, ${meta.consumers.size} consumers")
    }

    /**
     * Runs the route through the router and returns what its consumer returned.
     */
    fun dispatch(route: Route): Any? {
        val r = router ?: run {
            Log.e(TAG, "dispatch :: router not initialized, route = ${route.path}")
            return null
        }
        return r.dispatch(RouteController.create<Any?>(route))
    }

    fun build(path: String) = RouteBuilder(path)

    fun route(path: String) = RouteBuilder(path)

    fun navigate(path: String, vararg params: Pair<String, Any?>) {
        dispatch(Route(path, params.toMap()))
    }

    fun navigate(path: String, block: RouteBuilder.() -> Unit) {
        RouteBuilder(path).apply(block).navigate()
    }

    fun open(path: String, vararg data: Pair<String, Any?>) {
        navigate(path, *data)
    }

    fun open(path: String, data: Pair<String, Any?>) {
        navigate(path, data)
    }

    fun open(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun route(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateWith(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun navigateWith(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateWithParams(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun navigateWithParam(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun navigateWithArgs(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun navigateTo(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openWithParams(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openWithParam(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openWith(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openRoute(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openPage(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun openPageWithArgs(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun routeWith(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun routeWithPairs(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun showDialog(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun start(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun startService(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun call(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun close(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun report(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun setScene(path: String, vararg params: Pair<String, Any?>) {
        navigate(path, *params)
    }

    fun navigateWithAction(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateWithBuilder(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateWithCallback(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateWithConfig(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun navigateCallback(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun openWithCallback(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    fun buildDynamic(path: String, block: RouteBuilder.() -> Unit) {
        navigate(path, block)
    }

    /**
     * Fills target's fields from its arguments (a Fragment) or extras (an Activity) through the
     * injection its module registered; a class without one is left as it is.
     */
    fun inject(target: Any) {
        injector?.inject(target, null) ?: Log.e(TAG, "inject :: router not initialized")
    }

    fun attach(target: Any) = inject(target)

    fun bind(target: Any) = inject(target)

    fun register(target: Any) = inject(target)

    fun init(target: Fragment) = inject(target)

    /**
     * Pops the top screen of the app's navigator.
     */
    fun goBack() {
        runOnMain { DefaultNavigator.clearBackStack() }
    }

    /**
     * Opens the route's destination: an activity is started, a DialogFragment shown, a Fragment
     * pushed, a component only created (and returned). Null when the path has no destination.
     */
    fun navigate(route: Route): Any? {
        val destination = route.destination ?: return null.also {
            Log.w(TAG, "navigate :: no destination for ${route.path}")
        }
        val ctx = context ?: return null
        return try {
            when (destination.type) {
                RouteType.ACTIVITY -> {
                    val intent = BundleHelper.addExtras(Intent(ctx, destination.clazz), route.params)
                    if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                    null
                }
                RouteType.FRAGMENT -> {
                    val fragment = destination.clazz.getDeclaredConstructor().newInstance() as Fragment
                    fragment.arguments = BundleHelper.addBundleExtras(fragment.arguments ?: Bundle(), route.params)
                    runOnMain {
                        if (fragment is DialogFragment) DefaultNavigator.showDialog(fragment)
                        // The home is the stack's root: the pages before it (the login ones) leave the stack.
                        else if (route.path == "/home") DefaultNavigator.navigate { clearTop = true; addToBackStack = false; this.fragment = fragment }
                        else DefaultNavigator.navigate(fragment)
                    }
                    fragment
                }
                RouteType.COMPONENT -> destination.clazz.getDeclaredConstructor().newInstance()
            }
        } catch (e: Exception) {
            Log.e(TAG, "navigate :: failed to open ${route.path}", e)
            null
        }
    }

    private fun runOnMain(block: () -> Unit) {
        val safe: () -> Unit = {
            try {
                block()
            } catch (e: Exception) {
                Log.e(TAG, "navigator failed", e)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) safe() else mainHandler.post(safe)
    }

    /**
     * Last in line: opens any route that has a destination and no consumer of its own.
     */
    private object DestinationOpener : RouteHandler() {
        override val priority: Int
            get() = Int.MIN_VALUE

        override fun match(call: RouteController<*>) = call.getRoute()?.destination != null

        override fun consume(call: RouteController<*>): Any? = navigate(call.requireRoute())
    }

    /**
     * Reads a param from the target's arguments or extras, as BundleHelper stored it, and turns it
     * into the field's type (JSON text is parsed with the field's full generic type).
     */
    private object ArgumentsInjector : Injector {
        private val gson = Gson()

        override fun <T> get(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T? {
            val args = when (target) {
                is Fragment -> target.arguments
                is Activity -> target.intent?.extras
                else -> null
            }
            @Suppress("DEPRECATION")
            val raw = args?.get(key) ?: return null
            return try {
                @Suppress("UNCHECKED_CAST")
                if (clazz.javaObjectType.isInstance(raw)) raw as T
                else gson.fromJson<T>(if (raw is String) raw else gson.toJson(raw), type)
            } catch (e: Exception) {
                Log.w(TAG, "inject :: $key of ${target?.javaClass?.name} not read as $type: ${e.message}")
                null
            }
        }
    }
}

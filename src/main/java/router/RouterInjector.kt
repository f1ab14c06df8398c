/*
 * Injects a target by looking up its class in the loader's entry table, building that entry's
 * injector by reflection and handing it the router context.
 */
package router

import app.injection.TypedInjector
import meta.InjectionEntry
import log.Logs
import loader.InjectionLoader

open class RouterInjector constructor(
    loader: InjectionLoader,
) : RouterInjectorBase() {

    private val tag = RouterInjector::class.java.simpleName
    private var loader: InjectionLoader = loader

    override fun inject(target: Any, clazz: Class<*>?) {
        // 获取目标类
        val targetClass = clazz ?: target.javaClass

        // 获取当前class的映射关系表
        val injectionInfo: InjectionEntry? = loader.getEntry(targetClass)
        Logs.getLogWriter().verbose(tag, "inject :: targetClass = " + targetClass.canonicalName + ", injectionInfo = " + injectionInfo)
        // A missing entry, or a null routerContext on the next line, makes inject a silent no-op,
        // so the context must be set first.
        injectionInfo ?: return

        val context = routerContext ?: return

        var injection: TypedInjector<*>? = null
        try {
            // The injector class needs a no-arg constructor; a failed construction or cast is
            // printed and injection is skipped.
            injection = injectionInfo.injectionClass.getDeclaredConstructor().newInstance() as TypedInjector<*>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        injection?.inject(target, context)
    }
}

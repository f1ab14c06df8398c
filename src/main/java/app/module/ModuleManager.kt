package app.module

import log.Logs
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

object ModuleManager : ModuleRegistry() {

    private val TAG = ModuleManager::class.java.simpleName

    /**
     * Instantiates every IModule listed as a service on the classpath
     * (META-INF/services/app.module.IModule), in loader order.
     */
    fun loadModules() {
        val serviceLoader = ServiceLoader.load(IModule::class.java)
        val iterator = serviceLoader.iterator()
        while (iterator.hasNext()) {
            // A listed module whose class is not in the build is skipped; the loader goes on.
            val module = try { iterator.next() } catch (e: ServiceConfigurationError) { Logs.get().info(TAG, "skipped: ${e.message}"); continue }
            Logs.get().info(TAG, "module = ${module.javaClass.name}")
            register(module)
        }
    }
}

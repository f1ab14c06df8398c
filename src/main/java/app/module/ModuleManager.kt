package app.module

import applog.LogWriterProvider
import java.util.ServiceLoader

object ModuleManager : ModuleRegistry() {

    private val TAG = ModuleManager::class.java.simpleName

    /**
     * Instantiates every IModule listed as a service on the classpath, in loader order; a provider
     * that cannot be loaded throws out of the loop.
     */
    fun loadModules() {
        val serviceLoader = ServiceLoader.load(IModule::class.java)
        val iterator = serviceLoader.iterator()
        while (iterator.hasNext()) {
            val module = iterator.next()
            LogWriterProvider.get().info(TAG, "module = ${module.javaClass.name}")
            register(module)
        }
    }
}

/*
 * Base for injectors; routerContext starts null and is assigned from outside.
 */
package router

import injector.Injector

abstract class RouterInjectorBase {

    var routerContext: Injector? = null

    /**
     * 注入
     */
    abstract fun inject(target: Any, clazz: Class<*>?)
}

/*
 * Base class for injectors that fill a target object and report their route type, which may be
 * null.
 */
package app.injection

import route.RouteType
import injector.Injector

abstract class TypedInjector<T> {
    abstract fun inject(target: Any, injector: Injector)

    abstract fun getType(): RouteType?
}

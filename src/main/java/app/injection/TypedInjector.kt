package app.injection

import route.RouteType
import inject.Injector

abstract class TypedInjector<T> {
    abstract fun inject(target: T, injector: Injector)

    abstract val type: RouteType
}

package consumer

import routing.BaseRouteConsumer

/**
 * A path consumer whose result type is R.
 */
abstract class RouterConsumer<R>(group: String, path: String) : BaseRouteConsumer(group, path)

package meta

/**
 * A route consumer class; the router creates one instance of it when it starts.
 */
class ConsumerEntry(val consumerClass: Class<*>)

package meta

/**
 * The generated injector class that fills targetClass's fields from route params.
 */
class InjectionEntry(val targetClass: Class<*>, val injectionClass: Class<*>)

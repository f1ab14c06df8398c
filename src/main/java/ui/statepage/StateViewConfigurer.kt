/*
 * Lets a caller adjust a specific StateViewFactory subtype, which it receives in configure.
 */
package ui.statepage

interface StateViewConfigurer<T : StateViewFactory> {
    fun configure(factory: T)
}

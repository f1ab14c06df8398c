/*
 * Modes a NavigationBuilder can request; STANDARD is its default.
 */
package navigation

enum class NavigationMode { STANDARD, SINGLE_INSTANCE }

/*
 * Enum with exactly two constants, LEFT and RIGHT, and no behavior.
 */
package app.ui

enum class Direction {
    LEFT, RIGHT
}

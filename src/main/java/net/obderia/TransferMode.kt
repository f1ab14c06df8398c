/*
 * Declares two transfer modes, FULL and COMPAT.
 */
package net.obderia

enum class TransferMode {
    FULL,
    COMPAT
}

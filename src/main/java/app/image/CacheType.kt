/*
 * Five enum constants naming cache choices, in fixed declaration order.
 */
package app.image

enum class CacheType {
    AUTO,
    ALL,
    DISK,
    MEM,
    NONE
}

/*
 * Zero marks success, and each kind of failure has its own negative code.
 */
package app.security.wrapper

// 返回码
enum class ResultCode(val value: Int) {
    SUCCESS(0),
    UNKNOWN(-1),
    EXCEPTION(-2),
    TIMEOUT(-3),
    UNNECESSARY(-4),
    REACH_MAX_COUNT(-5)
}

package rtc

/**
 * Role codes in which PRESENT and MIC_SPEAKER both have value 1, so the value alone cannot tell
 * them apart.
 */
enum class UserRole(val value: Int) {
    PRESENT(1),
    MIC_SPEAKER(1),
    AUDIENCE(2)
}

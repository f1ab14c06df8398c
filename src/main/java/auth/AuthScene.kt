/*
 * Maps scene strings to AuthScene values, where any string other than the three known values (null
 * included) resolves to LOGIN.
 */
package auth

enum class AuthScene(val value: String) {
    LOGIN("login"),
    AUTH_BIND("auth_bind"),
    VERIFICATION("verification");

    companion object {
        // Unknown or missing values fall back to LOGIN
        @JvmStatic
        fun of(value: String?): AuthScene {
            val result: AuthScene
            when (value) {
                LOGIN.value -> {
                    result = LOGIN
                }
                AUTH_BIND.value -> {
                    result = AUTH_BIND
                }
                VERIFICATION.value -> {
                    result = VERIFICATION
                }
                else -> {
                    result = LOGIN
                }
            }
            return result
        }

        /**
         * Same lookup as of under another name, with the same LOGIN fallback.
         */
        @JvmStatic
        fun fromValue(value: String?): AuthScene = of(value)
    }
}

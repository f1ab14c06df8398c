/*
 * Three auth modes, each carrying a fixed lowercase string value.
 */
package app.auth

enum class AuthType(val value: String) {
    AUTO("auto"),

    LOGIN("login"),

    REGISTER("register")

}

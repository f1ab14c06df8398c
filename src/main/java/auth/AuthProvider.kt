/*
 * Maps each sign-in method to the string value it is identified by.
 */
package auth

enum class AuthProvider(val value: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    CAPTCHA("phone_auth"),
    DEVICE("device");
}

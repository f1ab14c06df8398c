/*
 * Callbacks that PasswordPresenter makes on the main thread after each successful request.
 */
package password

interface PasswordView {
    fun onSetPassword()

    fun onUnRegisterMember()
}

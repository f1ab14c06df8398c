/*
 * Forwards password and unregister requests to the account repository and routes each outcome to
 * the main thread. On success it calls the view, and on failure it toasts the repository's
 * message.
 */
package password

import com.core.common.utils.ToastUtils
import repository.AccountRepository
import taskqueue.MainThread

class PasswordPresenter(private val repo: AccountRepository, private val view: PasswordView) {

    fun setPassword(password: String?, repeat: String?) {
        // The callback gets a success flag b and a message s, and s is shown only on failure.
        repo.setPassword(password, repeat) { b, s ->
            if (b) {
                MainThread.runOnMainThread {
                    view.onSetPassword()
                }
            } else {
                MainThread.runOnMainThread {
                    ToastUtils.showTextToastDefault(s)
                }
            }
        }
    }

    fun unregisterMember() {
        repo.unregisterMember { b,s ->
            if (b) {
                MainThread.runOnMainThread {
                    view.onUnRegisterMember()
                }
            } else {
                MainThread.runOnMainThread {
                    ToastUtils.showTextToastDefault(s)
                }
            }
        }
    }
}

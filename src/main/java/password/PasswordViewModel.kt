/*
 * Adds no members of its own; everything comes from BaseViewModel.
 */
package password

import base.BaseViewModel

class PasswordViewModel : BaseViewModel() {
}

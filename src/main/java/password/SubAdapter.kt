package password

import viewmodel.BaseViewModel

/**
 * Has no members; everything comes from BaseViewModel.
 */
class SubAdapter : BaseViewModel() {
}

package viewmodel

import base.BaseViewModel

/**
 * The view model of the settings pages; the pages hold no state of their own in it, it only
 * follows their lifecycle.
 */
class MemberSettingViewModel : BaseViewModel()

package app.moment.notification

import base.BaseViewModel

/**
 * View model of the moments tab host: the tab itself keeps no state, its two feeds have their own
 * MomentFeedViewModel.
 */
class MomentFeedTagHolder : BaseViewModel()

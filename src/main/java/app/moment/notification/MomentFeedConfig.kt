package app.moment.notification

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** View model of the moment publish screen: whether a publish is on its way. */
class MomentFeedConfig : BaseViewModel() {

    private val publishLoading = MutableLiveData<Boolean>()

    fun getPublishLoading(): MutableLiveData<Boolean> = publishLoading
}

/*
 * Collects the view model's roomLiveData with a BusyNoticeCollector, suspending while collection
 * runs.
 */
package com.quararo.iwee.live.ui.videolist

/**
 * 监听 busy_notice 通知
 */
class BusyNoticeCollectJob(private val fragment: VideoListFragment) {
    suspend fun run() {
        fragment.mViewModel?.roomLiveData?.collect(BusyNoticeCollector(fragment))
    }
}

/*
 * Feeds roomLoading into a LoadingStateCollector while collection runs.
 */
package com.quararo.iwee.live.ui.videolist

class LoadingStateCollectJob(private val fragment: VideoListFragment) {
    suspend fun run() {
        fragment.mViewModel?.roomLoading?.collect(LoadingStateCollector(fragment))
    }
}

/*
 * Publishes each RTC volume report to gameSyncLive; when the local user owns and is in the room, a
 * loud uid-0 entry with the first member's mic_status 1 reports speaking delay.
 */
package app.evbero.viewmodel

import app.resource.EvbeRoManager
import rtc.stats.AudioVolumeInfo

// 内联命名主体：说话音量回调。
internal class SpeakingVolumeAction(
    private val stats: Array<AudioVolumeInfo>?,
    private val self: EvbeRoViewModel,
) : () -> Unit {
    override fun invoke() {
        stats?.let { stats ->
            self.gameSyncLive.value = stats
            // 音量高时，上报房主说话
            if (EvbeRoManager.isSelf(self.liveRoomInfo?.owner_member) && self.isInRoom()) {
                stats.forEach {
                    // Only volumes above 70 count: 71 qualifies, 70 does not.
                    if (it.uid == 0 && it.volume > 70) {
                        self.liveRoomInfo?.live_members?.let { members ->
                            if (members.size > 0 && members[0].mic_status == 1) {
                                // While hasFace stays true, later samples skip the exposure.
                                if (!self.hasFace) {
                                    self.hasFace = true
                                    // joinTime 0 means join success was not stamped; e.g. joining
                                    // at 10000 and speaking at 14200 reports "4200".
                                    if (self.joinTime != 0L) {
                                        val now = System.currentTimeMillis()
                                        EvbeRoManager.trackExposure(
                                            "owner_speak_data",
                                            self.liveRoomInfo?.live_id.toString(),
                                            mode = self.liveRoomInfo?.mode,
                                            params = hashMapOf("owner_speak" to (now - self.joinTime).toString()),
                                        )
                                    }
                                }
                                // Runs for every qualifying entry, not only the first.
                                self.ownerSpeakTimes = self.checkCounter + 1
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Describes a notification channel by id, display name and light and vibration flags. It also
 * defines the two app channels that NotificationHelper registers and falls back to.
 */
package app.notification

class NotificationChannelSpec(
    val id: String,
    val channelName: String,
    val enableLights:Boolean,
    val enableVibration:Boolean
) {

    /**
     * Equality and hashing use only id. Two specs with the same id but different names or flags
     * are equal, so the channels set keeps one entry per id.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NotificationChannelSpec) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


    companion object{

        @JvmField
        val subscribe =
            NotificationChannelSpec("subscribe", "通知消息",true,true)

        /**
         * Both flags are false. createChannel therefore turns off lights and vibration and clears
         * the sound for this channel.
         */
        val subscribeMute =
            NotificationChannelSpec("subscribe_mute", "静默通知消息",false,false)


        /**
         * This is the set that initialize walks to register channels on Android O and above.
         */
        val channels = setOf(subscribe,subscribeMute)

    }

}

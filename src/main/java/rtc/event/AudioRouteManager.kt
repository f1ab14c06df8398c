/*
 * Keeps one process-wide audio route holder that turns the speakerphone on when no headset-type
 * output is found and off when one is. getInstance(context) creates the instance under a class
 * lock on first use and stores the application context weakly. Every call to getInstance(context)
 * then re-runs the route check. The check looks up the system AudioManager lazily, resets the mode
 * to normal, and records the chosen route in routeState next to the speakerphone flag. Exceptions
 * in these steps are caught and printed, not thrown.
 */
package rtc.event

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import java.lang.ref.WeakReference

class AudioRouteManager(context: Context) {

    /**
     * Stays null until the first getInstance(context) refresh. isHeadsetConnected dereferences it
     * outside any catch, so it must not be called before that refresh.
     */
    var audioManager: AudioManager? = null
    /**
     * Weakly held. Once the context is collected, getContext returns null, and the lazy
     * AudioManager lookup in updateAudioRoute then throws and is caught.
     */
    private var contextRef = WeakReference<Context>(context)
    // 0 = speakerphone on, 1 = speakerphone off
    var routeState = 0

    companion object {
        private val tag = AudioRouteManager::class.java.simpleName
        /**
         * Assigned once, inside the synchronized block. Until the first getInstance(context) call,
         * the no-arg getInstance returns null.
         */
        private var instance: AudioRouteManager? = null
        @SuppressLint("StaticFieldLeak")

        fun getInstance(): AudioRouteManager? {
            return AudioRouteManager.instance
        }

        @JvmStatic
        private fun refreshAudioRoute(
            mInstance: AudioRouteManager
        ) {
            mInstance.updateAudioRoute()
        }

        /**
         * Reads the field, then re-reads it under the class lock, so concurrent first callers
         * create only one instance. The context argument is used only at creation; later calls
         * ignore it.
         */
        fun getInstance(context: Context): AudioRouteManager {
            var manager = AudioRouteManager.getInstance()
            if (manager == null) {
                synchronized(AudioRouteManager::class.java) {
                    manager = AudioRouteManager.getInstance()
                    if (manager == null) {
                        manager = AudioRouteManager(context.applicationContext)
                        instance = manager
                    }
                }
            }
            // Runs the route check on each call, whether or not the instance already existed.
            refreshAudioRoute(manager!!)
            return manager!!
        }
    }

    fun setSpeakerphoneOff() {
        try {
            // routeState is written before the AudioManager call, so it still changes if that call
            // throws (for example while audioManager is null).
            this.routeState = 1
            audioManager!!.isSpeakerphoneOn = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSpeakerphoneOn() {
        try {
            this.routeState = 0
            audioManager!!.isSpeakerphoneOn = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getContext(): Context? {
        return contextRef.get()
    }

    private fun updateAudioRoute() {

        try {
            if (audioManager == null) {
                audioManager = getContext()!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }

            // The mode is forced back to normal on each refresh, before the route is picked.
            audioManager!!.mode = AudioManager.MODE_NORMAL
            if (!isHeadsetConnected()) {
                this.setSpeakerphoneOn()
            } else {
                this.setSpeakerphoneOff()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isHeadsetConnected(): Boolean {
        // Below API 23, only the wired-headset and A2DP flags are checked. From 23 on, the output
        // device list also counts Bluetooth SCO and wired headphones. A device whose only output
        // is its built-in speaker returns false, so updateAudioRoute turns the speakerphone on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager!!.isWiredHeadsetOn || audioManager!!.isBluetoothA2dpOn
        }else{
            val devices = audioManager!!.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    return true
                }
            }
            return false
        }
    }
}

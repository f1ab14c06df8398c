/*
 * Keeps process-wide live-call state that needs no room object. It holds the last
 * source/comefrom/userType triple, a weak handle on the current Activity, and a lazily fetched
 * system Vibrator. Callers write the triple through saveRoomExtInfo or any alias and read it back
 * with getRoomExtInfo. The Activity getters fall back to ActivityTracker, and vibrate and
 * stopVibrate share the one cached Vibrator.
 */
package app.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator
import com.core.common.utils.AppContextHolder
import live.room.LiveRoomState
import java.lang.ref.WeakReference

object LiveAppUtils {

    private var vibrator: Vibrator? = null

    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Holds source, comefrom and userType in that order; it is null until the first save, and each
     * save replaces it whole.
     */
    private var roomExtInfo: Triple<Int?, Int?, Int?>? = null

    fun saveRoomExtInfo(source: Int?, comefrom: Int?, userType: Int? = 0, disableVideo: Int? = 0) {
        this.roomExtInfo = Triple(source, comefrom, userType)
        LiveRoomState.instance.logger.e("LiveAppUtils", "saveRoomExtInfo :: source = $source, comefrom = $comefrom, userType = $userType, disable_video =$disableVideo")
    }

    // The names other callers use for saveRoomExtInfo: where the coming call starts from.
    fun saveRoomExtInfoWithDefaults(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun enterLiveState(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun startLiveRoom(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun updateSource(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun updateVideoState(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun notifyLiveWaiting(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun saveCallInfo(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun setCallSource(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)
    fun setLiveSource(source: Int?, comefrom: Int?, userType: Int? = 0) = saveRoomExtInfo(source, comefrom, userType)

    fun getRoomExtInfo(): Triple<Int?, Int?, Int?>? {
        LiveRoomState.instance.logger.e("LiveAppUtils", "getRoomExtInfo :: source = ${roomExtInfo?.first}, comefrom = ${roomExtInfo?.second}, userType = ${roomExtInfo?.third}")
        return roomExtInfo
    }

    fun setCurrentActivity(activity: Activity) {
        // Clearing the old reference first means that holder stops returning its Activity even if
        // the Activity is still alive.
        currentActivity?.clear()
        currentActivity = WeakReference(activity)
    }

    /**
     * Returns the stored Activity while it is still reachable, else whatever ActivityTracker
     * holds, so the result is null only when both are.
     */
    fun getCurrentActivity(): Activity? = currentActivity?.get() ?: app.lifecycle.ActivityTracker.currentActivity
    fun getTopActivity(): Activity? = getCurrentActivity()
    fun currentActivity(): Activity? = getCurrentActivity()


    fun getVibrator(): Vibrator? {
        // Cached after the first non-null result; while the cast yields null, the lookup is
        // repeated on each call.
        if (vibrator == null) {
            vibrator = AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        return vibrator
    }

    /**
     * Pattern entries alternate wait and buzz in milliseconds: the default waits 0, buzzes 800,
     * pauses 500, then buzzes 800.
     */
    @SuppressLint("MissingPermission")
    fun vibrate(loop:Boolean=false, pattern:LongArray = longArrayOf(0, 800, 500, 800)) {
        // With repeat 0 the pattern restarts from index 0 until stopVibrate cancels it; -1 plays
        // it once.
        val repeat = if (loop) 0 else -1
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        getVibrator()?.vibrate(pattern, repeat, audioAttributes)
    }
    @SuppressLint("MissingPermission")
    fun stopVibrate() {
        getVibrator()?.cancel()
    }
}

/*
 * Helpers around SimpleExoPlayer: getInstance builds a new player on each call, and play attaches
 * a player to a view and starts a URL. addProgressListener polls on the main looper, while
 * detachPlayer and releasePlayer end use. releasePlayer records the player in releasedPlayers
 * before releasing it, which is how a running progress loop learns to stop.
 */
package player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.util.Collections
import java.util.WeakHashMap

/** Plays a member's recorded video through the served ExoPlayer: create, play a URL, watch progress, detach and release. */
object ExoPlayerUtil {

    /**
     * Weak keys keep this record from holding released players in memory.
     */
    private val releasedPlayers: MutableSet<SimpleExoPlayer> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<SimpleExoPlayer, Boolean>()))

    fun getInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    fun play(playerView: PlayerView, context: Context, player: SimpleExoPlayer?, url: String?) {
        player ?: return
        playerView.player = player
        // The player stays attached to the view even when there is no URL to load.
        if (url.isNullOrEmpty()) return
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Calls [listener] every [intervalMs] ms with (percent, position, duration) while the player
     * plays; a listener that answers true stops the calls.
     */
    fun addProgressListener(player: SimpleExoPlayer, intervalMs: Int, listener: (Int, Long, Long) -> Boolean) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (player in releasedPlayers) return
                if (player.playbackState == Player.STATE_IDLE && !player.playWhenReady) return
                val total = player.duration.coerceAtLeast(0)
                val position = player.currentPosition
                // Example: position 30000 ms of a 120000 ms duration gives 25; an unknown duration
                // is coerced to 0 and gives 0.
                val percent = if (total > 0) (position * 100 / total).toInt() else 0
                // With no known duration the listener is skipped but polling goes on. Polling ends
                // only on release, on an idle player not set to play, or on a true answer.
                if (total > 0 && listener(percent, position, total)) return
                handler.postDelayed(this, intervalMs.toLong())
            }
        })
    }

    fun detachPlayer(playerView: View, player: SimpleExoPlayer?) {
        (playerView as? PlayerView)?.let { if (it.player === player) it.player = null }
    }

    fun releasePlayer(player: SimpleExoPlayer) {
        releasedPlayers.add(player)
        player.stop()
        player.release()
    }
}

// Stand-in for GSYVideoPlayer's exo player manager (com.shuyu.gsyvideoplayer.player): plays through the served media3 ExoPlayer on the main looper.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.shuyu.gsyvideoplayer.model.GSYModel;

@OptIn(markerClass = UnstableApi.class)
public class Media3PlayerManager implements IPlayerManager {
    private ExoPlayer player;
    private Callback callback;
    private boolean prepared;
    private boolean needMute;

    @Override
    public void initVideoPlayer(Context context, GSYModel model, Callback cb) {
        release();
        callback = cb;
        prepared = false;
        player = new ExoPlayer.Builder(context.getApplicationContext() != null ? context.getApplicationContext() : context).build();
        player.setRepeatMode(model.isLooping() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(needMute ? 0f : 1f);
        if (model.getSpeed() > 0 && model.getSpeed() != 1f) player.setPlaybackParameters(new PlaybackParameters(model.getSpeed()));
        // No buffering listener is added, so the callback's onBufferingUpdate is never called
        // here, whereas the library's player managers report buffering percent to the video
        // manager.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                Callback c = callback;
                if (c == null) return;
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    c.onPrepared();
                } else if (state == Player.STATE_ENDED) {
                    c.onCompletion();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (callback != null) callback.onError(error.errorCode, 0);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (callback != null) callback.onVideoSizeChanged(videoSize.width, videoSize.height);
            }
        });
        // Only the url reaches the player here; the library's exo manager also applies the model's
        // cache and header settings, which this stub's GSYModel does not carry.
        player.setMediaItem(MediaItem.fromUri(model.getUrl() == null ? "" : model.getUrl()));
        player.prepare();
    }

    @Override
    public void showDisplay(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void start() {
        if (player != null) player.play();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void stop() {
        if (player != null) player.stop();
    }

    @Override
    public void release() {
        if (player != null) {
            ExoPlayer p = player;
            player = null;
            callback = null;
            p.release();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) player.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) return 0;
        long d = player.getDuration();
        return d == C.TIME_UNSET ? 0 : d;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoSize().width;
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoSize().height;
    }

    @Override
    public void setNeedMute(boolean mute) {
        needMute = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f);
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null && speed > 0) player.setPlaybackParameters(new PlaybackParameters(speed));
    }
}

// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (com.shuyu.gsyvideoplayer): owns one player (from getPlayManager) and passes its events to the current video view.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.Media3PlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected IPlayerManager playerManager;
    protected Handler mainHandler;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected IPlayerInitSuccessListener playerInitSuccessListener;
    protected boolean needMute;
    protected String playTag = "";
    protected int playPosition = -22;
    protected Surface surface;

    protected void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The player used for the next video; the stand-in plays through media3. */
    protected IPlayerManager getPlayManager() {
        // This stub always plays through media3, while the library's manager gets its player from
        // PlayerFactory, whose default is an ijkplayer manager.
        return new Media3PlayerManager();
    }

    @Override
    public void initContext(Context context) {
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener l) {
        listener = l == null ? null : new WeakReference<>(l);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener l) {
        lastListener = l == null ? null : new WeakReference<>(l);
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) playerManager.setNeedMute(needMute);
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener l) {
        playerInitSuccessListener = l;
    }

    @Override
    public void prepare(String url, boolean looping, float speed) {
        // Here the player is built and prepared at once on the calling thread. The library's
        // prepare returns early on an empty url and otherwise only posts a prepare message to its
        // media handler.
        if (mainHandler == null) init();
        releaseMediaPlayer();
        if (context == null) return;
        GSYModel model = new GSYModel(url, looping, speed);
        playerManager = getPlayManager();
        playerManager.setNeedMute(needMute);
        playerManager.initVideoPlayer(context, model, new IPlayerManager.Callback() {
            @Override
            public void onPrepared() {
                GSYMediaPlayerListener l = listener();
                if (l != null) l.onPrepared();
            }

            @Override
            public void onCompletion() {
                GSYMediaPlayerListener l = listener();
                if (l != null) l.onAutoCompletion();
            }

            @Override
            public void onError(int what, int extra) {
                GSYMediaPlayerListener l = listener();
                if (l != null) l.onError(what, extra);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                GSYMediaPlayerListener l = listener();
                if (l != null) l.onVideoSizeChanged();
            }

            // Buffering percentages are dropped here; the library's manager passes them on to the
            // listener's onBufferingUpdate, which this stub's GSYMediaPlayerListener does not
            // declare.
            @Override
            public void onBufferingUpdate(int percent) {
            }
        });
        if (surface != null) playerManager.showDisplay(surface);
        if (playerInitSuccessListener != null) playerInitSuccessListener.onPlayerInitSuccess(playerManager, model);
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (playerManager != null) playerManager.showDisplay(surface);
    }

    @Override
    public void start() {
        if (playerManager != null) playerManager.start();
    }

    @Override
    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            IPlayerManager p = playerManager;
            playerManager = null;
            p.release();
        }
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }
}

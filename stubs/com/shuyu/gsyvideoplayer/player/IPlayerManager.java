// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player): one media player behind the video manager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.model.GSYModel;

public interface IPlayerManager {
    /** What the player reports back to its manager. */
    interface Callback {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        void onBufferingUpdate(int percent);
    }

    void initVideoPlayer(Context context, GSYModel model, Callback callback);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setNeedMute(boolean needMute);

    void setSpeed(float speed);
}

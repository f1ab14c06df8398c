// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the shared video manager and its page-lifecycle helpers.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    public GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Pauses the current video (page paused). */
    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoPause();
    }

    /** Resumes the current video (page resumed). */
    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoResume(seek);
    }

    /** Stops and releases whatever is playing. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener l = manager.listener();
        if (l != null) l.onCompletion();
        manager.releaseMediaPlayer();
    }
}

/*
 * Extends StandardGSYVideoPlayer with its own layout, adding a cover image and a play icon and
 * keeping the standard start button and bottom controls hidden. The cover (mThumbImageViewLayout)
 * is shown by init while the player is idle or in error. It is hidden only by the surface
 * callbacks, because setViewShowState refuses any request to hide it. Progress refreshes through
 * one posted ProgressRunnable: the first run comes 300 ms after startProgressTimer, then runs
 * repeat every 100 ms while mPostProgress stays true.
 */
package com.quararo.iwee.live.ui.liveSwipe.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.quararo.iwee.live.live.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Found in init, so this and mIvPlay are null until init runs, and both rely on the layout
     * from getLayoutId holding the ids thumbImage and play.
     */
    public ImageView mCoverImage;
    public ImageView mIvPlay;
    /**
     * One shared instance, so removeCallbacks in cancelProgressTimer removes exactly the pending
     * post made by startProgressTimer or by the runnable itself.
     */
    public Runnable progressTask = new ProgressRunnable();

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_member_video_layout_cover;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        mIvPlay = findViewById(R.id.play);

        // The cover is forced visible only when the state is -1, normal or error. In any other
        // state, its visibility stays as super.init left it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Once playback is prepared, only the thin bottom progress bar stays visible; the
        // controls, start button and play icon are hidden.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mIvPlay, View.INVISIBLE);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render types other than TEXTURE, the cover is hidden as soon as the surface exists.
        // With TEXTURE, it stays up until onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the cover on a surface update whatever the render type. setVisibility is called
        // directly because setViewShowState would ignore this request.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void startProgressTimer() {
        // Cancelling first leaves at most one pending post of progressTask, so repeated starts do
        // not stack timers.
        cancelProgressTimer();
        mPostProgress = true;
        postDelayed(progressTask, 300);
    }

    @Override
    public void cancelProgressTimer() {
        // Clearing the flag also stops the runnable from re-posting itself if it is already
        // running when this is called.
        mPostProgress = false;
        removeCallbacks(progressTask);
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any request through this method to make the cover invisible or gone is dropped, so only
        // the surface callbacks above can hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be SampleCoverVideo, or these casts throw ClassCastException. Only
        // mShowFullAnimation is copied beyond what the superclass copies.
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy gets its start button hidden and the field cleared. Later code on
        // that copy that touches mStartButton receives null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    public class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            // Updates are made only while playing or paused, but the runnable keeps re-posting in
            // other states for as long as mPostProgress is true.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }

            if (mPostProgress) postDelayed(this, 100);
        }
    }

    public void hideBar() {
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // mBottomContainer must be non-null and must contain a view with the id division. A null
        // container throws NullPointerException here.
        View delivisionView = mBottomContainer.findViewById(R.id.division);
        setViewShowState(delivisionView, INVISIBLE);
    }
}

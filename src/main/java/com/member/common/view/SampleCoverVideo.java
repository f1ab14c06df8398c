/*
 * Extends the GSYVideoPlayer standard player with three changes. A cover image stays on screen
 * until video frames arrive, the start button is hidden in the normal, preparing and started
 * states, and the class runs its own progress refresher. The thumbnail layout is shown in init and
 * setViewShowState refuses to hide it, so only the surface callbacks can take it down.
 * startProgressTimer and cancelProgressTimer share the mPostProgress flag with ProgressUpdater,
 * which reposts itself while the flag is set.
 */
package com.member.common.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import app.member.Id;
import app.member.Layout;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 带封面的demo
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {


    ImageView mCoverImage;

    /**
     * One instance is reused so that removeCallbacks in cancelProgressTimer can find and drop the
     * pending post.
     */
    Runnable progressTask = new ProgressUpdater();

    public class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            // Progress is refreshed only while playing or paused; in other states the task keeps
            // polling but changes nothing.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }
            if (mPostProgress) {
                // 每100ms更新进度条
                postDelayed(this, 100);
            }
        }
    };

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
        return Layout.member_sample_cover_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(Id.thumb);
        // The thumbnail is shown up front only when the state is -1, normal or 7; in any other
        // state init leaves it as the layout set it.
        if(mThumbImageViewLayout!=null&&(mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any request made through this method to hide the thumbnail layout is dropped, so the
        // base class's UI state changes cannot hide the cover; requests to show it still pass
        // through.
        if(view==mThumbImageViewLayout&&visibility!=VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be SampleCoverVideo, or these casts throw ClassCastException.
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void startProgressTimer() {
        // Cancelling first clears any pending post, so a second task chain is not started. The
        // first refresh comes 300 ms after start, then one every 100 ms.
        cancelProgressTimer();
        mPostProgress = true;
        postDelayed(progressTask,300);
    }

    @Override
    public void cancelProgressTimer() {
        // Clearing the flag before removing the callback also stops a run that is already
        // executing from reposting itself.
        mPostProgress = false;
        removeCallbacks(progressTask);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, INVISIBLE);
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy has its start button hidden and its field cleared.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering the cover stays until onSurfaceUpdated, while other render types
        // drop it as soon as the surface exists. setVisibility is called directly because
        // setViewShowState would refuse to hide it.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    public void hideBar() {
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        // The progress view is looked up inside the bottom container by Id.progress rather than
        // through a field.
        setViewShowState(mBottomContainer.findViewById(Id.progress), INVISIBLE);
    }
}

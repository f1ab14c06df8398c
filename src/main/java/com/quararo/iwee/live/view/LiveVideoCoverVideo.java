/*
 * Customises the GSY standard player into a cover-style view that plays with no on-screen
 * controls. It takes every touch for itself. Once the base class moves to normal, preparing or
 * started UI, it keeps the start button and bottom container hidden, and during playback it shows
 * only the bottom progress bar. init shows the thumbnail cover for state -1 and for the normal and
 * error states. The setViewShowState override refuses to hide the cover, so only the surface
 * callbacks hide it, by calling setVisibility directly.
 */
package com.quararo.iwee.live.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import liveres.ViewIds;
import liveres.LayoutIds;

/**
 * 播放器界面封面显示示例
 */
public class LiveVideoCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Assigned in init from the layout, after super.init has run.
     */
    ImageView mCoverImage;
    ImageView mIvPlay;


    public LiveVideoCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoCoverVideo(Context context) {
        super(context);
    }

    public LiveVideoCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 拦截所有触摸事件，子控件不响应触摸
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture, from its first down event, to this view's own
        // onTouchEvent, so the start button and other children never receive taps.
        return true;
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();

        // Runs after the base call, so the hidden start button is the state that remains.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample " + "startAfterPrepared");
        // Playback start leaves only the thin bottom progress bar showing; the controls container
        // and start button are hidden.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mIvPlay, INVISIBLE);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume the source and target players are this class; any other player type
        // makes them throw ClassCastException.
        LiveVideoCoverVideo sf = ((LiveVideoCoverVideo) from);
        LiveVideoCoverVideo st = ((LiveVideoCoverVideo) to);
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(ViewIds.cover_image);
        // The cover is forced visible only for state -1 and for the normal and error states; other
        // states keep what the base class set.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }


    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        LiveVideoCoverVideo sampleCoverVideo = (LiveVideoCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // On the returned small-window copy, the start button is hidden and its field set to null,
        // so later setViewShowState calls on that copy pass a null view for it.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.live_video_cover;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With TEXTURE rendering this callback leaves the cover alone; onSurfaceUpdated still
        // hides it.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Uses setVisibility rather than setViewShowState, because the override below would drop
        // this hide request.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    // 封面只在这里被设为可见，隐藏交给 Surface 回调处理
    @Override
    public void setViewShowState(View view, int visibility) {
        // For example, a base-class call setViewShowState(mThumbImageViewLayout, INVISIBLE)
        // returns here and the cover stays up; a VISIBLE request, or any other view, reaches the
        // base method.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample " + "changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // 忽略双击
    }

    /**
     * 隐藏进度条，时间
     */
    public void hideBar() {
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

}

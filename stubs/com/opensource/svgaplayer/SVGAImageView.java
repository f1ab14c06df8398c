// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that runs an animation's frames on a timer and reports steps, repeats and the end to its callback; the frames themselves are not drawn.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * setVideoItem only stores the item, stops any run and goes back to frame 0; SVGAPlayer's own view
 * wraps the item in a drawable that it sets as the view's image, so here the timer and callbacks
 * run with nothing shown.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private ValueAnimator animator;
    private int currentFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /** How many times to play; 0 plays forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        currentFrame = 0;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        play(0);
    }

    /** Moves to a frame; with andPlay the animation runs on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation();
        if (videoItem == null) return;
        currentFrame = Math.max(0, Math.min(frame, Math.max(0, videoItem.getFrames() - 1)));
        if (andPlay) {
            play(currentFrame);
        } else if (callback != null) {
            callback.onStep(currentFrame, percentage(currentFrame));
        }
    }

    private double percentage(int frame) {
        int frames = videoItem == null ? 0 : videoItem.getFrames();
        return frames <= 0 ? 1.0 : (frame + 1) / (double) frames;
    }

    private void play(int fromFrame) {
        stopAnimation();
        final SVGAVideoEntity item = videoItem;
        if (item == null) return;
        int frames = Math.max(1, item.getFrames());
        long duration = Math.max(1, (frames - fromFrame) * 1000L / Math.max(1, item.getFPS()));
        final ValueAnimator anim = ValueAnimator.ofInt(fromFrame, frames - 1);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration);
        anim.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        anim.addUpdateListener(a -> {
            currentFrame = (Integer) a.getAnimatedValue();
            if (callback != null) callback.onStep(currentFrame, percentage(currentFrame));
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) animator = null;
                if (!cancelled && callback != null) callback.onFinished();
            }
        });
        animator = anim;
        anim.start();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            if (callback != null) callback.onPause();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            ValueAnimator anim = animator;
            animator = null;
            anim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

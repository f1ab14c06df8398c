/*
 * Handles the end of the icon spin: it clears the view's whole animation, resets the rotate
 * animation's state, and starts the post-rotate animation on the same view.
 */
package com.business.gift.effect.view

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import anim.RotateWithScaleAnimation
import app.gift.AnimResources

internal class SpinEndListener(
    val view: ImageView,
    val rotateAnimation: RotateWithScaleAnimation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // clearAnimation removes the entire set running on the view, including the scale animation
        // that plays alongside the rotation.
        view.clearAnimation()
        rotateAnimation.resetState()
        val anim = AnimationUtils.loadAnimation(view.context, AnimResources.iconAfterRotate)
        view.startAnimation(anim)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

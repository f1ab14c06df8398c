/*
 * Plays a one-shot star burst by starting a view animation on each of five icons from the inflated
 * GiftRelativeBinding layout. Icons two and three share starTwoAnim, and icons four and five share
 * starThreeAnim. Each icon gets its own Animation instance, because loadAnimation returns a new
 * instance on every call. stopEffect runs the base stop first and then hides innerLayout. Nothing
 * in this class makes innerLayout visible again, so a later showEffect depends on the base class
 * or the layout for that.
 */
package com.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.business.gift.effect.databinding.GiftRelativeBinding
import app.gift.AnimResources

class GiftEffectStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GiftBaseEffect(context, attrs, defStyleAttr) {
    private var _binding: GiftRelativeBinding? = null
    private val binding: GiftRelativeBinding get() = _binding!!

    init {
        _binding = GiftRelativeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun showEffect() {
        super.showEffect()
        binding.iconOne.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.starOneAnim
            )
        )
        binding.iconTwo.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.starTwoAnim
            )
        )
        binding.iconThree.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.starTwoAnim
            )
        )
        binding.iconFour.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.starThreeAnim
            )
        )
        binding.iconFive.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimResources.starThreeAnim
            )
        )
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.innerLayout.visibility = View.GONE
    }
}

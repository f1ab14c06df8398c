/*
 * Turns the beauty panel's setter calls into the preview's intensity callbacks through default
 * methods. An implementer therefore supplies only the on-changed callbacks and onFilterSelected.
 */
package com.live.makeup.view

import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.view.MakeupPanelCallback

/**
 * The makeup preview's beauty-panel listener: what the panel sets (its MakeupPanelCallback calls)
 * arrives under the preview's names; the eye, lip, blush and eyebrow levels are the makeup
 * intensity.
 */
interface FuControlListener : MakeupPanelCallback {
    fun onMakeupIntensityChanged(intensity: Float)
    fun onSkinIntensityChanged(intensity: Float)
    fun onShapeIntensityChanged(intensity: Float)
    fun onStyleIntensityChanged(intensity: Float)
    fun onFilterIntensityChanged(intensity: Float)
    fun onWhitenIntensityChanged(intensity: Float)
    fun onFilterSelected(item: BeautyFilter?)
    fun onSmoothIntensityChanged(intensity: Float)
    fun onRedIntensityChanged(intensity: Float)

    /**
     * Smoothing fires two callbacks with the same value, smooth first and then skin.
     */
    override fun setSmoothLevel(value: Float) {
        onSmoothIntensityChanged(value)
        onSkinIntensityChanged(value)
    }

    override fun setWhitenLevel(value: Float) = onWhitenIntensityChanged(value)
    override fun setRuddyLevel(value: Float) = onRedIntensityChanged(value)
    override fun setSlimLevel(value: Float) = onShapeIntensityChanged(value)
    /**
     * The BeautyFilter given here is passed on as the selected filter.
     */
    override fun setPanelListener(listener: BeautyFilter) = onFilterSelected(listener)
    /**
     * Eye, lip, blush and eyebrow all call onMakeupIntensityChanged with no marker of which part
     * changed. For example, setLipLevel(0.4f) and setEyeLevel(0.4f) produce the identical call, so
     * the receiver cannot tell them apart.
     */
    override fun setEyeLevel(value: Float) = onMakeupIntensityChanged(value)
    override fun setLipLevel(value: Float) = onMakeupIntensityChanged(value)
    override fun setBlushLevel(value: Float) = onMakeupIntensityChanged(value)
    override fun setEyebrowLevel(value: Float) = onMakeupIntensityChanged(value)
}

package com.base.media.processor.beauty

/**
 * One set of beauty parameters: the face-beauty levels the renderer applies (doubles, 0..1 unless
 * noted) and the makeup levels the beauty panel keeps (floats).
 */
data class BeautyModel(
    var filterName: String = "origin",
    var filterLevel: Double = 0.0,
    var beautyLevel: Double = 0.0,
    var enableHeavyBlur: Boolean = false,
    /** Skin smoothing. */
    var blurLevel: Double = 0.0,
    /** Whitening. */
    var colorLevel: Double = 0.0,
    var faceShape: Int = 0,
    var faceShapeLevel: Double = 0.0,
    var foreHeadLevel: Double = 0.0,
    var eyeEnlargingLevel: Double = 0.0,
    var cheekThinLevel: Double = 0.0,
    var chinLevel: Double = 0.0,
    var blushLevel: Float = 0f,
    var blushMixLevel: Float = 0f,
    var eyeShadowLevel: Float = 0f,
    var eyeBrowLevel: Float = 0f,
    var eyeLinerLevel: Float = 0f,
    var lipLevel: Float = 0f,
)

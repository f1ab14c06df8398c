/*
 * Holds the beauty and makeup state as a singleton: the current filter, per-effect strengths with
 * matching default values, and maps of saved and preset levels. Callers read, write and restore a
 * strength by its BeautyLevelId through getLevel, setLevel and resetLevel. All three route eye
 * shadow and blush mix to an A or B field by the same test on lite and faceRatio, so a value
 * written is the one read back until those fields change. isActive reports whether an effect's
 * current strength counts as applied.
 */
package com.core.uikit.view.makeup.beautypanel

import app.res.BeautyLevelId

/**
 * 美妆美颜效果参数
 */
object MakeupParams {
    private val TAG = MakeupParams::class.java.simpleName

    /**
     * 默认值
     */
    val defaultLevels: MutableMap<String, Float> = HashMap(16)

    /**
     * 当前使用的滤镜
     */
    var currentFilter = BeautyFilter.Normal

    /**
     * 当前素材和各素材滤镜的记录
     */
    var savedLevels: HashMap<String, Float> = HashMap(64)

    /**
     * 各素材默认值
     */
    var presetLevels: HashMap<String, Float> = HashMap(8)

    /**
     * 当前使用的美肤美型参数，共14项，默认0.6
     */
    var levels = FloatArray(14)

    /**
     * 美肤 默认1.0
     */
    var baseLevel = 1f

    /**
     * 滤镜强度 默认0.5
     */
    var filterLevel = 0.5f

    /**
     * 口红 0~1.0 默认1.0
     */
    var lipLevel = 1f

    /**
     * 腮红 0~1.0 默认1.0
     */
    var blushLevel = 1f

    /**
     * 眉毛
     */
    var browLevel = 1f

    /**
     * 小脸比例
     */
    var faceRatio = 4f

    /**
     * 大眼
     */
    var eyeLevel = 1f

    /**
     * 眼影A 默认0.2
     */
    var eyeShadowLevelA = 0.2f

    /**
     * 眼影B 默认0.2
     */
    var eyeShadowLevelB = 0.2f

    /**
     * 腮红混合A 默认0.6
     */
    var blushMixA = 0.6f

    /**
     * 腮红混合B 默认0.6
     */
    var blushMixB = 0.6f

    /**
     * 眉毛 默认0.64
     */
    var eyebrowLevel = 0.64f

    /**
     * 眼线 默认0.64
     */
    var eyeLinerLevel = 0.64f

    /**
     * 唇部混合A
     */
    var lipMix = 0.5f

    /**
     * 唇部混合B
     */
    var lipMixB = 0.2f

    /**
     * 修容
     */
    var contourLevel = 1f

    /**
     * 滤镜强度默认值
     */
    var defaultFilterLevel = 0.5f

    /**
     * 腮红默认值A
     */
    var defaultBlushLevel = 1f

    /**
     * 腮红默认值B
     */
    var defaultBlushLevelB = 1f

    /**
     * 修容默认值
     */
    var defaultContour = 1f

    /**
     * 默认小脸比例
     */
    var defaultFaceRatio = 4f

    /**
     * 默认大眼
     */
    var defaultEyeLevel = 1f

    /**
     * 眼影A默认值
     */
    var defaultEyeShadowA = 0.2f

    /**
     * 眼影B默认值
     */
    var defaultEyeShadowB = 0.2f

    /**
     * 腮红混合默认值 A
     */
    var defaultBlushMixA = 0.6f

    /**
     * 腮红混合默认值 B
     */
    var defaultBlushMixB = 0.6f

    /**
     * 眉毛默认值
     */
    var defaultEyebrow = 0.64f

    /**
     * 眼线默认值
     */
    var defaultEyeLiner = 0.64f

    /**
     * 默认口红 A
     */
    var defaultLip = 0.5f

    /**
     * 默认口红 B
     */
    var defaultLipB = 0.2f

    /**
     * 是否是Lite版本
     */
    var lite: Boolean = false

    /**
     * 滤镜强度Strength
     */
    var strength: Float = 0f

    /**
     * Runs once on first access, after the properties above are set, so currentFilter is Normal
     * here: all 14 levels start at 0.6 and the entry FilterLevel_xiaoqingxin4 is set to 0.5.
     */
    init {
        val filter = MakeupParams.currentFilter
        levels.fill(0.6f)
        defaultLevels["FilterLevel_" + filter.filterName] = 0.5f
    }

    /**
     * 获取对应素材强度，没有默认0
     */
    @JvmStatic
    fun getLevel(id: Int): Float {
        // Each id is tested in turn and the first match returns; ids not tested here fall through
        // to 0.
        if (id == BeautyLevelId.filter) {
            return filterLevel
        }
        if (id == BeautyLevelId.blush) {
            return blushLevel
        }
        if (id == BeautyLevelId.eyeShadow) {
            // Variant A is read only when lite is off and faceRatio is exactly 4f. Example: with
            // lite false and faceRatio 4f this returns eyeShadowLevelA (0.2 by default), while
            // faceRatio 3f or lite true returns eyeShadowLevelB.
            return if (!lite && faceRatio == 4f) eyeShadowLevelA else eyeShadowLevelB
        }
        if (id == BeautyLevelId.blushMix) {
            return if (!lite && faceRatio == 4f) blushMixA else blushMixB
        }
        if (id == BeautyLevelId.eyebrow) {
            // In lite mode a fixed 0.5 is returned whatever eyebrowLevel holds.
            return if (!lite) {
                eyebrowLevel
            } else 0.5f
        }
        if (id == BeautyLevelId.eyeLiner) {
            return if (!lite) {
                eyeLinerLevel
            } else 0.5f
        }
        return 0.0f
    }

    /**
     * 素材是否有效，未知素材视为有效
     */
    @JvmStatic
    fun isActive(id: Int): Boolean {
        if (id == BeautyLevelId.filter) {
            return filterLevel > 0
        }
        if (id == BeautyLevelId.blush) {
            return blushLevel > 0
        }
        if (id == BeautyLevelId.eyeShadow) {
            return if (faceRatio == 4f) eyeShadowLevelA > 0 else eyeShadowLevelB > 0
        }
        if (id == BeautyLevelId.blushMix) {
            return if (faceRatio == 4f) blushMixA > 0 else blushMixB > 0
        }
        // 0.5 counts as the neutral value: the default 0.64 is active, 0.5 is not, and lite mode
        // always reports inactive.
        if (id == BeautyLevelId.eyebrow) {
            return !lite && eyebrowLevel != 0.5f
        }
        if (id == BeautyLevelId.eyeLiner) {
            return !lite && eyeLinerLevel != 0.5f
        }
        return true
    }

    /**
     * 重置强度
     */
    @JvmStatic
    fun resetLevel(id: Int) {
        // Restores from the matching default field; ids not listed are left unchanged.
        if (id == BeautyLevelId.filter) {
            filterLevel = defaultFilterLevel
        } else if (id == BeautyLevelId.blush) {
            blushLevel = defaultBlushLevel
        } else if (id == BeautyLevelId.eyeShadow) {
            // Uses the same A/B test as getLevel, so the reset hits the field getLevel reads.
            if (!lite && faceRatio == 4f) {
                eyeShadowLevelA = defaultEyeShadowA
            } else {
                eyeShadowLevelB = defaultEyeShadowB
            }
        } else if (id == BeautyLevelId.blushMix) {
            if (!lite && faceRatio == 4f) {
                blushMixA = defaultBlushMixA
            } else {
                blushMixB = defaultBlushMixB
            }
        } else if (id == BeautyLevelId.eyebrow) {
            // Reset even in lite mode, though getLevel then keeps returning 0.5.
            eyebrowLevel = defaultEyebrow
        } else if (id == BeautyLevelId.eyeLiner) {
            eyeLinerLevel = defaultEyeLiner
        }
    }

    /**
     * 设置强度
     */
    @JvmStatic
    fun setLevel(id: Int, level: Float) {
        // The level is stored as given, with no clamping, and unknown ids are ignored. getLevel
        // reads a stored value back only while lite and faceRatio keep the same A/B choice.
        if (id == BeautyLevelId.filter) {
            filterLevel = level
        } else if (id == BeautyLevelId.blush) {
            blushLevel = level
        } else if (id == BeautyLevelId.eyeShadow) {
            // Example: with lite false and faceRatio 4f, setLevel(eyeShadow, 0.3f) writes A and
            // getLevel returns 0.3; once faceRatio becomes 3f, getLevel reads B instead.
            if (!lite && faceRatio == 4f) {
                eyeShadowLevelA = level
            } else {
                eyeShadowLevelB = level
            }
        } else if (id == BeautyLevelId.blushMix) {
            if (!lite && faceRatio == 4f) {
                blushMixA = level
            } else {
                blushMixB = level
            }
        } else if (id == BeautyLevelId.eyebrow) {
            eyebrowLevel = level
        } else if (id == BeautyLevelId.eyeLiner) {
            eyeLinerLevel = level
        }
    }
}

/*
 * Builds a view background from styled XML attributes: a StateListDrawable for the pressed,
 * focused, disabled and enabled states. It supports uniform or per-corner radii, dashed strokes
 * and an optional gradient fill, and gives TextViews a text ColorStateList. applyToView is the
 * entry point. It reads the attributes once, creates the three state GradientDrawables, runs the
 * apply steps in a fixed order and installs the result. The private fields keep the last applied
 * values, so each setter can change one property and push it onto the live drawables. Setters
 * called before applyToView only store fields, and applyToView then overwrites those fields from
 * the attributes.
 */
package app.ui.style

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.res.StyleableAttrs

/**
 * View 形状样式配置器
 * 处理圆角、描边、渐变等样式
 */
class ViewShapeStyler {

    /**
     * Radii are in pixels. A corner value of 0 means unset and falls back to cornerRadius when the
     * per-corner array is built.
     */
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var isCircle = false
    /**
     * Fade duration in milliseconds, used when the state list enters or leaves a state.
     */
    private var fadDuration = 0
    /**
     * Dash length and gap passed to every setStroke call; a dash width of 0 draws a solid line.
     */
    private var dashWidth = 0f
    private var dashGap = 0f
    
    private var normalStrokeWidth = 0
    private var pressedStrokeWidth = 0
    private var disabledStrokeWidth = 0
    
    private var normalStrokeColor = 0
    private var pressedStrokeColor = 0
    private var disabledStrokeColor = 0
    
    /**
     * Throughout this class a color of 0 counts as unset. A disabled fill of 0 falls back to the
     * normal fill, and a pressed fill of 0 switches to an overlay layer.
     */
    private var normalFillColor = 0
    private var pressedFillColor = 0
    private var disabledFillColor = 0
    
    private var textColor = 0
    private var textColorPressed = 0
    private var textColorDisabled = 0

    /**
     * Kept so setIsCircle can read the measured height after applyToView.
     */
    private var targetView: View? = null
    
    /**
     * One drawable per state. All three stay null until applyToView, so setters called earlier
     * update only the fields.
     */
    private var normalDrawable: GradientDrawable? = null
    private var pressedDrawable: GradientDrawable? = null
    private var disabledDrawable: GradientDrawable? = null
    
    private var stateDrawable: StateListDrawable? = null
    /**
     * Four state specs filled by applyStateDrawables, in slot order: pressed, focused, enabled and
     * disabled.
     */
    private val stateSet = Array(4) { IntArray(0) }

    /**
     * Returns one of two mappings. If pressedColor is nonzero, pressed maps to pressedColor and
     * the empty second spec matches every other state with normalColor, so disabledColor is
     * ignored. Otherwise enabled maps to normalColor and not-enabled maps to disabledColor.
     * Example: (white, 0, gray) gives white when enabled and gray when disabled.
     */
    fun createColorStateList(
        normalColor: Int, 
        pressedColor: Int, 
        disabledColor: Int
    ): ColorStateList {
        val states = Array(2) { IntArray(0) }
        
        states[0] = intArrayOf(android.R.attr.state_pressed)
        
        val enabledStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        
        return if (pressedColor != 0) {
            ColorStateList(states, intArrayOf(pressedColor, normalColor))
        } else {
            ColorStateList(enabledStates, intArrayOf(normalColor, disabledColor))
        }
    }

    /**
     * 初始化所有样式
     */
    fun applyToView(attrs: AttributeSet?, defStyleAttr: Int, view: View) {
        // An existing StateListDrawable background is reused. States added later come after its
        // own states, so its own states win when both match.
        targetView = view
        val existing = view.background
        stateDrawable = existing as? StateListDrawable ?: StateListDrawable()
        
        val typedArray: TypedArray = view.context.obtainStyledAttributes(
            attrs, 
            StyleableAttrs.stateView, 
            defStyleAttr, 
            0
        )
        
        // Created before the attribute steps, because the radius and stroke steps write to all
        // three drawables. initNormalDrawable then creates the normal one.
        pressedDrawable = GradientDrawable()
        disabledDrawable = GradientDrawable()
        
        // 初始化正常状态
        initNormalDrawable(typedArray)

        // 应用各种样式
        applyCornerRadii(typedArray)
        // Runs after the radii and reads all stroke values before pushing them onto the drawables.
        applyStrokeAttributes(typedArray)
        // Must follow the radius and stroke steps, because it layers and registers the drawables
        // those steps styled, and its overlay copies cornerRadius.
        applyStateDrawables(typedArray, view)
        applyTextColors(typedArray, view)
        
        // Recycled last, so no step may read the TypedArray after this.
        typedArray.recycle()
    }

    /**
     * 按当前测量高度重新应用圆形设置
     */
    fun refreshCircle() {
        // Depends on measuredHeight, so it only produces a circle once the view has been measured.
        // Before that the height is 0 and the radius becomes 0.
        setIsCircle(isCircle)
    }

    /**
     * 设置形状属性的 Setter 方法
     */
    fun setFadDuration(duration: Int) {
        // The same value is used for entering and leaving a state.
        fadDuration = duration
        stateDrawable?.setEnterFadeDuration(fadDuration)
        stateDrawable?.setExitFadeDuration(fadDuration)
    }

    fun setIsCircle(circle: Boolean) {
        isCircle = circle
        val height = targetView?.measuredHeight ?: 0
        if (isCircle) {
            // Half the measured height becomes the uniform radius; for example, a view 120 px tall
            // gets a radius of 60 px. Passing false only stores the flag and leaves the current
            // radius unchanged.
            setCornerRadius(height / 2.0f)
        }
    }

    fun setNormalFillColor(color: Int) {
        normalFillColor = color
        normalDrawable?.setColor(normalFillColor)
    }

    fun setNormalStrokeWidth(width: Int) {
        normalStrokeWidth = width
        // Stroke width and color are always re-sent as a pair, together with the current dash
        // settings.
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
    }

    fun setNormalStrokeColor(color: Int) {
        normalStrokeColor = color
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
    }

    /**
     * Applies a uniform radius to all three drawables, which replaces any per-corner radii set
     * earlier through applyRadii.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        normalDrawable?.cornerRadius = cornerRadius
        pressedDrawable?.cornerRadius = cornerRadius
        disabledDrawable?.cornerRadius = cornerRadius
    }

    fun setPressedFillColor(color: Int) {
        pressedFillColor = color
        pressedDrawable?.setColor(pressedFillColor)
    }

    fun setPressedStrokeWidth(width: Int) {
        pressedStrokeWidth = width
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
    }

    fun setPressedStrokeColor(color: Int) {
        pressedStrokeColor = color
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
    }

    // 间隔始终取虚线宽度，gap 参数不参与计算
    fun setDashWidth(width: Float, gap: Float) {
        dashWidth = width
        dashGap = width
        // Re-sends every stroke so the new dash setting reaches all three states.
        refreshDrawables()
    }

    fun setDisabledFillColor(color: Int) {
        disabledFillColor = color
        disabledDrawable?.setColor(disabledFillColor)
    }

    fun setDisabledStrokeWidth(width: Int) {
        disabledStrokeWidth = width
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    fun setDisabledStrokeColor(color: Int) {
        disabledStrokeColor = color
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    fun setFillColors(normal: Int, pressed: Int, disabled: Int) {
        normalFillColor = normal
        pressedFillColor = pressed
        disabledFillColor = disabled
        
        normalDrawable?.setColor(normalFillColor)
        pressedDrawable?.setColor(pressedFillColor)
        disabledDrawable?.setColor(disabledFillColor)
    }

    /**
     * Triples go through refreshDrawables, so each state keeps its own width and color while
     * sharing the dash setting.
     */
    fun setStrokeColors(normal: Int, pressed: Int, disabled: Int) {
        normalStrokeColor = normal
        pressedStrokeColor = pressed
        disabledStrokeColor = disabled
        refreshDrawables()
    }

    fun setStrokeWidths(normal: Int, pressed: Int, disabled: Int) {
        normalStrokeWidth = normal
        pressedStrokeWidth = pressed
        disabledStrokeWidth = disabled
        refreshDrawables()
    }

    fun refreshDrawables() {
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    /**
     * 应用圆角样式
     */
    fun applyCornerRadii(arr: TypedArray) {
        // Each dimension defaults to 0, meaning unset.
        cornerRadius = arr.getDimensionPixelSize(StyleableAttrs.cornerRadius, 0).toFloat()
        topLeftRadius = arr.getDimensionPixelSize(StyleableAttrs.topLeftRadius, 0).toFloat()
        topRightRadius = arr.getDimensionPixelSize(StyleableAttrs.topRightRadius, 0).toFloat()
        bottomRightRadius = arr.getDimensionPixelSize(StyleableAttrs.bottomRightRadius, 0).toFloat()
        bottomLeftRadius = arr.getDimensionPixelSize(StyleableAttrs.bottomLeftRadius, 0).toFloat()
        // Only stored here, because the circle radius needs the measured height. It takes effect
        // through setIsCircle or refreshCircle.
        isCircle = arr.getBoolean(StyleableAttrs.isCircle, false)
        
        if (cornerRadius != 0f) {
            setCornerRadius(cornerRadius)
        }

        // Any nonzero corner builds eight values as x/y pairs, in the order top-left, top-right,
        // bottom-right, bottom-left, and unset corners take cornerRadius. Example: cornerRadius 8
        // and topLeft 16 give [16,16,8,8,8,8,8,8].
        if (topLeftRadius != 0f || topRightRadius != 0f || 
            bottomRightRadius != 0f || bottomLeftRadius != 0f) {
            val radii = FloatArray(8)
            radii[0] = if (topLeftRadius == 0f) cornerRadius else topLeftRadius
            radii[1] = radii[0]
            
            radii[2] = if (topRightRadius == 0f) cornerRadius else topRightRadius
            radii[3] = radii[2]
            
            radii[4] = if (bottomRightRadius == 0f) cornerRadius else bottomRightRadius
            radii[5] = radii[4]
            
            radii[6] = if (bottomLeftRadius == 0f) cornerRadius else bottomLeftRadius
            radii[7] = radii[6]
            
            applyRadii(radii)
        }
    }

    /**
     * Sets the same per-corner radii on all three drawables, replacing any uniform radius.
     */
    fun applyRadii(radii: FloatArray) {
        normalDrawable?.cornerRadii = radii
        pressedDrawable?.cornerRadii = radii
        disabledDrawable?.cornerRadii = radii
    }

    fun applyStrokeAttributes(arr: TypedArray) {
        dashWidth = arr.getDimensionPixelSize(StyleableAttrs.dashWidth, 0).toFloat()
        dashGap = arr.getDimensionPixelSize(StyleableAttrs.dashWidth, 0).toFloat()
        
        normalStrokeWidth = arr.getDimensionPixelSize(StyleableAttrs.normalStrokeWidth, 0)
        pressedStrokeWidth = arr.getDimensionPixelSize(StyleableAttrs.pressedStrokeWidth, 0)
        disabledStrokeWidth = arr.getDimensionPixelSize(StyleableAttrs.disabledStrokeWidth, 0)
        
        normalStrokeColor = arr.getColor(StyleableAttrs.normalStrokeColor, 0)
        pressedStrokeColor = arr.getColor(StyleableAttrs.pressedStrokeColor, 0)
        disabledStrokeColor = arr.getColor(StyleableAttrs.disabledStrokeColor, 0)
        
        // The three drawables already exist here, because applyToView creates them before this
        // step.
        refreshDrawables()
    }

    /**
     * A null drawable is skipped, and a width of 0 leaves no visible stroke.
     */
    fun applyStroke(drawable: GradientDrawable?, color: Int, width: Int) {
        drawable?.setStroke(width, color, dashWidth, dashGap)
    }

    /**
     * 初始化正常状态
     */
    fun initNormalDrawable(arr: TypedArray) {
        // Missing colors read as 0 and a missing orientation reads as -1.
        val normalColor = arr.getColor(StyleableAttrs.gradientStartColor, 0)
        val midColor = arr.getColor(StyleableAttrs.gradientCenterColor, 0)
        val endColor = arr.getColor(StyleableAttrs.gradientEndColor, 0)
        val orientation = arr.getInt(StyleableAttrs.gradientOrientation, -1)
        
        // A center color of 0 gives two stops. Example: red start, 0 center, blue end and
        // orientation 1 give a top-to-bottom red-to-blue gradient.
        val colors = if (midColor == 0) {
            intArrayOf(normalColor, endColor)
        } else {
            intArrayOf(normalColor, midColor, endColor)
        }
        
        // Without a start color or an orientation, the normal drawable is plain with no gradient.
        if (normalColor == 0 || orientation == -1) {
            normalDrawable = GradientDrawable()
            return
        }

        // Values 0 to 3 choose the gradient direction; any other value keeps the previous
        // normalDrawable.
        normalDrawable = when (orientation) {
            0 -> GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            1 -> GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            2 -> GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
            3 -> GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
            else -> normalDrawable
        }
    }

    /**
     * 应用状态图样式
     */
    fun applyStateDrawables(arr: TypedArray, view: View) {
        // StateListDrawable uses the first matching spec, so pressed and focused are added before
        // disabled, and disabled is added before plain enabled.
        stateSet[0] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        stateSet[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
        stateSet[3] = intArrayOf(-android.R.attr.state_enabled)
        stateSet[2] = intArrayOf(android.R.attr.state_enabled)

        normalFillColor = arr.getColor(StyleableAttrs.normalFillColor, 0)
        pressedFillColor = arr.getColor(StyleableAttrs.pressedFillColor, 0)
        disabledFillColor = arr.getColor(StyleableAttrs.disabledFillColor, 0)
        
        // Without its own color, the disabled state shows the normal fill.
        if (disabledFillColor == 0) {
            disabledFillColor = normalFillColor
        }

        // A fill of 0 leaves the normal drawable with its gradient or no fill.
        if (normalFillColor != 0) {
            normalDrawable?.setColor(normalFillColor)
        }
        disabledDrawable?.setColor(disabledFillColor)
        
        // With no pressed color, pressed and focused show the normal drawable with a fixed-color
        // overlay on top. The overlay copies only the uniform cornerRadius, not per-corner radii.
        if (pressedFillColor == 0) {
            val overlay = GradientDrawable().apply {
                cornerRadius = this@ViewShapeStyler.cornerRadius
                setColor(Color.parseColor("#14000000"))
            }
            val layer = LayerDrawable(arrayOf(normalDrawable, overlay))
            stateDrawable?.addState(stateSet[0], layer)
            stateDrawable?.addState(stateSet[1], layer)
        } else {
            pressedDrawable?.setColor(pressedFillColor)
            stateDrawable?.addState(stateSet[0], pressedDrawable)
            stateDrawable?.addState(stateSet[1], pressedDrawable)
        }
        
        // The attribute value wins; otherwise the current field is kept, which is 0 on first use.
        fadDuration = arr.getInteger(StyleableAttrs.fadeDuration, fadDuration)
        stateDrawable?.setEnterFadeDuration(fadDuration)
        stateDrawable?.setExitFadeDuration(fadDuration)
        
        stateDrawable?.addState(stateSet[3], disabledDrawable)
        stateDrawable?.addState(stateSet[2], normalDrawable)
        
        view.setBackgroundDrawable(stateDrawable)
    }

    /**
     * 应用文字颜色
     */
    fun applyTextColors(arr: TypedArray, view: View) {
        // Non-text views get only the background.
        if (view !is TextView) return

        textColor = arr.getColor(StyleableAttrs.normalTextColor, 0)
        textColorPressed = arr.getColor(StyleableAttrs.pressedTextColor, 0)
        textColorDisabled = arr.getColor(StyleableAttrs.disabledTextColor, 0)

        // If all three text colors are 0, the view's text color is left unchanged.
        if (textColor != 0 || textColorPressed != 0 || textColorDisabled != 0) {
            view.setTextColor(
                createColorStateList(textColor, textColorPressed, textColorDisabled)
            )
        }
    }
}

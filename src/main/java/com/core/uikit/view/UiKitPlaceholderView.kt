/*
 * A FrameLayout that shows an image, title, description and optional button for empty,
 * network-error, request-error and no-permission states. Its child views come from a binding that
 * is inflated on first access, which happens while the init block runs. Init reads styled
 * attributes in a fixed order: background color, then type, then explicit title, description,
 * drawable and button settings, then minimum size. setPlaceholderType fills the views from theme
 * drawables and string resources. The title and description String setters hide their views when
 * isNullLiteral reports true, and the Int overloads resolve a resource and delegate to them.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.core.uikit.databinding.DialogPromptBinding
import app.res.DimenRes
import app.res.DrawableRes
import app.res.StringRes
import app.res.StyleableAttrs
import app.res.ThemeAttrs
import app.res.getLog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import text.isNullLiteral

class UiKitPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These values are accepted by setPlaceholderType and by the placeholderType attribute; any
     * other value takes the else branch there.
     */
    companion object {
        /**
         * 无内容时显示的占位符
         */
        const val PLACEHOLDER_EMPTY = 0x00

        /**
         * 网络异常时显示的占位符
         */
        const val PLACEHOLDER_NETWORK_ERROR = 0x01

        /**
         * 请求异常时显示的占位符
         */
        const val PLACEHOLDER_REQUEST_ERROR = 0x02

        /**
         * 权限缺失时显示的占位符
         */
        const val PLACEHOLDER_NO_PERMISSION = 0x03
    }

    private val TAG = UiKitPlaceholderView::class.java.simpleName

    /**
     * Because init calls setters that read this property, the layout is inflated into this view
     * during construction.
     */
    private val binding: DialogPromptBinding by lazy(BindingFactory(context, this))

    /**
     * 获取主题属性的值，目前仅支持 Drawable
     */
    private inline fun <reified T> fetchAttr(
        attr: Int
    ): T? {
        // A single-attribute array is resolved against the context's theme, so index 0 below is
        // that attribute.
        val bucket = context.obtainStyledAttributes(intArrayOf(attr))
        // Only Drawable is handled; for any other T the call logs and returns null. The drawable
        // is also null when the theme does not define the attribute.
        val data = when (T::class.java) {
            Drawable::class.java ->
                bucket.getDrawable(0) as? T

            else -> {
                getLog().e(TAG, "fetchAttr :: unable to find target attr from theme, id = $attr, check if your theme implement from @style/Uikit.Light")
                null
            }
        }
        // Recycled only after the value has been read, because a recycled TypedArray must not be
        // accessed.
        bucket.recycle()
        return data
    }

    /**
     *  设置占位图Bitmap
     * @param bitmap : Bitmap?
     */
    fun setPlaceHolderBitmap(bitmap: Bitmap?) {
        // A null bitmap is ignored and the current image stays.
        if (bitmap != null) {
            binding?.promptMsgText?.setImageBitmap(bitmap)
        }
    }

    /**
     *  设置背景
     * @param res : Int
     */
    fun setPlaceholderBackground(res: Int) {
        binding?.constraintLayout?.setBackgroundResource(res)
    }



    /**
     * 设置背景颜色
     * @param color : Int
     */
    fun setPlaceholderBackgroundColor(color: Int) {
        // A color of 0 is skipped, so init's default of 0x00 leaves the background untouched.
        // Fully transparent cannot be set through this method.
        if (color != 0) {
            binding?.constraintLayout?.setBackgroundColor(color)
        }
    }

    /**
     * 设置按钮背景Id
     * @param res : Int
     */
    fun setPlaceholderButtonBackground(res: Int) {
        binding?.ivAvatarProfile?.setBackgroundResource(res)
    }

    /**
     * 设置按钮是否显示
     * @param enable : Boolean
     */
    fun setPlaceholderButtonEnable(enable: Boolean) {
        // GONE, not INVISIBLE, so the hidden button takes no layout space.
        binding?.ivAvatarProfile?.let {
            if (enable) {
                it.visibility = VISIBLE
            } else {
                it.visibility = GONE
            }
        }
    }

    /**
     * 设置按钮点击监听
     * @param listener : OnClickListener
     */
    fun setPlaceholderButtonListener(listener: OnClickListener?) {
        binding?.ivAvatarProfile?.setOnClickListener(listener)
    }

    /**
     * 设置按钮文字Id
     * @param res : Int
     */
    fun setPlaceholderButtonText(res: Int) {
        binding?.ivAvatarProfile?.let {
            // res must be a string resource; Resources.getString throws NotFoundException
            // otherwise.
            it.text = resources.getString(res)
        }
    }

    /**
     * 设置按钮字体颜色
     * @param color : Int
     */
    fun setPlaceholderButtonTextColor(color: Int) {
        binding?.ivAvatarProfile?.setTextColor(color)
    }

    /**
     * 设置详情文字
     * @param res : Int
     */
    fun setPlaceholderDescription(res: Int) {
        // Converts to a String and delegates, so the hide-or-show rule of the String overload
        // applies.
        setPlaceholderDescription(resources.getString(res))
    }

    /**
     * 设置显示的图片
     * @param drawable : Drawable?
     */
    fun setPlaceholderDrawable(drawable: Drawable?) {
        // Null is ignored. As a result, a missing theme drawable or a missing placeholderDrawable
        // attribute keeps the previous image.
        if (drawable != null) {
            binding?.promptMsgText?.setImageDrawable(drawable)
        }
    }

    /**
     * 设置图片资源
     * @param res : Int
     */
    fun setPlaceholderResource(res: Int) {
        binding?.promptMsgText?.setImageResource(res)
    }

    /**
     * 设置标题文字
     * @param res : Int
     */
    fun setPlaceholderTitle(res: Int) {
        setPlaceholderTitle(resources.getString(res))
    }

    /**
     * 设置占位类型，取值为 PLACEHOLDER_* 常量
     * @param type : Int
     */
    fun setPlaceholderType(type: Int) {
        // Each branch sets the image, title, description and button visibility. Only the two error
        // branches also set the button text.
        when (type) {
            PLACEHOLDER_EMPTY -> {
                setPlaceholderDrawable(fetchAttr<Drawable>(ThemeAttrs.placeholderEmptyDrawable))
                setPlaceholderTitle(resources.getString(StringRes.placeholderEmptyTitle))
                // The cast selects the String overload over the Int one, which hides the
                // description.
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
            PLACEHOLDER_NETWORK_ERROR -> {
                setPlaceholderDrawable(fetchAttr<Drawable>(ThemeAttrs.placeholderErrorDrawable))
                // Int overloads resolve these string resources before applying the String rules.
                setPlaceholderTitle(StringRes.placeholderNetworkErrorTitle)
                setPlaceholderDescription(StringRes.placeholderNetworkErrorDescription)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(StringRes.placeholderButtonText)
            }
            PLACEHOLDER_REQUEST_ERROR -> {
                setPlaceholderDrawable(fetchAttr<Drawable>(ThemeAttrs.placeholderErrorDrawable))
                setPlaceholderTitle(StringRes.placeholderRequestErrorTitle)
                setPlaceholderDescription(StringRes.placeholderRequestErrorDescription)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(StringRes.placeholderButtonText)
            }
            PLACEHOLDER_NO_PERMISSION -> {
                setPlaceholderDrawable(fetchAttr<Drawable>(ThemeAttrs.placeholderNoPermissionDrawable))
                setPlaceholderTitle(StringRes.placeholderNoPermissionTitle)
                // Whether this empty string hides the description is decided by isNullLiteral in
                // the String overload.
                setPlaceholderDescription("")
                setPlaceholderButtonEnable(false)
            }
            else -> {
                // For example, type 7 shows the empty-state drawable with the title and
                // description hidden and no button.
                setPlaceholderDrawable(fetchAttr<Drawable>(ThemeAttrs.placeholderEmptyDrawable))
                setPlaceholderTitle(null as String?)
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
        }
    }

    /**
     * 使用 Kotlin 函数设置按钮点击监听
     */
    fun setPlaceholderButtonListener(listener: (View) -> Unit) {
        // Each call replaces the previous listener. The wrapper runs the caller's lambda and then
        // reports the click to SensorsDataAutoTrackHelper. The OnClickListener overload does not
        // do this reporting.
        binding?.ivAvatarProfile?.setOnClickListener {
            listener.invoke(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    /**
     * 设置按钮文字
     */
    fun setPlaceholderButtonText(text: String?) {
        // Null becomes empty text; the button's visibility is not changed.
        binding?.ivAvatarProfile?.text = text ?: ""
    }

    /**
     * 设置详情文字，为空时隐藏
     */
    fun setPlaceholderDescription(text: String?) {
        // Visibility is set on both paths, so a later non-empty call re-shows a view that an
        // earlier call hid.
        if (text.isNullLiteral()) {
            binding?.promptMessageText?.visibility = GONE
        } else {
            binding?.promptMessageText?.visibility = VISIBLE
            binding?.promptMessageText?.text = text ?: ""
        }
    }

    /**
     * 设置标题文字，为空时隐藏
     */
    fun setPlaceholderTitle(text: String?) {
        if (text.isNullLiteral()) {
            binding?.promptTitleText?.visibility = GONE
        } else {
            binding?.promptTitleText?.visibility = VISIBLE
            binding?.promptTitleText?.text = text ?: ""
        }
    }

    /**
     * 初始化设置
     */
    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.UiKitPlaceholderView).apply {
            // With no attribute the default 0 is passed, which the setter skips.
            setPlaceholderBackgroundColor(getColor(StyleableAttrs.UiKitPlaceholderView_placeholderBackgroundColor, 0x00))
            setPlaceholderType(getInt(StyleableAttrs.UiKitPlaceholderView_placeholderType, PLACEHOLDER_EMPTY))
            // The title and description attributes are applied after the type, so when present
            // they replace the type's texts. Drawable is also applied after the type, so an
            // explicit placeholderDrawable wins.
            getString(StyleableAttrs.UiKitPlaceholderView_placeholderTitle)?.let { setPlaceholderTitle(it) }
            getString(StyleableAttrs.UiKitPlaceholderView_placeholderDescription)?.let { setPlaceholderDescription(it) }
            // getDrawable returns null when the attribute is absent, and the setter then keeps the
            // type's drawable.
            setPlaceholderDrawable(getDrawable(StyleableAttrs.UiKitPlaceholderView_placeholderDrawable))
            // This overrides the visibility chosen by the type. For example, type network error
            // without placeholderButtonEnable="true" ends with the button hidden.
            val isShowButton = getBoolean(StyleableAttrs.UiKitPlaceholderView_placeholderButtonEnable, false)
            setPlaceholderButtonEnable(isShowButton)
            // let returns Unit (non-null) when the attribute exists, so run only supplies the
            // default button text when getString returns null.
            getString(StyleableAttrs.UiKitPlaceholderView_placeholderButtonText)?.let {
                setPlaceholderButtonText(it)
            } ?: run {
                setPlaceholderButtonText(StringRes.placeholderButtonText)
            }
            // The array is recycled before the size calls, which read only the view's resources;
            // the qualified receiver is needed because apply makes the TypedArray "this".
            recycle()
            setMinimumWidth(this@UiKitPlaceholderView.resources.getDimensionPixelSize(DimenRes.placeholderMinWidth))
            // The height is chosen from the attribute value, not from any later change to the
            // button's visibility.
            setMinimumHeight(this@UiKitPlaceholderView.resources.getDimensionPixelSize(if (isShowButton) DimenRes.placeholderMinHeightWithButton else DimenRes.placeholderMinHeight))
        }

        // In the layout editor, the image, button text and description are replaced with sample
        // content; the title is left as set above.
        if (isInEditMode) {
            setPlaceholderResource(DrawableRes.placeholderEditModeImage)
            setPlaceholderButtonText("没有数据")
            setPlaceholderDescription("多发一些动态吧～")
        }
    }
}

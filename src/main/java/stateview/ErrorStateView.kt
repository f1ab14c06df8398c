/*
 * Builds the error state page from R.layout.state_error and lets the page retry. createView caches
 * the context. bindView looks up the message, icon and retry button in the bound view, fills them
 * from MultiStateManager's config and forwards clicks to the retry listener. Setters only touch
 * the views found by the last bindView, so before it they do nothing, and after it they override
 * the config values.
 */
package stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.core.uikit.view.statepage.MultiStateContainer
import com.core.uikit.view.stateview.StateTextView
import res.R
import ui.statepage.MultiStateManager
import ui.statepage.StateViewFactory

/**
 * 错误状态视图工厂
 * 职责：为错误场景提供可配置的错误展示和重试功能
 */
class ErrorStateView : StateViewFactory() {
    /** 重试按钮点击回调 */
    fun interface RetryListener {
        fun onRetry()
    }

    private var retryListener: RetryListener? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var retryButton: StateTextView? = null
    /** 从 [createView] 缓存，供按钮样式解析颜色资源 */
    private var context: Context? = null

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        this.context = context
        return inflater.inflate(R.layout.state_error, container, false)
    }

    override fun bindView(view: View, extra: Int?) {
        titleView = view.findViewById<TextView>(R.id.error_message)
        iconView = view.findViewById<ImageView>(R.id.error_icon)
        retryButton = view.findViewById<StateTextView>(R.id.retry_button)
        val manager = MultiStateManager
        setErrorText(manager.getConfig().errorMsg)
        setIconRes(manager.getConfig().errorIcon)
        setButtonColor(manager.getConfig().buttonColor)
        // The listener is read at click time, so setting it after binding still works.
        retryButton?.setOnClickListener {
            retryListener?.onRetry()
        }
    }

    /**
     * 设置重试回调
     */
    fun setRetryListener(retry: RetryListener) {
        this.retryListener = retry
    }

    /**
     * color is a colour resource id; it needs both the cached context and a bound retry button.
     */
    fun setButtonColor(color:Int) {
        context?.let { ctx ->
            retryButton?.setNormalBackgroundColor(ContextCompat.getColor(ctx,color))
        }
    }

    /**
     * 设置错误图标资源
     * @param iconRes 图标资源ID
     */
    fun setIconRes(iconRes: Int) {
        iconView?.setImageResource(iconRes)
    }

    /**
     * 设置错误消息
     * @param errorMsg 错误消息文本
     */
    fun setErrorText(errorMsg: String) {
        titleView?.text = errorMsg
    }

    /** The retry callback as a block. */
    fun setOnRetry(retry: () -> Unit) = setRetryListener(object : RetryListener {
        override fun onRetry() = retry()
    })
    fun setRetryListener(retry: () -> Unit) = setOnRetry(retry)
}

/*
 * Builds the empty-content state page from a view binding and fills it from MultiStateManager's
 * shared config on each bind. createView must run first, because it stores the binding and
 * context, and every setter does nothing while they are null. bindView resets the icon, text,
 * button text and button colour from the config, so values set before a bind are overwritten by
 * it. Button clicks are forwarded to the listener given to setActionListener.
 */
package stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.core.uikit.view.statepage.MultiStateContainer
import com.core.uikit.view.stateview.StateTextView
import ui.statepage.MultiStateManager
import ui.statepage.StateViewFactory
import viewbinding.EmptyViewBinding

/**
 * 空状态视图工厂
 * 职责：为无内容场景提供可配置的空状态展示
 */
class EmptyStateView : StateViewFactory() {

    interface ClickListener {
        fun onClick()
    }

    private var binding: EmptyViewBinding? = null
    private var listener: ClickListener? = null
    /** 从 [createView] 缓存，供 [setButtonColor] 解析颜色资源 */
    private var context: Context? = null

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        this.context = context
        binding = EmptyViewBinding.inflate(inflater, container, false)
        return binding?.root as View
    }

    override fun bindView(view: View, extra: Int?) {
        val manager = MultiStateManager

        setIconRes(manager.getConfig().emptyIcon)
        setEmptyText(manager.getConfig().emptyMsg)
        setButtonText(manager.getConfig().emptyButtonMsg)
        setButtonColor(manager.getConfig().buttonColor)

        // The listener is read at click time, so one set after binding still receives clicks.
        binding?.actionButton?.setOnClickListener {
            listener?.onClick()
        }
    }

    /**
     * color is a colour resource id resolved with the cached context; nothing happens if the
     * button is not a StateTextView.
     */
    fun setButtonColor(color:Int) {
        context?.let { ctx ->
            (binding?.actionButton as? StateTextView)?.setNormalBackgroundColor(ContextCompat.getColor(ctx,color))
        }
    }

    /**
     * Only this method changes the button's visibility, making it visible once a listener exists.
     */
    fun setActionListener(listener: ClickListener) {
        this.listener = listener
        binding?.actionButton?.visibility = View.VISIBLE
    }

    fun setButtonText(emptyButtonMsg: String) {
        binding?.actionButton?.text = emptyButtonMsg
    }

    fun setIconRes(iconRes: Int) {
        binding?.iconView?.setImageResource(iconRes)
    }

    /**
     * Also forces the text view visible, so setting a message always shows it.
     */
    fun setEmptyText(emptyMsg: String) {
        binding?.emptyTextView?.apply {
            visibility = View.VISIBLE
            text = emptyMsg
        }
    }

    fun setSubText(subMsg: String) {
        (binding?.subTextView as? TextView)?.apply {
            visibility = View.VISIBLE
            text = subMsg
        }
    }

    // The names the pages use for the same setters.
    fun setIcon(iconRes: Int) = setIconRes(iconRes)
    fun setImage(iconRes: Int) = setIconRes(iconRes)
    fun setMessage(emptyMsg: String) = setEmptyText(emptyMsg)
    fun setTitle(emptyMsg: String) = setEmptyText(emptyMsg)
    fun setSubtitle(subMsg: String) = setSubText(subMsg)
    /**
     * Reads back "" when no view has been created yet.
     */
    var text: String
        get() = binding?.emptyTextView?.text?.toString() ?: ""
        set(value) = setEmptyText(value)
}

/*
 * Shows a loading indicator state page. bindView uses extra, when present, as the indicator's top
 * margin in pixels, then starts it.
 */
package stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.view.UiKitLoadingView
import com.core.uikit.view.statepage.MultiStateContainer
import ui.statepage.StateViewFactory
import viewbinding.LoadingViewBinding

/**
 * 加载状态视图工厂
 * 职责：提供加载状态的UI展示，支持自定义配置
 */
class LoadingStateView : StateViewFactory() {

    private var binding: LoadingViewBinding? = null

    override fun createView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View {
        binding = LoadingViewBinding.inflate(inflater)
        return binding?.root as View
    }

    override fun bindView(view: View,  extra: Int?) {
        if (extra != null) {
            ( binding?.loadingView?.layoutParams as? ViewGroup.MarginLayoutParams )?.topMargin = extra
        }
        (binding?.loadingView as? UiKitLoadingView)?.show()
    }
}

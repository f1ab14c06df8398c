/*
 * Gives the multi-state container a content state that has no layout of its own to inflate or
 * bind.
 */
package stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.core.uikit.view.statepage.MultiStateContainer
import ui.statepage.StateViewFactory

/**
 * 内容状态视图工厂
 * 职责：数据已加载时使用；其视图为 GONE，容器据此重新显示原内容
 */
class ContentStateView : StateViewFactory() {

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        // A bare View needs no layout resource, and being GONE it takes no space in the container.
        return View(context).apply { visibility = View.GONE }
    }

    override fun bindView(view: View, extra: Int?) {
        // 无需绑定数据
    }
}

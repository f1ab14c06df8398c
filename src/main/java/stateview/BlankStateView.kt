/*
 * Supplies a bare, empty View as a state page; binding does nothing and ignores extra, so the
 * container shows a blank slot.
 */
package stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.core.uikit.view.statepage.MultiStateContainer
import ui.statepage.StateViewFactory

/**
 * 空白状态视图工厂
 * 职责：简单的空白视图实现，用于占位或特殊场景
 */
class BlankStateView : StateViewFactory() {
    
    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return View(context)
    }
    
    override fun bindView(view: View, extra: Int?) {
        // 空白实现，无需绑定数据
    }
}

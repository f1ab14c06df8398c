/*
 * Base class for state page views. createView builds a view for the given MultiStateContainer, and
 * bindView updates that view with an optional Int extra.
 */
package ui.statepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.core.uikit.view.statepage.MultiStateContainer

abstract class StateViewFactory {
    abstract fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View

    abstract fun bindView(view: View, extra: Int?)
}

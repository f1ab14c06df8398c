package testing

import androidx.fragment.app.Fragment

/** The member's settings pages as the app reaches them: the settings page (route /member/setting), then one of its rows. */
object Settings {
    /** [device] signs in; its settings page opens and its row [rowId] is tapped: the pages, and the page [T] the row opens. */
    inline fun <reified T : Fragment> row(device: String, rowId: Int): Pair<RoutePages, T> {
        BackendStandIn.signIn(device)
        val pages = RoutePages.open("/member/setting")
        pages.tapRow(rowId)
        return pages to pages.await<T>()
    }
}

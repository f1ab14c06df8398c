package pay

import app.ui.res.PayManager
import route.model.Route

/**
 * The pay popups that the route consumers /pay/showPayDialog and /pay/showDiscountDialog open:
 * the popup the server picks for the route's action, and the first-purchase offer.
 */
object PayDialogHelper {

    fun showPayDialog(route: Route) = PayManager.openPage(route)

    fun showFirstPayDialog(route: Route) = PayManager.openFirstPay(route)
}

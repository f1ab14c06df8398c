/*
 * Moves the banner queue on when the END status arrives, by polling its head and requesting the
 * next banner after 100 ms.
 */
package com.zaldanor.evbero.view.floatview

class BannerTimeoutHandler(
    private val view: MeldeBexParentView,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        if (status == MeldeBexParentView.END) {
            view.floatBannerViewDeque.poll()
            view.handlerMsg(MeldeBexParentView.FLOAT_BANNER_MSG, 100)
        }
    }
}

package com.zaldanor.evbero.view.floatview

/**
 * The float views report a tap with status 1 and the end of their showing with status 2; the
 * room's float layer hands both on as onTap/onEnd.
 */
interface BannerTap : (Int) -> Unit {
    fun onTap(type: String)
    fun onEnd(type: String)

    override fun invoke(status: Int) {
        when (status) {
            MeldeBexParentView.CLICK -> onTap(status.toString())
            MeldeBexParentView.END -> onEnd(status.toString())
        }
    }
}

/** A barrage float's tap/end, as [BannerTap]. */
interface BarrageTap : BannerTap

/** The enter-room float's tap/end, as [BannerTap]. */
interface EnterViewTap : BannerTap

/** A gift float's tap/end, as [BannerTap]. */
interface SendGiftTap : BannerTap

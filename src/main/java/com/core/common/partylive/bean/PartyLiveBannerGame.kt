package com.core.common.partylive.bean

import com.core.common.bean.BaseBean

/**
 * The reward banners of the party room, in the order they flip.
 */
class PartyLiveBannerGame : BaseBean() {
    var items: ArrayList<PartyLiveBannerGameDesc>? = null
}

/*
 * Describes one gift, mixing fields filled from decoded data with panel-only state such as
 * gift_count and isSelected. The companion keeps the type codes as distinct powers of two, and the
 * nested BatchItem and FaceData hold batch and face-effect details.
 */
package com.core.common.bean.gift

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.OperationPositionBean

class Gift : BaseBean() {
    @JvmField
    var id = 0

    //礼物分类
    companion object {
        //普通礼物
        private const val GIFT_TYPE_NORMAL = 1
        //铭牌礼物
        private const val GIFT_TYPE_AVATAR = 2

        /**
         * Returns 2; the normal (1) and enter (4) codes have no getter and stay private.
         */
        fun getAvatarType(): Int {
            return GIFT_TYPE_AVATAR
        }

        private const val GIFT_TYPE_ENTER = 4

        //幸运礼物
        private const val GIFT_TYPE_LUCKY = 8

        fun getLuckyType(): Int {
            return GIFT_TYPE_LUCKY
        }

        //盲盒礼物 (the next power of two, shown with the box mark in the panel)
        private const val GIFT_TYPE_BOX = 16

        fun boxGiftType(): Int = GIFT_TYPE_BOX
    }

    @JvmField
    var gift_id: Int = 0
    @JvmField
    var name: String? = null
    @JvmField
    var price: Int = 0
    @JvmField
    var desc: String? = null
    @JvmField
    var desc_color: String? = null
    @JvmField
    var desc_bg: String? = null
    @JvmField
    var icon_url: String? = null
    var total_gift_wealth: Int? = null
    var continuous_num: Int? = 1
    var continuous_trace: String? = null
    @JvmField
    var have_count: Int = 0
    @JvmField
    var consume_add_value: Int = 0
    @JvmField
    var child_id: Int = 0
    @JvmField
    var count: Int = 1
    /**
     * Defaults to 1, the same value as the private normal type code.
     */
    @JvmField
    var gift_type: Int = 1
    @JvmField
    var face: FaceData? = null
    @JvmField
    var is_lightened: Int = 0
    var isTenRose = false
    var category: Int = 1
    @JvmField
    var batch_items: List<BatchItem>?=null
    @JvmField
    var default_num_index: Int? = null
    var avatar_frame_expire_at: Long = 0
    @JvmField
    var car_dynamic_url: String? = null

    // 顶部弹窗
    @JvmField
    var banner: OperationPositionBean.OperationBean? = null

    //=============================无需后台返回的字段============================

    //礼物数量，礼物页面选中的数量，其他地方表示消费的礼物数量
    @JvmField
    var gift_count: Int = 0
    /**
     * Not part of equals, so toggling it leaves equality between gifts unchanged.
     */
    var isSelected = false

    class BatchItem : BaseBean() {
        var icon_url: String? = null
        var num: Int? = null
    }

    class FaceData : BaseBean() {
        var faceTrackBundleFile: String? = null
        var price_arr: Array<IntArray>? = null
        var destroy_face_delay: Long = 5000
    }


    /**
     * Equality looks only at id, not gift_id, so two gifts with the same id are equal whatever
     * their names, prices or selection state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Gift && other.id == id
    }

}

/*
 * Holds a relation as two nullable integer flags, type and follow_type, which are read against the
 * shared companion constants. isBlack looks only at type and isFollow looks only at follow_type,
 * so each flag is interpreted independently. The fields are var and can be changed in place.
 */
package com.core.common.bean.msg.response

import com.core.common.bean.BaseBean

/**
 * @desc 关系bean
 */
data class RelationBean(
    //type flag
    var type: Int? = null,
    //follow_type flag
    var follow_type: Int? = null,
    //create_time flag
    var create_time: String? = null
) : BaseBean() {

    /**
     * The codes run 0 to 9 with one value per state; both type and follow_type are compared
     * against this one set.
     */
    companion object {
        /**
         * 默认
         */
        const val RELATION_TYPE_DEFAULT = 0

        /**
         * 关注
         */
        const val RELATION_TYPE_FOLLOW = 1

        /**
         * 被关注
         */
        const val RELATION_TYPE_BE_FOLLOW = 2

        /**
         * 朋友
         */
        const val RELATION_TYPE_FRIEND = 3

        /**
         * 拉黑
         */
        const val RELATION_TYPE_BLACK = 4

        /**
         * 被拉黑
         */
        const val RELATION_TYPE_BE_BLACK = 5

        /**
         * 主动 互关
         */
        const val RELATION_TYPE_ACTIVE_FRIEND = 6

        /**
         * 被动 互关
         */
        const val RELATION_TYPE_PASSIVE_FRIEND = 7

        /**
         * 拉黑且被拉黑
         */
        const val RELATION_TYPE_BLACK_AND_BE_BLACK = 8

        /**
         * 同时关注 一起关注
         */
        const val RELATION_TOGETHER_FOLLOW = 9
    }

    /**
     * 拉黑
     */
    fun isBlack(): Boolean {
        // Codes 4 and 8 count as blacked; 5 alone, any other code, or null gives false.
        return (type == RELATION_TYPE_BLACK) || (type == RELATION_TYPE_BLACK_AND_BE_BLACK)
    }

    /**
     * 是否 关注
     */
    fun isFollow(): Boolean {
        // Only codes 1 and 9 give true; 3, 6, 7, any other code, or null give false.
        return (follow_type == RELATION_TYPE_FOLLOW) || (follow_type == RELATION_TOGETHER_FOLLOW)
    }
}

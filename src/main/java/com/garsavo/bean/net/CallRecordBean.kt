/*
 * Holds a list of call records together with an is_over flag; each entry is a nested CallRecord
 * that also extends BaseBean.
 */
package com.garsavo.bean.net

import com.core.common.bean.BaseBean
import com.core.common.bean.member.LevelIntimacy
import com.core.common.bean.member.response.PribeRixBean

/**
 * call_records defaults to null, so an unset list differs from an empty one.
 */
data class CallRecordBean(
    val is_over: Boolean = false,
    val call_records: List<CallRecord>? = null,
) : BaseBean() {
    /**
     * Numeric fields default to 0 and references to null; free is the only nullable Int, so its
     * default is null rather than 0.
     */
    data class CallRecord(
        val id: Int = 0,
        val target_uid: String? = null,
        val target_id: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
        val avatar_frame: PribeRixBean? = null,
        val come_from: Int = 0,
        val call_duration: String? = null,
        val start_at: Long = 0,
        val call_sub_status: Int = 0,
        val unread: Boolean = false,
        val note_name: String? = null,
        val status: Int = 0,
        val wealth_level: LevelIntimacy? = null,
        val free: Int? = null,
        val source: String? = null
    ) : BaseBean()
}

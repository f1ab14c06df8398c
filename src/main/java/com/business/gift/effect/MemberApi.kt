package com.business.gift.effect

import com.core.common.bean.member.Member
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API interface for member related operations
 */
interface MemberApi {

    /**
     * Get member information
     * @param targetId The member ID to fetch information for
     * @return Call object containing Member response
     */
    @GET("v3/members/info?omit_visitor=1&scene_type=default")
    fun fetchMemberInfo(@Query("target_id") targetId: String?): Call<Member>?
}

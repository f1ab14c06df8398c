/*
 * Retrofit endpoints for reporting: fetching report categories, filing a member report and
 * changing block status. The first two return plain Retrofit Calls, so callers must enqueue or
 * execute them and unwrap ResponseBaseBean themselves.
 */
package profile

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.ReportData
import app.network.call.ResultCall
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportApi {

    /**
     * 举报类型
     */
    @GET("v1/reports/categories")
    fun getReportCategories(
        @Query("targetId") targetId: String,
        @Query("source") reportSource: Int
    ): Call<ResponseBaseBean<List<ReportData>>>


    /**
     * Every report field is sent as a string query parameter with a bracketed "report[...]" key,
     * so nothing goes in the body.
     */
    @POST("v1/reports/member")
    fun reportMember(
        @Query("target_id") targetId: String,
        @Query("report[reason]") reason: String,
        @Query("report[report_type]") reportType: String,
        @Query("report[report_money]") reportMoney: String,
        @Query("report[report_category]") reportCategory: String,
        @Query("report[report_sub_category]") reportSubCategory: String,
        @Query("report[big_account_id]") bigAccountId: String,
        @Query("report[is_block]") isBlock: String,
        @Query("report[report_source]") reportSource: String,
        @Query("report[report_source_id]") reportSourceId: String,
        @Query("report[report_email]") reportEmail: String
    ): Call<ResponseBaseBean<ApiResult>>


    /**
     * Because of the leading slash, this path resolves from the host root, while BlackListApi's
     * version is relative to the base URL path.
     */
    @POST("/v1/relations/block")
    fun setBlockStatus(
        @Query("member_id") member_id: String,@Query("action") action: String  //cancel取消拉黑，block拉黑
    ): ResultCall<String>
}

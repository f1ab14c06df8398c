/*
 * Declares the Retrofit endpoints for payments: product lists, the coin center and half-price
 * positions, custom-amount pricing, task registration, and the Google purchase, purchase-result
 * and consumption reports. Each method only builds a Call, so nothing is sent until the caller
 * executes or enqueues it. Every response is wrapped in ResponseBaseBean. The three Google methods
 * are form-encoded, and Retrofit leaves out any @Field whose value is null, so for example
 * googlePayResult with a null retry sends no retry field at all. contractCustomPay and
 * registerTask instead serialize their body object with whatever converter the Retrofit instance
 * has.
 */
package app.pay

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.zaldanor.business.pay.api.bean.CustomPayRequest
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.bean.TaskRegisterRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *  @Description: 支付相关模块的数据请求接口
 */
interface PayApi {



    /*
     * 自定义金额金币数量兑换
     */
    @POST(value = "pays/v1/contract_custom_pay")
    fun contractCustomPay(@Body body: CustomPayRequest?): Call<ResponseBaseBean<BillingProduct>>

    /*
     * 商品列表数据
     */
    @GET(value = "products/v1/list")
    fun getProductList(@Query("category") category: String?,
                       @Query("sku_type") skuType: String?,
                       @Query("page_name") pageName: String?,
                       @Query("action") action: String?,
                       // 支付入口
                       @Query("scene") scene: String?,
                       // 上一步操作
                       @Query("before_action") beforeAction: String?): Call<ResponseBaseBean<ProductWrapper>>

    /*
     * 充值中心
     */
    @GET(value = "/v1/operation_position/coin_center")
    fun getCoinCenter(): Call<ResponseBaseBean<OperationPositionBean>>

    /*
     * 半价卖金币
     */
    @GET(value = "/v1/operation_position/pay_half")
    fun getPayHalf(): Call<ResponseBaseBean<OperationPositionBean>>

    /**
     * This path and the two operation_position paths start with a slash, so Retrofit resolves them
     * against the host root and drops any path segment of the base URL. With a base URL ending in
     * /api/, this request goes to /member-asset/v1/task/register without /api. The relative pays/
     * and products/ paths keep that segment. The payload type is Any, so callers get nothing
     * structured beyond the ResponseBaseBean wrapper.
     */
    @POST(value = "/member-asset/v1/task/register")
    fun registerTask(@Body request: TaskRegisterRequest?): Call<ResponseBaseBean<Any>>


    /*
     * 商品购买请求
     *  1.[productId] 商品ID
     *  2.[payPrice] 商品金额
     *  3.[priceAmountMicros] 商品金额转换最小值单位
     *  4.[priceCurrencyCode] 商品货币类型
     *  5.[scene] 支付场景
     *  6.[boxCategoryId] 商品盲盒ID
     *  7.[productExtra] 商品附加信息
     *  8.[skuType] 商品类型
     *  9.[pageName] 支付页面
     *  10.[referScene] 支付入口
     */
    @POST(value = "pays/v1/google_pay")
    @FormUrlEncoded
    fun googlePay(@Field("product_id") productId: String?,
                  @Field("pay_price") payPrice: String?,
                  @Field("price_amount_micros") priceAmountMicros: Long?,
                  @Field("price_currency_code") priceCurrencyCode: String?,
                  @Field("scene") scene: String?,
                  @Field("box_category_id") boxCategoryId: Int?,
                  @Field("product_extra") productExtra: String?,
                  @Field("sku_type") skuType: String?,
                  @Field("page_name") pageName: String?,
                  @Field("refer_scene") referScene: String?): Call<ResponseBaseBean<BillingProduct>>

    /*
     * 应用内购买成功消耗通知
     *  1.[googlePayId] 谷歌支付标识
     */
    @POST(value = "pays/v1/google_pay_consume")
    @FormUrlEncoded
    fun googlePayConsume(@Field("google_pay_id") googlePayId: String?): Call<ResponseBaseBean<Any>>

    /*
     * 应用内购买成功回调
     *  1.[productId] 商品ID
     *  2.[payPrice] 商品金额
     *  3.[outTradeNo] 订单流水号
     *  4.[googlePayId] 谷歌支付标识
     *  5.[googlePayToken] 谷歌支付令牌
     *  6.[googlePayProductId] 谷歌支付商品ID
     *  7.[retry] 重试标识
     *  8.[payResultCode] 自定义支付结果返回码
     */
    @POST(value = "pays/v1/google_pay_result")
    @FormUrlEncoded
    fun googlePayResult(@Field("product_id") productId: String?,
                         @Field("pay_price") payPrice: String?,
                         @Field("out_trade_no") outTradeNo: String?,
                         @Field("google_pay_id") googlePayId: String?,
                         @Field("google_pay_token") googlePayToken: String?,
                         @Field("google_pay_product_id") googlePayProductId: String?,
                         @Field("retry") retry: Int?,
                         @Field("pay_result_code") payResultCode: Int?): Call<ResponseBaseBean<BillingPayResult>>
}

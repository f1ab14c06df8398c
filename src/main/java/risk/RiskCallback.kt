package risk

interface RiskCallback {
    /**
     * 回调 token
     * token obrovan_id
     */
    fun onToken(obrovan_id: String)

    /**
     * 上报token
     * success 上报是否成功
     * code服务端的code码
     * message 描述
     * obrovan_id 使用的token
     * status 上报token的状态码
     * result 服务器返回的数据
     */
    fun onReport(success: Boolean, code: Int, message: String, obrovan_id: String, status: Int, result: String)

    /**
     * 客户端上报后的回调
     * success 是否成功
     * type authType 的值
     */
    fun onResult(success: Boolean, code: Int, type: Int, message: String, messageAll: Int, messageRemaining: Int, max_call: Int, token: String)
}

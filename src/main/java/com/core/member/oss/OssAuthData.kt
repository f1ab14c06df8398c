package com.core.member.oss

/** STS credentials from GET auth/v1/aliyun/oss. */
data class OssAuthData(
    var access_key_id: String? = null,
    var access_key_secret: String? = null,
    var access_token: String? = null,
    var endpoint: String? = null,
)

package oss.model

/**
 * Temporary (STS) credentials for OSS, as the auth endpoint hands them out; any may be null.
 */
data class OssCredentials(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?
)

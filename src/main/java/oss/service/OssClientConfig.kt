package oss.service

/**
 * Client settings; timeouts in milliseconds.
 */
class OssClientConfig {
    var connectTimeout: Int = 15_000
    var readTimeout: Int = 15_000
    var maxConcurrentRequests: Int = 5
    var maxRetries: Int = 2
}

package app.callback

/**
 * Only onStop must be implemented. onStart has an empty default, so skipping it means no
 * preparation step.
 */
interface StatusCallback {
    /**
     * 准备结束
     */
    fun onStop()

    /**
     * 开始准备
     * 不回调，等同于无需准备
     */
    fun onStart() {}
}

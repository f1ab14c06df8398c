/*
 * Takes the coin count fetch result, caches it in CoinCountHolder on success and forwards it to
 * the optional callback.
 */
package app.recharge

import com.core.common.bean.member.CoinCount

class CoinCountFetchCallback(private val callback: ((CoinCount?) -> Unit)?) : (Boolean, CoinCount?) -> Unit {

    override fun invoke(success: Boolean, coinCount: CoinCount?) {
        handleCoinCountFetched(success, coinCount)
    }

    private fun handleCoinCountFetched(success: Boolean, coinCount: CoinCount?) {
        if (success) {
            CoinCountHolder.setCoinCount(coinCount)
            callback?.invoke(coinCount)
        } else {
            // On failure the cache is left unchanged and the callback gets null.
            callback?.invoke(null)
        }
    }
}

/*
 * Runs GiftEffectBuilder.applyGiftEffect on sends built in memory and checks the returned effect
 * type, or null. setUp has to register the Robolectric application with AppContextHolder and
 * AppEnvironment before any test reaches the builder. send() wraps a priced gift for each case.
 */
package app.gift

import android.app.Application
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftSend
import com.core.common.utils.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Which effect a received gift plays, when none of its effect files has been downloaded yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class GiftEffectBuilderTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
    }

    /**
     * The gift id is 7001 plus the price, so each price gets its own id: send(999) gets 8000 and
     * send(1000) gets 8001.
     */
    private fun send(price: Int) = GiftSend().apply { gift = Gift().apply { id = 7001 + price; this.price = price } }

    @Test
    fun withoutEffectFilesTheEffectFollowsThePrice() {
        // These two prices differ by one, so together the asserts fix where the price split falls.
        assertEquals(GiftSend.SendType.LowPrice, GiftEffectBuilder.applyGiftEffect(send(999))?.type)
        assertEquals(GiftSend.SendType.HighPrice, GiftEffectBuilder.applyGiftEffect(send(1000))?.type)
    }

    @Test
    fun aSendWithoutGiftHasNoEffect() {
        assertNull(GiftEffectBuilder.applyGiftEffect(GiftSend()))
    }
}

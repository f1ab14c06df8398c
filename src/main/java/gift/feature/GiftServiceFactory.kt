/*
 * Builds gift UI objects. It returns a new effect fragment, and it finds a panel by its requested
 * type among panelClasses and creates a fresh instance of it.
 */
package gift.feature

import com.business.gift.api.ui.GiftEffectFragment
import com.business.gift.api.ui.GiftEffectView
import com.business.gift.panel.panel.GiftMsgPanel
import gift.panel.PanelController

object GiftServiceFactory {

    val tag: String = GiftServiceFactory::class.java.simpleName

    val panelClasses = arrayOf(
        GiftMsgPanel::class.java,
    )

    fun createEffectFragment(): GiftEffectView {
        return GiftEffectFragment()
    }

    fun <T : PanelController> getService(clazz: Class<T>): T? {
        GiftModule.logger.log(tag, "getService:: ")

        val name = panelClasses.find {
            // clazz may be a supertype or interface. The first listed class assignable to it wins,
            // and when none matches the method returns null.
            clazz.isAssignableFrom(it)
        }
        // newInstance calls the public no-argument constructor, so every call returns a new panel.
        return (name?.newInstance() as? PanelController) as T?
    }
}

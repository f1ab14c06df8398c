/*
 * Keeps one process-wide payment context and reports payment analytics events stamped with it.
 * Route-driven scene methods read display and target fields from a Route, pair them with a page
 * source and a feature entry, and replace the whole context through setPayContext. The track and
 * report methods then add the stored scene, refer event, title and target user to each event. They
 * send events through an AnalyticsApi service resolved once, a SensorsTracker looked up per call,
 * or the ApmService event service. startPay also records a start time and purchase kind that
 * trackConsumeResult later reads, so a duration is reported only after startPay has run; before
 * any scene call, the context fields are null.
 */
package app.payment

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import app.analytics.SensorsTracker
import pay.PayModule
import com.ralnevan.core.ApmService
import text.isNullLiteral
import route.model.Route

object PayTracker{

    /**
     * Log tag, the object's simple class name, used by the featureLogger calls in the scene,
     * startPay and reportPayEvent methods.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Shared pay context. payScene is the page source and payEvent the feature entry that opened
     * the pay flow. setPayContext overwrites both together with the title, id and avatar fields
     * below, so the most recent scene call decides what every later event carries.
     */
    private var payScene: String? = null
    private var payEvent: String? = null
    /**
     * startTime is written by startPay and endTime by trackConsumeResult; their difference becomes
     * the reported consume duration.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var memberId: String? = null
    private var liveId: String? = null
    private var avatarUrl: String? = null
    private var title: String? = null
    private var titleCn: String? = null
    private var targetUserId: String? = null
    /**
     * Written only by startPay. trackConsumeResult compares it with the incoming order number to
     * decide whether a duration is computed.
     */
    private var purchaseKind: String? = null


    /**
     * Resolved once, when the object is first used. If no AnalyticsApi service is registered it
     * stays null, and every commonTracker?.track call below is skipped without error.
     */
    private val commonTracker = BaseAnalysisSdk.findService(AnalyticsApi::class.java)


    /**
     * Plain read-only views of the stored context; each returns null until a scene method or
     * setPayContext has run.
     */
    fun currentAvatarUrl(): String? = avatarUrl

    fun currentPayEvent(): String? = payEvent

    fun currentPayScene(): String? = payScene

    /**
     * Returns the same field as currentPayScene, just as getPayEventName below returns the same
     * field as currentPayEvent.
     */
    fun getPaySceneName(): String? = payScene

    fun getPayEventName(): String? = payEvent

    // The coin page's names (BuyCoinFragment): the pay context as the custom-pay page's source, and its events.
    fun getSourcePage(): String? = payScene
    fun getSourceElement(): String? = payEvent
    /**
     * The stored target user id serves as the source extra; it is an empty string when the route
     * had no targetId.
     */
    fun getSourceExtra(): String? = targetUserId
    /**
     * Both delegate to trackAppClick with a fixed element content and its Chinese label, passing
     * the page as the popup type. The click therefore also carries the stored title and refer
     * event.
     */
    fun trackCustom(page: String?, extra: String?) = trackAppClick("custom_pay", "自定义支付", page, extra)
    fun trackStart(page: String?, extra: String?) = trackAppClick("start_pay", "开始支付", page, extra)
    /**
     * Sends an empty popup type and passes the commodity through as the specific commodity.
     */
    fun trackSpecialSkuClick(content: String?, contentCn: String?, commodity: String?) = trackAppClick(content, contentCn, "", commodity)
    /**
     * Maps onto a popup exposure in which content becomes the position and the commodity, or an
     * empty string when it is null, becomes the type. contentCn is not sent.
     */
    fun trackSpecialSkuExpose(content: String, contentCn: String?, commodity: String?) = trackCommonPopupExpose(content, commodity ?: "")
    /**
     * Forwards to trackPayPageDestroy, which reports only these three arguments and none of the
     * stored context.
     */
    fun trackClose(content: String?, contentCn: String?, pageType: String?) = trackPayPageDestroy(content, contentCn, pageType)

    /**
     *   支付场景
     **/
    fun sceneRandomVideo(route: Route):Any? {
        // Every scene method follows this shape: a page source and feature entry, then six Route
        // keys converted with toString, where each missing key becomes an empty string.
        // setPayContext then replaces the whole context and the method returns null. For example,
        // a route holding only targetId 42 stores targetUserId "42" and empty title, titleCn,
        // memberId, liveId and avatarUrl.
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.RANDOM_VIDEO.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * Same VIDEO page source as sceneRandomVideo; only the feature entry recorded as payEvent
     * differs.
     */
    fun sceneLivecamPrivateCall(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.LIVECAM_PRIVATE_CALL.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * Uses the VIDEO page source like the scenes above; only the invite-video feature entry tells
     * this entry point apart.
     */
    fun sceneInviteVideo(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.INVITE_VIDEO.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }


    fun sceneInsufficient(route: Route):Any? {
        // Logs at error level on entry, as several scene methods do, before it overwrites the
        // context.
        PayModule.featureLogger.error(TAG,"sceneInsufficient:: ")
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.INSUFFICIENT_BALANCE.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * First of the MY_PAGE scenes; they differ from one another only in the feature entry.
     */
    fun sceneMyPageVip(route: Route):Any? {
        val payScene = PageSource.MY_PAGE.value
        val payEvent = FeatureEntry.MY_PAGE_VIP.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneDailySign(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneDailySign:: ")
        val payScene = PageSource.MY_PAGE.value
        val payEvent = FeatureEntry.DAILY_SIGN.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneMyPage(route: Route):Any? {
        val payScene = PageSource.MY_PAGE.value
        val payEvent = FeatureEntry.MY_PAGE.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun scenePayActivity(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"scenePayActivity:: ")
        val payScene = PageSource.MY_PAGE.value
        val payEvent = FeatureEntry.PAY_ACTIVITY.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * BOTTOM_COINS is shared with the party and voice variants below, so only payScene tells the
     * three entry points apart in reported events.
     */
    fun sceneVideoBottomCoins(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneVideoBottomCoins:: ")
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.BOTTOM_COINS.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneVideoList(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneVideoList:: ")
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.VIDEO_LIST.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * VIDEO scene with the super-call popup entry; it does not log.
     */
    fun sceneSuperCallPop(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.SUPER_CALL_POP.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneSayHi(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneSayHi:: ")
        // CHAT page source, shared with sceneSendMsg and sceneChatGiftBox.
        val payScene = PageSource.CHAT.value
        val payEvent = FeatureEntry.SAY_HI.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneSendMsg(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneSendMsg:: ")
        val payScene = PageSource.CHAT.value
        val payEvent = FeatureEntry.SEND_MSG.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * Same feature entry as sceneVideoBottomCoins, with the PARTY page source instead of VIDEO.
     */
    fun scenePartyBottomCoins(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"scenePartyBottomCoins:: ")
        val payScene = PageSource.PARTY.value
        val payEvent = FeatureEntry.BOTTOM_COINS.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }


    /**
     * VIDEO scene that differs from sceneInviteVideo only in its feature entry.
     */
    fun sceneHintInviteVideo(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.HINT_INVITE_VIDEO.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * VIDEO scene with the choose-gender entry; the route keys are read exactly as in the other
     * scenes.
     */
    fun sceneChooseGender(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.CHOOSE_GENDER.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * Unlike the scenes with fixed values, takes both scene and refer event from the route keys
     * scene and referScene. When either key is missing, the stored value is an empty string rather
     * than null, so later events carry empty scene fields.
     */
    fun sceneCommon(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneCommon:: ")
        val payScene = route.get("scene")?.toString()?:""
        val payEvent = route.get("referScene")?.toString()?:""
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }


    /**
     * GAME entry under the PARTY page source; sceneVoiceGame pairs the same entry with VOICE.
     */
    fun sceneGame(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneGame:: ")
        val payScene = PageSource.PARTY.value
        val payEvent = FeatureEntry.GAME.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneBecomeCouple(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneBecomeCouple:: ")
        val payScene = PageSource.VOICE.value
        // coupleType playmate selects BECOME_PLAYMATE and chum selects BECOME_CHUM. Any other
        // value, including a missing key, falls through to BECOME_SWEETIE. The test uses equals on
        // the raw route value, so only a String with that exact text matches.
        val payEvent = if(route.get("coupleType")=="playmate") FeatureEntry.BECOME_PLAYMATE.value else if(route.get("coupleType")=="chum") FeatureEntry.BECOME_CHUM.value else FeatureEntry.BECOME_SWEETIE.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    fun sceneRenewCouple(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneRenewCouple:: ")
        val payScene = PageSource.VOICE.value
        // Same three-way choice as sceneBecomeCouple, mapped to the RENEW entries; an unknown or
        // missing coupleType gives RENEW_SWEETIE.
        val payEvent = if(route.get("coupleType")=="playmate") FeatureEntry.RENEW_PLAYMATE.value else if(route.get("coupleType")=="chum") FeatureEntry.RENEW_CHUM.value else FeatureEntry.RENEW_SWEETIE.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }
    /**
     * Same GAME entry as sceneGame, distinguished only by the VOICE page source.
     */
    fun sceneVoiceGame(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneVoiceGame:: ")
        val payScene = PageSource.VOICE.value
        val payEvent = FeatureEntry.GAME.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }
    /**
     * VOICE variant of the bottom-coins entry.
     */
    fun sceneVoiceBottomCoins(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneVoiceBottomCoins:: ")
        val payScene = PageSource.VOICE.value
        val payEvent = FeatureEntry.BOTTOM_COINS.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * GIFT_BOX is shared by four scenes, CHAT here and VOICE, VIDEO and PARTY below, so payScene
     * alone separates them.
     */
    fun sceneChatGiftBox(route: Route):Any? {
        val payScene = PageSource.CHAT.value
        val payEvent = FeatureEntry.GIFT_BOX.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }
    fun sceneVoiceGiftBox(route: Route):Any? {
        val payScene = PageSource.VOICE.value
        val payEvent = FeatureEntry.GIFT_BOX.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }
    fun sceneVideoGiftBox(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.GIFT_BOX.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }
    /**
     * PARTY variant of the gift-box scene.
     */
    fun sceneTalvoRioBox(route: Route):Any? {
        val payScene = PageSource.PARTY.value
        val payEvent = FeatureEntry.GIFT_BOX.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * VIDEO scene for the livecam match entry; it does not log.
     */
    fun sceneLivecamMatch(route: Route):Any? {
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.LIVECAM_MATCH.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * VIDEO scene for the no-coin popup entry; it logs on entry like sceneInsufficient.
     */
    fun sceneVideoNoCoinPop(route: Route):Any? {
        PayModule.featureLogger.error(TAG,"sceneVideoNoCoinPop:: ")
        val payScene = PageSource.VIDEO.value
        val payEvent = FeatureEntry.NO_COIN_POP.value
        val targetUserId: String = route.get("targetId")?.toString()?:""
        val title: String = route.get("title")?.toString()?:""
        val titleCn: String = route.get("titleCn")?.toString()?:""
        val memberId: String = route.get("memberId")?.toString()?:""
        val liveId: String = route.get("liveId")?.toString()?:""
        val avatarUrl: String = route.get("avatarUrl")?.toString()?:""
        setPayContext(payScene,payEvent,targetUserId,title,titleCn,memberId,liveId,avatarUrl)
        return null
    }

    /**
     * 记录支付开始时间并上报支付结果事件
     * order_number:服务器真正的订单，服务器信用
     * google_order_number:谷歌服务器的订单号，充值成功后会有
     * google_order_status：platform_confirmed 平台币 已确认  google_play_confirmed 谷歌商店已确认
     * payment_amount：订单价格（最小单位）  币种乘以1000000 例如1美元就是1000000
     * pay_currency_code：币种三位大写字母代码，例如：USD、EUR,code币种
     */
    fun startPay(
        coinCount: String?,
        succeed: Boolean?,
        orderNumber: String?,
        googleOrderNumber: String?,
        googleOrderStatus: String?,
        paymentAmount: Float?,
        currencyCode: String?,
        purchaseKind:String?,
        payUuid: String?,
        payObjectType: String?,
        succeedReferSku: String?,
        payMethod: String?
    ) {
        // Logs the context in force when the purchase starts, together with the coin count.
        PayModule.featureLogger.error(TAG, "payScene:$payScene,payEvent:$payEvent,coin_count:$coinCount")
        // purchaseKind and startTime are kept for trackConsumeResult. A second startPay before
        // consumption replaces both, so only the latest start is timed.
        this.purchaseKind = purchaseKind
        startTime = System.currentTimeMillis()
        // Scales the minor-unit amount down by one million: 1990000f gives 1.99f, sent as the
        // string 1.99. A null amount leaves the field null.
        val iss =paymentAmount?.div(1000000)?.toString()
        // payEvent, payScene and targetUserId come from the stored context rather than from the
        // arguments. The arguments are positional, so reordering them changes which event field
        // each value lands in.
        val event = PayApiResultEvent(
            payObjectType,
            coinCount,
            succeed,
            payEvent,
            payScene,
            orderNumber,
            googleOrderNumber,
            googleOrderStatus,
            iss,
            currencyCode,
            targetUserId ?: "",
            purchaseKind,
            payUuid,
            succeedReferSku,
            payMethod,
        )
        // Skipped silently when no AnalyticsApi service was found, although startTime and
        // purchaseKind have already been updated.
        commonTracker?.track(event)


    }

    fun sendPayOrderInfo(specificCommodity:String?="",failedReasonCode :String?="", payment: String?="",
                         paymentDollar: String?="",paymentAmount: Float?=0f,currencyCode: String?="",orderNumber: String?="",
                         googleOrderNumber: String?="",sceneName: String?="",succeedReferSku: String?="",
                         payObjectType: String?="coin",payUuid: String?="",payMethod: String?=""){
        // APM-only order event in which every null argument or context field becomes an empty
        // string. It carries two scene values: pay_succeed_scene and pay_succeed_refer_scene from
        // the stored context, and pay_scene from the sceneName argument. These can differ when the
        // caller reports another scene.
        ApmService.getEventService().track("pay_order_info"){
            this.put("pay_object_type",payObjectType?:"")
            this.put("pay_specific_commodity",specificCommodity?:"")//特定商品 指当次下单金币项目对应充值的金币数
            this.put("pay_succeed_refer_scene",payEvent?:"")
            this.put("pay_succeed_scene",payScene?:"")//成功页面的场景 指对应下单场景（支付成功后最终会落到对应页面 用户无法左右这个逻辑）
            this.put("pay_failed_reason_code",failedReasonCode?:"")//失败原因代码  具体含义参考 原因代码解含义表格或 google pay 相关文档
            this.put("payment",payment?:"")//货款，“以最小单位累计的商品的价格金币数量  默认填1 无法乘以1000000”
            this.put("payment_dollar",paymentDollar?:"")//外币金额，单位1 即美元
            this.put("payment_amount",paymentAmount?.div(1000000)?.toString() ?: "")//订单价格（最小单位）  币种乘以1000000 例如1美元就是1 无法乘以1000000 直接展现
            this.put("pay_currency_code",currencyCode?:"")//币种三位大写字母代码，例如：USD、EUR,code币种
            // Apart from the two scene fields, the target user id is the only stored context value
            // included.
            this.put("target_user_id",targetUserId ?: "")
            this.put("order_number",orderNumber?:"")//下单编号 手动构建的全局订单
            this.put("Google_order_number",googleOrderNumber?:"")//google订单编号 购买成功后生成的google订单
            this.put("pay_scene",sceneName?:"")//支付场景 指触发下单动作的前端页面场景 触发下单的页面 用户自主逻辑
            this.put("pay_succeed_refer_sku",succeedReferSku?:"")//购买成功特定商品在google store中上线的id
            this.put("pay_uuid",payUuid?:"")
            this.put("pay_method",payMethod?:"")
        }

    }

    /**
     *  支付成功和失败都走这个
     *  order_number:服务器真正的订单，服务器信用
     *  google_order_number:谷歌服务器的订单号，充值成功后会有
     *  google_order_status：platform_confirmed 平台币 已确认  google_play_confirmed 谷歌商店已确认
     *  product_id:商品id
     *  product_name:商品名称
     * */
    fun reportPayEvent(
        coinCount: String? = "",
        succeed: Boolean? = true,
        orderNumber: String? = "",
        googleOrderNumber: String? = "",
        googleOrderStatus: String? = "",
        paymentAmount: Float? = 0f,
        currencyCode: String? = "",
        payUuid:String?="",
        sceneName:String? = "",
        succeedReferSku:String? = "",
        payMethod:String?="",
        failedReasonCode:String?="",
        payObjectType: String?="coin",
        productId: String? ="",
        productName: String?="",
    ) {
        // Unlike startPay, leaves purchaseKind and the timing fields alone, so success and failure
        // reports do not affect trackConsumeResult.
        PayModule.featureLogger.error(TAG, "payScene:$payScene,payEvent:$payEvent,coin_count:$coinCount")
        // Same one-million scaling as startPay; with the default 0f the field becomes the string
        // 0.0.
        val iss =paymentAmount?.div(1000000)?.toString()
        // The constructor takes its arguments by position, and the scene, refer event and target
        // user come from the stored context. Keep the order in step with PayResultEvent's
        // parameters.
        val event = PayResultEvent(
            payObjectType,
            coinCount,
            succeed,
            payEvent,
            payScene,
            orderNumber,
            googleOrderNumber,
            googleOrderStatus,
            iss,
            currencyCode,
            targetUserId ?: "",
            payUuid,
            sceneName,
            succeedReferSku,
            payMethod,
            failedReasonCode,
            productId,
            productName
        )
        commonTracker?.track(event)
    }

    /**
     * 用于所有支付场景支付页面
     * */
    fun setPayContext(
        payScene:String?,
        payEvent:String?,
        targetUserId:String?,
        title:String?,
        titleCn:String?,
        memberId: String?,
        liveId: String?,
        avatarUrl: String?
    ) {
        // Every field is overwritten, so a null argument clears any earlier value. purchaseKind,
        // startTime and endTime are left untouched.
        this.payScene = payScene
        this.payEvent = payEvent
        this.targetUserId = targetUserId
        this.title = title
        this.titleCn = titleCn
        this.memberId = memberId
        this.liveId = liveId
        this.avatarUrl = avatarUrl
    }


    /**
     * Alias for trackAppClick with the same argument order.
     */
    fun trackClick(elementContent: String?, elementContentCn: String?, commonPopupType: String?, specificCommodity: String?) =
        trackAppClick(elementContent, elementContentCn, commonPopupType, specificCommodity)

    /**
     * Sends one click to two sinks, the SensorsTracker service and the APM event service, each
     * stamped with the stored title, refer event and target user.
     */
    fun trackAppClick(elementContent: String?, elementContentCn: String?, commonPopupType: String?,specificCommodity: String?) {
        //神策
        val appClickEvent = AnalyticsEvent("AppClickEvent")
        // The analytics event receives nullable values as they are, while the APM copy below
        // replaces every null with an empty string.
        appClickEvent.putString("\$title", title)
        appClickEvent.putString("title_cn", titleCn)
        appClickEvent.putString("\$element_content", elementContent)
        appClickEvent.putString("element_content_cn", elementContentCn)
        appClickEvent.putString("common_popup_type", commonPopupType)
        appClickEvent.putString("common_popup_refer_event",payEvent)
        appClickEvent.putString("target_user_id", targetUserId)
        appClickEvent.putString("pay_specific_commodity", specificCommodity)
        // Looked up on every call rather than cached, and not commonTracker. If the service is
        // absent, the analytics half is skipped while the APM half still runs.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(appClickEvent)

        //apm
        ApmService.getEventService().track("pay_click_event"){
            this.put("\$title", title?:"")
            this.put("title_cn", titleCn?:"")
            this.put("\$element_content", elementContent?:"")
            this.put("element_content_cn", elementContentCn?:"")
            this.put("common_popup_type", commonPopupType?:"")
            this.put("common_popup_refer_event", payEvent?:"")
            this.put("target_user_id", targetUserId?:"")
            this.put("pay_specific_commodity", specificCommodity?:"")
        }
    }


    fun trackCommonPopupExpose(
        position: String,
        type: String,
    ) {
        //神策
        val eventName = "common_popup_expose"
        // The analytics event includes the stored target, member and live ids, while the APM event
        // below sends only title, position and type.
        val appClickEvent = AnalyticsEvent(eventName)
        appClickEvent.putString("\$title", title)
        appClickEvent.putString("title_cn", titleCn)
        appClickEvent.putString("common_popup_position", position)
        appClickEvent.putString("common_popup_type",type)
        appClickEvent.putString("common_popup_refer_event",payEvent)
        appClickEvent.putString("target_user_id", targetUserId)
        appClickEvent.putString("target_member_id",memberId)
        appClickEvent.putString("live_id",liveId)
        // Goes through commonTracker, unlike trackAppClick, so the exposure is lost when no
        // AnalyticsApi service exists.
        commonTracker?.track(appClickEvent)

        //apm
        ApmService.getEventService().track(eventName){
            this.put("\$title", title?:"")
            this.put("common_popup_position", position)
            this.put("common_popup_type", type)
        }
    }

    fun trackCommonPopupPop(
        position: String,
        type: String,
    ){
        //apm
        ApmService.getEventService().track("common_popup_pop"){
            // APM-only counterpart of the exposure event, with the same three fields.
            this.put("\$title", title?:"")
            this.put("common_popup_position", position)
            this.put("common_popup_type", type)
        }
    }

    fun trackConsumeResult(
        title: String?,
        titleCn: String?,
        orderNumber: String?,
        googleOrderNumber: String,
        consumeResultCode: Int,
        sceneName: String?
    ) {
        // Stays null unless orderNumber equals the purchaseKind stored by startPay. In that case
        // it is now minus startTime, with a missing startTime counted as zero: a startTime of 1000
        // and a current time of 4500 give 3500 ms.
        var durationTime: Long? = null
        if (orderNumber == purchaseKind){
            // endTime is written only on this matching path.
            endTime = System.currentTimeMillis()
            durationTime = (endTime ?: 0L) - (startTime ?: 0L)
        }

        ApmService.getEventService().track("consume_result"){
            // title and titleCn here are the parameters, which shadow the stored context fields of
            // the same names.
            this.put("\$title", title?:"")
            this.put("title_cn", titleCn?:"")
            this.put("order_number", orderNumber?:"")
            this.put("Google_order_number", googleOrderNumber)
            this.put("consume_result_code", consumeResultCode.toString())
            this.put("pay_scene", sceneName?:"")
            // A null duration is sent as the text null, because toString on a null Long? yields
            // that string.
            this.put("duration_time", durationTime.toString())
        }
    }


    /**
     * APM-only; both arguments are non-null and sent unchanged.
     */
    fun trackCustomBillingSuccess(title: String, titleCn: String){
        //apm
        ApmService.getEventService().track("custom_billing_success"){
            this.put("\$title", title)
            this.put("title_cn", titleCn)
        }
    }
    fun trackPayPageDestroy(elementContent: String?, elementContentCn: String?, pageType: String?){
        //apm
        ApmService.getEventService().track("pay_page_destroy"){
            // Only the arguments are reported, each null replaced by an empty string.
            this.put("\$element_content", elementContent?:"")
            this.put("element_content_cn", elementContentCn?:"")
            this.put("page_type", pageType?:"")
        }
    }
    fun trackPageError(
        title: String?,
        titleCn: String?,
        errorType:String,
        googleErrorCode: Int,
        isShowSku: Boolean
    ){
        //神策
        val eventName = "page_error"
        val appClickEvent = AnalyticsEvent(eventName)
        // is_login_id is always true here; the APM copy sends it as the string true.
        appClickEvent.putBoolean("\$is_login_id", true)
        appClickEvent.putString("\$title", title)
        appClickEvent.putString("title_cn", titleCn)
        appClickEvent.putString("error_type", errorType)
        // The error code goes to analytics as an int and to APM as its decimal string. is_show_sku
        // is converted the same way.
        appClickEvent.putInt("google_error_code",googleErrorCode)
        appClickEvent.putBoolean("is_show_sku", isShowSku)
        commonTracker?.track(appClickEvent)
        //apm
        ApmService.getEventService().track(eventName){
            this.put("\$is_login_id", "true")
            this.put("\$title",title ?:"")
            this.put("title_cn",titleCn ?:"")
            this.put("error_type", errorType)
            this.put("google_error_code", googleErrorCode.toString())
            this.put("is_show_sku", isShowSku.toString())
        }
    }

    /**
     * APM-only; both price lists are passed through as given strings, without parsing.
     */
    fun trackPayPriceList(currencyPriceList: String, googlePriceList: String){
        //apm
        ApmService.getEventService().track("pay_price_list"){
            this.put("currency_price_list",currencyPriceList)
            this.put("google_price_list",googlePriceList)
        }
    }

    fun trackPayRetry(title: String?,titleCn: String?,referScene: String,orderNumber: String?,googleOrderNumber: String,googleOrderStatus: String){
        //神策
        val eventName = "pay_retry"
        val appClickEvent = AnalyticsEvent(eventName)
        appClickEvent.putString("\$title", title)
        appClickEvent.putString("title_cn", titleCn)
        // When isNullLiteral(referScene) holds, the stored payEvent replaces the argument. In the
        // APM copy a null payEvent then becomes an empty string, while the analytics copy may
        // receive null.
        appClickEvent.putString("pay_retry_refer_scene", if(isNullLiteral(referScene))payEvent else referScene)
        appClickEvent.putString("order_number", orderNumber)
        appClickEvent.putString("Google_order_number",googleOrderNumber)
        appClickEvent.putString("Google_order_status",googleOrderStatus)
        // The analytics half depends on commonTracker; the APM half below always runs.
        commonTracker?.track(appClickEvent)

        //apm
        ApmService.getEventService().track(eventName){
            this.put("\$title",title?:"")
            this.put("title_cn",titleCn?:"")
            this.put("pay_retry_refer_scene", if(isNullLiteral(referScene)) payEvent?:"" else referScene)
            this.put("order_number",orderNumber?:"")
            this.put("Google_order_number",googleOrderNumber)
            this.put("Google_order_status",googleOrderStatus)
        }
    }
    fun trackPayRetryResult(title: String?,titleCn: String?,referScene: String,orderNumber: String?,googleOrderNumber: String, retryResult: Boolean){
        //神策
        val eventName = "pay_retry_result"
        val appClickEvent = AnalyticsEvent(eventName)
        appClickEvent.putString("\$title", title)
        appClickEvent.putString("title_cn", titleCn)
        // Same refer-scene fallback as trackPayRetry, with the same null handling in each sink.
        appClickEvent.putString("pay_retry_refer_scene", if(isNullLiteral(referScene))payEvent else referScene)
        appClickEvent.putString("order_number", orderNumber)
        appClickEvent.putString("Google_order_number",googleOrderNumber)
        // retryResult is a boolean in the analytics event and its text form, true or false, in the
        // APM event.
        appClickEvent.putBoolean("Google_order_retry_result",retryResult)
        commonTracker?.track(appClickEvent)

        //apm
        ApmService.getEventService().track(eventName){
            this.put("\$title",title?:"")
            this.put("title_cn",titleCn?:"")
            this.put("pay_retry_refer_scene", if(isNullLiteral(referScene)) payEvent?:"" else referScene)
            this.put("order_number",orderNumber?:"")
            this.put("Google_order_number",googleOrderNumber)
            this.put("Google_order_retry_result",retryResult.toString())
        }
    }
}

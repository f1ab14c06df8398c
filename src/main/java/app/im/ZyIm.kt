/*
 * Wraps a single ImClientAdapter behind a process-wide object that the rest of the app uses to set
 * up, log in, join and leave rooms, fetch settings and attach listeners. initialize passes the
 * context and config to the adapter once, and release logs out and clears the flags so initialize
 * can run again. login gives the tokens to the adapter, starts the login, then installs a callback
 * that fetches config again on an auth failure, saves it, and pushes the new token and config back
 * as user info. The listener methods forward straight to the adapter.
 */
package app.im

import android.content.Context
import imtypes.ImStatus
import app.listener.TrackEventListener
import callback.MarsCallback
import app.session.SessionInfo
import storage.ConfigStore
import callback.Callback
import com.core.im.common.bean.ImLoginBean
import im.listener.ImMessageListener
import im.listener.ValueListener
import java.util.concurrent.atomic.AtomicBoolean

object ZyIm {

	val TAG = ZyIm::class.java.simpleName
	private var config = ImConfig()
	private val core = ImClientAdapter()
	val isInitialized: Boolean get() = initialized.get()
	val status: ImStatus get() = core.getStatus()
	fun getTimestamp(): Long = core.getServerTime()
	fun getToken(): String = core.getCurrentUid()
	private val initialized = AtomicBoolean(false)
	private val started = AtomicBoolean(false)

	internal fun enterRoom(roomId: String, zyConfig: String, callback: Callback<SessionInfo>?) = core.joinRoom(roomId, zyConfig, callback)

	fun leaveRoom(roomId: String) = core.leaveRoom(roomId)

	fun initialize(context: Context, config: ImConfig) {
		// A second call before release only logs and returns, so the config passed on that call is
		// not applied.
		if (isInitialized) {
			logger.debug(TAG, "initialize :: already initialized")
			return
		}

		initialized.set(true)
		core.init(context, config)
	}

	/**
	 * Writes the flag into the adapter's own config rather than the local one, and returns the
	 * value it was given.
	 */
	fun enableDebug(isDebug: Boolean): Boolean {
		core.zyConfig.isDebug = isDebug
		return isDebug
	}

	fun login(uid: String?, mlToken: String?, forceRefresh: Boolean, isInit: Boolean, token: String?, imToken: String?, callback: Callback<ImLoginBean>?) {
		// Tokens are handed to the core before the login runs, so the login that follows sees them.
		core.setImConfig(token, imToken)
		core.login(uid, mlToken, forceRefresh, isInit, callback)
		// The refresh callback is set after the login is started, and again on every login call.
		core.setMarsCallback(ConfigRefreshCallback())
	}

	fun release() {
		core.logout()
		initialized.set(false)
		started.set(false)
	}

	/**
	 * Saves the open flag (false when config is null), the config string and the token to
	 * preferences, then runs cb after all three are written.
	 */
	fun fetchConfig(cb: () -> Unit) {
		core.getConfig { config ->
			ConfigStore.getPreferences().putBoolean("zy_im_open", config?.zy_im_open ?: false)
			ConfigStore.getPreferences().putString("zy_im_config", config?.zy_im_config)
			ConfigStore.getPreferences().putString("zy_im_token", config?.zy_token)
			cb()
		}
	}

	//region 监听器相关
	interface EventCallback {
		fun onEvent(event: String, params: MutableMap<String, String>) {

		}
	}

	fun <T> registerListener(clazz: Class<T>, listener: ImMessageListener<T>) {
		core.registerChatRoomListener(clazz, listener)
	}

	fun <T> unregisterListener(clazz: Class<T>, listener: ImMessageListener<T>) {
		core.unregisterChatRoomListener(listener)
	}

	fun addStateListener(listener: ValueListener<ImStatus>) {
		core.registerStatusListener(listener)
	}

	fun setEventCallback(callBack: EventCallback) {
		core.setEventCallback(EventForwarder(callBack))
	}

	fun <T> addMessageListener(clazz: Class<T>, listener: ImMessageListener<T>) {
		core.registerMessageListener(clazz, listener)
	}

	fun <T> removeMessageListener(listener: ImMessageListener<T>) {
		core.unregisterMessageListener(listener)
	}

	fun removeStateListener(listener: ValueListener<ImStatus>) {
		core.unregisterStatusListener(listener)
	}

	// 刷新时重新拉取配置，保存后更新用户信息
	class ConfigRefreshCallback : MarsCallback {
		override fun onAuthFail() {
			// Writes the same config and token keys as fetchConfig, but leaves the open flag as it
			// was.
			core.getConfig { config ->
				ConfigStore.getPreferences().putString("zy_im_config", config?.zy_im_config)
				ConfigStore.getPreferences().putString("zy_im_token", config?.zy_token)
				core.setUserInfo(config?.zy_token, config?.zy_im_config)
			}
		}
	}

	class EventForwarder(private val callBack: EventCallback) : TrackEventListener {
		override fun track(event: String, params: Map<String, String>) {
			super.track(event, params)
			// The callback gets a mutable copy, so its changes do not reach the map passed to
			// track.
			callBack.onEvent(event, params.toMutableMap())
		}
	}

	data class ImConfig(var isDebug: Boolean = false, var codeTag: String? = null, var apiKey: String? = null, var xlogKey: String? = null)
	//endregion
}

/*
 * Holds the app's two key-value stores and picks their backing when init runs: MMKV when
 * AppEnvironment's preference mode is MMKV, native preferences otherwise. Until init runs, both
 * fields hold stores built with a null backing. The accessors all return mainStore, except app()
 * and getNotClearStore(), which return notClearStore. Because init replaces the fields instead of
 * changing the stores, a reference taken before init still points to the earlier object.
 */
package storage

import android.content.Context
import app.log.Logger
import app.storage.AppEnvironment
import app.storage.PreferenceMode
import com.tencent.mmkv.MMKV
import loader.NativeLoader
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import preference.MmkvPreferences
import preference.NativePreferences
import preference.PreferenceStore

internal object ConfigStore {

	/**
	 * Held weakly, so getContext() returns null before init or once the context has been
	 * collected.
	 */
	private var contextRef: WeakReference<Context>? = null

	/**
	 * The JvmName stops this getter from clashing with getNotClearStore() on the JVM; the same
	 * holds for mainStore.
	 */
	@get:JvmName("notClearStoreValue")
	var notClearStore: KeyValueStore = PreferenceStore("yidui_not_clear", null)
		private set

	@get:JvmName("mainStoreValue")
	var mainStore: KeyValueStore = PreferenceStore("yidui", null)
		private set

	private val TAG = this::class.java.simpleName

	@JvmStatic
	fun init(context: Context) {
		Logger.warn(TAG, "initialize()")
		this.contextRef = WeakReference(context)
		Logger.debug(TAG, "initialize :: mode = ${AppEnvironment.config.preferenceMode}")
		when (AppEnvironment.config.preferenceMode) {
			PreferenceMode.MMKV -> initMmkv()
			else -> initNative()
		}
	}

	/**
	 * Alias of init, with the same effect on each call.
	 */
	@JvmStatic
	fun load(context: Context) = init(context)

	// Callers name the stores in many ways: the user's values are in mainStore, the ones that outlive
	// a logout ("not clear", app-wide) in notClearStore.
	@JvmStatic fun getInstance(): KeyValueStore = mainStore
	/**
	 * The renamed getters avoid the JVM signatures that getInstance() and getPrefs() already use.
	 */
	@get:JvmName("instanceValue") val instance: KeyValueStore get() = mainStore
	@JvmStatic fun instance(): KeyValueStore = mainStore
	@JvmStatic fun get(): KeyValueStore = mainStore
	@JvmStatic fun getStore(): KeyValueStore = mainStore
	@JvmStatic fun store(): KeyValueStore = mainStore
	@JvmStatic fun getPrefs(): KeyValueStore = mainStore
	@get:JvmName("prefsValue") val prefs: KeyValueStore get() = mainStore
	val editor: KeyValueStore get() = mainStore
	@JvmStatic fun getPreference(): KeyValueStore = mainStore
	@JvmStatic fun getPreferences(): KeyValueStore = mainStore
	@JvmStatic fun getDefault(): KeyValueStore = mainStore
	@JvmStatic fun shared(): KeyValueStore = mainStore
	@JvmStatic fun local(): KeyValueStore = mainStore
	@JvmStatic fun remote(): KeyValueStore = mainStore
	@JvmStatic fun user(): KeyValueStore = mainStore
	@JvmStatic fun global(): KeyValueStore = mainStore
	@JvmStatic fun getCache(): KeyValueStore = mainStore
	@JvmStatic fun internalStore(): KeyValueStore = mainStore
	@JvmStatic fun externalStore(): KeyValueStore = mainStore
	@JvmStatic fun app(): KeyValueStore = notClearStore

	@JvmStatic
	fun getNotClearStore() = notClearStore

	@JvmStatic
	fun getMainStore() = mainStore

	@JvmStatic
	fun initMmkv() {
		Logger.warn(TAG, "initializeMmkv()")
		// Takes its context from AppEnvironment, not from the one passed to init.
		initMmkvDir(AppEnvironment.getContext())
		mainStore = PreferenceStore("yidui", MmkvPreferences("yidui"))
		notClearStore = PreferenceStore("yidui_not_clear", MmkvPreferences("yidui_not_clear"))
	}

	@JvmStatic
	fun initNative() {
		Logger.warn(TAG, "initializeNative()")
		mainStore = PreferenceStore("yidui", NativePreferences("yidui"))
		notClearStore = PreferenceStore("yidui_not_clear", NativePreferences("yidui_not_clear"))
	}


	@JvmStatic
	fun initMmkvDir(context: Context) {
		Logger.warn(TAG, "mmkvInit()")
		val path = "${context.filesDir.absolutePath}/mmkv"
		Logger.warn(TAG, "mmkvInit :: root = $path")
		val soFile = File(
			context.applicationInfo.nativeLibraryDir,
			"libmmkv.so"
		)
		// A missing libmmkv.so is only logged, and initialization goes ahead anyway.
		if (!soFile.exists()) {
			Logger.error(TAG, FileNotFoundException(soFile.absolutePath), "mmkvInit")
		}
		// MMKV loads its native library through NativeLoader instead of its own loader.
		MMKV.initialize(context, path) { NativeLoader.load(context, it) }
	}

	fun getContext(): Context? {
		return this.contextRef?.get()
	}
}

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

	private var contextRef: WeakReference<Context>? = null

	/**
	 * The default stores have a null backend until init replaces them.
	 */
	@get:JvmName("notClearStoreValue")
	var notClearStore: PreferenceUtils2 = PreferenceStore("yidui_not_clear", null)
		private set

	@get:JvmName("mainStoreValue")
	var mainStore: PreferenceUtils2 = PreferenceStore("yidui", null)
		private set

	private val TAG = this::class.java.simpleName

	@JvmStatic
	fun init(context: Context) {
		Logger.warn(TAG, "initialize()")
		// A weak reference lets the context be collected; getContext then returns null.
		this.contextRef = WeakReference(context)
		Logger.debug(TAG, "initialize :: mode = ${AppEnvironment.config.preferenceMode}")
		// Any mode other than MMKV falls back to native preferences.
		when (AppEnvironment.config.preferenceMode) {
			PreferenceMode.MMKV -> initMmkv()
			else -> initNative()
		}
	}

	@JvmStatic
	fun load(context: Context) = init(context)

	// Callers name the stores in many ways: the user's values are in mainStore, the ones that outlive
	// a logout ("not clear", app-wide) in notClearStore.
	@JvmStatic fun getInstance(): PreferenceUtils2 = mainStore
	@get:JvmName("instanceValue") val instance: PreferenceUtils2 get() = mainStore
	@JvmStatic fun instance(): PreferenceUtils2 = mainStore
	@JvmStatic fun get(): PreferenceUtils2 = mainStore
	@JvmStatic fun getStore(): PreferenceUtils2 = mainStore
	@JvmStatic fun store(): PreferenceUtils2 = mainStore
	@JvmStatic fun getPrefs(): PreferenceUtils2 = mainStore
	@get:JvmName("prefsValue") val prefs: PreferenceUtils2 get() = mainStore
	val editor: PreferenceUtils2 get() = mainStore
	@JvmStatic fun getPreference(): PreferenceUtils2 = mainStore
	@JvmStatic fun getPreferences(): PreferenceUtils2 = mainStore
	@JvmStatic fun getDefault(): PreferenceUtils2 = mainStore
	@JvmStatic fun shared(): PreferenceUtils2 = mainStore
	@JvmStatic fun local(): PreferenceUtils2 = mainStore
	@JvmStatic fun remote(): PreferenceUtils2 = mainStore
	@JvmStatic fun user(): PreferenceUtils2 = mainStore
	@JvmStatic fun global(): PreferenceUtils2 = mainStore
	@JvmStatic fun getCache(): PreferenceUtils2 = mainStore
	@JvmStatic fun internalStore(): PreferenceUtils2 = mainStore
	@JvmStatic fun externalStore(): PreferenceUtils2 = mainStore
	@JvmStatic fun app(): PreferenceUtils2 = notClearStore

	@JvmStatic
	fun getNotClearStore() = notClearStore

	@JvmStatic
	fun getMainStore() = mainStore

	@JvmStatic
	fun initMmkv() {
		Logger.warn(TAG, "initializeMmkv()")
		// The MMKV root is set up before the MMKV-backed stores are built.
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
		// Store files live in an mmkv folder under the app's files directory.
		val path = "${context.filesDir.absolutePath}/mmkv"
		Logger.warn(TAG, "mmkvInit :: root = $path")
		val soFile = File(
			context.applicationInfo.nativeLibraryDir,
			"libmmkv.so"
		)
		// A missing library is only logged; initialization still goes on.
		if (!soFile.exists()) {
			Logger.error(TAG, FileNotFoundException(soFile.absolutePath), "mmkvInit")
		}
		// Library loading goes through NativeLoader rather than the default loader.
		MMKV.initialize(context, path) { NativeLoader.load(context, it) }
	}

	fun getContext(): Context? {
		return this.contextRef?.get()
	}
}

package app.resources

import android.content.Context

/**
 * Holds what the anchor list on screen shows: the avatar URLs of its loaded cards (the list view
 * models clear them on a first page or no network and add one per card), which the match bubble,
 * the match invite and the recharge dialogs shuffle through; the web page on top; and the debug
 * switch that gates verbose logs and developer shortcuts.
 */
object CurrentPageHolder {

    private val avatars = ArrayList<String>()

    private var enabled = false

    private var currentPage: Any? = null

    private var appContext: Context? = null

    @JvmStatic
    val instance: CurrentPageHolder get() = this

    /** The debug switch, read as CurrentPageHolder.debug.isEnabled(). */
    @JvmStatic
    val debug: CurrentPageHolder get() = this

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun isDebugMode(): Boolean = enabled

    /** The avatar URLs of the current list page; every name below is this one list. */
    val pages: MutableList<String> @JvmName("pagesList") get() = avatars

    val avatarSet: MutableList<String> @JvmName("avatarSetList") get() = avatars

    val avatarUrls: MutableList<String> get() = avatars

    @JvmStatic
    fun getPages(): MutableList<String> = avatars

    @JvmStatic
    fun getAvatarSet(): MutableList<String> = avatars

    @JvmStatic
    fun avatarCache(): MutableList<String> = avatars

    /** The avatars shown in the match animation: the list's anchors, less empty entries. */
    @JvmStatic
    fun getFemaleAvatars(): List<String> = avatars.filter { it.isNotEmpty() }

    @JvmStatic
    fun setCurrentPage(page: Any?) {
        currentPage = page
    }
}

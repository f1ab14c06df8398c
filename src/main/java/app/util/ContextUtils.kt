package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Process
import androidx.fragment.app.Fragment
import com.core.common.utils.IdHelper
import java.util.Locale

/**
 * Checks that a context, activity or fragment can still be used (not finishing, not destroyed,
 * still attached), the process and version of the app, and the id of a conversation between two
 * members.
 */
object ContextUtils {

    /** An activity is usable until it finishes or is destroyed; any other context always is. */
    @JvmStatic
    fun isValid(context: Context?): Boolean {
        val activity = findActivity(context) ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isValid(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isDetached && isValid(fragment.activity)

    @JvmStatic fun isAlive(context: Context?): Boolean = isValid(context)
    @JvmStatic fun isAlive(fragment: Fragment?): Boolean = isValid(fragment)
    @JvmStatic fun isContextValid(context: Context?): Boolean = isValid(context)
    @JvmStatic fun isContextAlive(context: Context?): Boolean = isValid(context)
    @JvmStatic fun isActivityValid(activity: Activity?): Boolean = activity != null && isValid(activity)
    @JvmStatic fun isActivityAlive(activity: Activity?): Boolean = isActivityValid(activity)
    @JvmStatic fun exists(context: Context?): Boolean = isValid(context)
    @JvmStatic fun isActive(fragment: Fragment?): Boolean = isValid(fragment)
    @JvmStatic fun isFragmentValid(fragment: Fragment?): Boolean = isValid(fragment)

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The name of this process: from the Application on API 28+, else from the running processes. */
    @JvmStatic
    fun getProcessName(context: Context? = null): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /** The main process carries the package name; an unknown name counts as the main process. */
    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        val ctx = context ?: return true
        val name = getProcessName(ctx) ?: return true
        return name == ctx.packageName
    }

    @JvmStatic
    fun getVersionName(context: Context?): String? {
        val ctx = context ?: return null
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /** The language the app shows, as "en" or "zh_TW" when a country is set. */
    @JvmStatic
    fun getAppLanguege(): String {
        val locale = Locale.getDefault()
        return if (locale.country.isNullOrEmpty()) locale.language else locale.language + "_" + locale.country
    }

    // A conversation between two members is keyed on the pair of their ids.
    @JvmStatic fun conversationId(selfId: String?, targetId: String?): String? = IdHelper.relationshipId(selfId, targetId)
    @JvmStatic fun getConversationId(selfId: String?, targetId: String?): String? = conversationId(selfId, targetId)
    @JvmStatic fun buildConversationId(selfId: String?, targetId: String?): String? = conversationId(selfId, targetId)
    @JvmStatic fun relationshipId(selfId: String?, targetId: String?): String? = conversationId(selfId, targetId)
}

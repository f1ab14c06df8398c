/*
 * Keeps the signed-in member. Its JSON is persisted in ConfigStore under current_member_info, its
 * token and member_id are copied to their own keys, and a parsed Member is cached in memory.
 * getMember reads the cache first and then the store. saveMember and saveMemberJson go through
 * saveMemberInternal, which writes the store and then refreshes the cache. clearMember removes all
 * three keys and the cache. updateMember gives the fetcher a callback that saves a successful
 * result on a background thread, posts MemberRequestEvent, and then passes the member and code to
 * the caller on the main thread.
 */
package app.session

import app.member.MemberUpdater
import app.member.merge
import log.Logs.LOG
import storage.ConfigStore
import app.event.EventBusHelper
import app.member.MemberFetcher
import app.member.MemberInfoFetcher
import app.util.JsonUtils
import com.core.common.bean.member.Member
import com.core.common.event.member.MemberRequestEvent
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject
import taskqueue.MainThread
import text.isNullLiteral

class MemberRepository : MemberUpdater {

    private val TAG = MemberRepository::class.java.simpleName

    /**
     * A parsed copy of the stored member; null means getMember must read the store again.
     */
    var cachedMember:Member? = null

    private val lock  = ReentrantLock()

    private val  store: MemberFetcher = MemberInfoFetcher();

    /**
     * The callback gets the raw member string and the code on the main thread, whether or not the
     * result was a success.
     */
    override fun updateMember(callback:((member:String?,code:Int?)->Unit)?) {
        MainThread.runInBackground {

            store.setResultCallback { isSuccess, member, code ->
                LOG.debug(TAG,"updateMember\$getMember :: member = $member")
                MainThread.runInBackground {
                    if (isSuccess) {
                        if (member != null) {
                            // A successful result replaces the stored member outright, because
                            // needIncludeExist is false.
                            saveMemberInternal(member, needIncludeExist = false)
                            EventBusHelper.post(MemberRequestEvent())
                        }
                    }
                    // Runs after the save, so a callback that calls getMember already sees the new
                    // member.
                    MainThread.runOnMainThread {
                        callback?.invoke(member, code)
                    }
                }
            }

        }
    }


    private fun getSavedMemberJson():String?{
        return ConfigStore.instance().getString("current_member_info")
    }

    /**
     * Never returns null. If fromJson gives null, an empty Member is used, and that empty Member
     * is cached too.
     */
    fun getMember():Member{
        var member = cachedMember
        if (member==null){
            val json = getSavedMemberJson()
            if (json == null|| json.isNullLiteral()) {
                LOG.warn(TAG, "getMemberAs :: no save member info found")
                // Not cached, so a later save is picked up on the next call
                member = Member()
            }else{
                member = JsonUtils.fromJson<Member>(json, Member::class.java)?:Member()
                cachedMember = member
            }
        }
        return member
    }

    /**
     * Also drops the token and id keys, so nothing from the old member survives into the next
     * save.
     */
    fun clearMember(){
        ConfigStore.instance().remove("current_member_info")
        ConfigStore.instance().remove("pre_local_user_id")
        ConfigStore.instance().remove("pre_local_user_token")
        cachedMember = null
    }

    /**
     * A null member is only logged: nothing is stored and the cache is unchanged.
     */
    fun saveMember(member: Member?) {
        LOG.debug(TAG, "saveMember(T)")

        if (member != null) {
            saveMemberJson(JsonUtils.toJson(member))
        } else {
            LOG.warn(TAG, "saveMember(T) :: error, member is null")
        }
    }

    fun saveMemberJson(json:String?){
        LOG.debug(TAG, "saveMember(String)")
        saveMemberInternal(json,false)
    }

    /**
     * needIncludeExist merges the incoming fields onto the stored object, starting from an empty
     * object when nothing is stored; otherwise the incoming object is stored as it is.
     */
    private fun saveMemberInternal(json: String?,needIncludeExist:Boolean){
        if (json == null || json.isNullLiteral()) {
            LOG.warn(TAG, "saveMemberInternal :: error, json string is empty")
        } else {
            try {
                // Throws on text that is not a JSON object; the catch below then logs it, nothing
                // is written and the cache stays as it was.
                val jo = JSONObject(json)
                var toSave = if (needIncludeExist){
                    var exist = getSavedMemberJson()
                    if (exist==null||exist.isNullLiteral()) {
                        exist = JSONObject().toString()
                    }
                    JSONObject(exist).merge(jo)
                }else jo

                LOG.debug(TAG, "saveMemberInternal :: save : updating member to $toSave")
                ConfigStore.instance().putString("current_member_info",toSave.toString())

                // opt gives null for a missing key, so an absent token leaves the previous
                // pre_local_user_token in place; member_id below behaves the same way.
                val token = toSave.opt("token")?.toString()
                // The token and uid are written only when isNullLiteral returns false for them.
                if (token!=null && !token.isNullLiteral()){
                    LOG.infoReport(TAG, "saveMemberInternal :: save : updating token", true)
                    ConfigStore.instance().putString("pre_local_user_token", token)
                }
                val uid = toSave.opt("member_id")?.toString()
                if (uid != null && !uid.isNullLiteral()) {
                    LOG.infoReport(TAG, "saveMemberInternal :: save : updating uid(encrypt id) to $uid", true)
                    ConfigStore.instance().putString("pre_local_user_id", uid)
                }
                // Parsed from the incoming json rather than toSave; the two match when
                // needIncludeExist is false, as in every call here.
                cachedMember = JsonUtils.fromJson(json, Member::class.java)

            } catch (e: Exception) {
                // Any exception is logged and swallowed, so callers get no failure signal.
                LOG.warn(TAG, "saveMember :: error, exp = ${e.message}")
                e.printStackTrace()
            }
        }
    }
}

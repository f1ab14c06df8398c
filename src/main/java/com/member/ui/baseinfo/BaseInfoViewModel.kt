/*
 * Backs a member profile-editing screen. It keeps the member's photo and video slots and uploads,
 * deletes and reorders album items through MemberRepository. Single-field profile edits go through
 * ProfileUpdater or MemberRepository. Results reach the screen through the MutableLiveData fields
 * and the shared loading() flag, and each successful edit is also written into the member cached
 * by UserManager. onInit must run first, since it seeds the placeholder slots, creates the updater
 * and loads the member. loadProfessionTags must have succeeded before the profession, education
 * and tag lookups and the video limits see real values.
 */
package com.member.ui.baseinfo

import app.session.UserManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.member.ChildrenBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.Picture
import com.core.common.bean.member.Tags
import com.core.common.bean.member.Video
import com.core.common.bean.member.request.UpdateUserInfoRequest
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.member.bean.EventUserAvatar
import app.log.LoggerFactory
import app.ids.ResIds
import app.event.EventBusHelper
import profile.MemberRepository
import profile.ProfileUpdater
import app.member.MemberInfoFetcher
import taskqueue.MainThread
import text.isNullLiteral
import collection.safeGetItem
import java.io.File

class BaseInfoViewModel: BaseViewModel(){
    /**
     * These three stay null until loadProfessionTags stores a result; until then uploadVideo uses
     * its fallback size limit and the resource hint.
     */
    var videoMaxSize : Int? = null
    var videoMaxDuration :Int?= null
    var videoMaxTips :String?= null
    /**
     * Null until onInit; every update call uses ?. on it, so before onInit those updates send
     * nothing and never clear loading().
     */
    private var repository: ProfileUpdater? = null

    /**
     * onInit seeds one Picture with id 0; only entries with id > 0 are sent to the server by
     * deletePhoto and uploadGalleryOrder, and positions passed in index this list directly.
     */
    var pictures = ArrayList<Picture>()

    /**
     * onInit seeds one Video with status -1; uploadVideo takes over the last entry, setting status
     * -2 before the upload and -3 after success.
     */
    var videos = ArrayList<Video>()

    var uploading = MutableLiveData(false)

    /**
     * Each successful photo upload, video upload and delete, and each reorder reply, adds one, so
     * observers see a change after every album action; a null value stays null.
     */
    var photoCount = MutableLiveData(0)

    /**
     * Carries the list position removed by a successful deletePhoto.
     */
    val photoDeletedEvents = MutableLiveData<Int>()

    val memberLiveData = MutableLiveData<Member>()

    val nicknameLiveData = MutableLiveData<String?>()

    val birthdayLiveData = MutableLiveData<String?>()

    val pledgeLiveData = MutableLiveData<String?>()

    /**
     * Filled by loadProfessionTags; the update methods match the user's local_lang text against
     * these and send the matching zh_lang value.
     */
    var educations: List<DeviceAuthSwitchBean.PurposeBean>? = ArrayList()
    var professions: List<DeviceAuthSwitchBean.PurposeBean>? = ArrayList()
    var tags: List<ChildrenBean>? = ArrayList()

    /**
     * Receives the video-size hint, the upload success text and server failure messages from
     * uploadVideo.
     */
    var hintLiveData = MutableLiveData<String>("")

    /**
     * The placeholders are reset before anything else; refreshMember(true) shows the cached member
     * at once, and loadMember then replaces it with a fetched copy.
     */
    override fun onInit() {
        super.onInit()

        pictures.clear()
        pictures.add(Picture(0, ""))

        videos.clear()
        videos.add(Video(status = -1))

        repository = ProfileUpdater()
        refreshMember(true)
        loadMember()
    }

    /**
     * seat is passed to the repository unchanged; loading() is raised for the whole request and
     * cleared in the callback whatever the outcome.
     */
    fun uploadPhotoBySelect(path: String?, seat: Int) {
        LoggerFactory.get().e(TAG, "uploadBySelect :: path = $path  seat = $seat")
        loading().postValue(true)
        MemberRepository.uploadPicture(path, seat) { success, message ->
            LoggerFactory.get().d(TAG, "uploadBySelect :: success = $success, message = $message")
            loading().postValue(false)
            if (success) {
                ToastUtils.showResToast(ResIds.uploadSuccess)

                // photoCount is read and bumped one second later on the main thread; a blank
                // failure message shows nothing.
                MainThread.runOnMainThread(1000) {
                    val count = photoCount.value
                    photoCount.postValue(if (count != null) (count + 1) else null)
                }
            } else if (message != null && !message.isBlank()) {
                ToastUtils.showTextToast(message)
            }

        }
    }

    /**
     * If several entries share the path the last one is removed; if none matches, removing stays
     * null and the list is left as it was.
     */
    private fun removeVideo(path: String?) {
        var removing: Video? = null
        for (video in videos) {
            if (path == video.localPath) {
                removing = video
            }
        }

        videos.remove(removing)
    }
    /**
     * A null path or a missing file returns before anything is posted, and so does a file over the
     * limit, which only posts the hint; for example videoMaxSize 20 gives 20971520 bytes, so a
     * 25000000-byte file is rejected.
     */
    fun uploadVideo(path: String?) {
        LoggerFactory.get().e(TAG, "uploadVideo :: path = $path")

        if (path == null) return

        val file = File(path)
        if (!file.exists()) {
            LoggerFactory.get().d(TAG, "获取视频失败，请重新选择或选择其他视频")

            return
        }

        LoggerFactory.get().e(TAG, "updateAlbum :: size = " + file.length())

        // When isNullLiteral(videoMaxTips) holds, the resource string is used instead of the
        // server tip.
        val hint = if (isNullLiteral(videoMaxTips)) {
            AppContextHolder.getContext().resources.getString(ResIds.videoTooLarge)
        } else {
            videoMaxTips
        }
        // videoMaxSize is given in megabytes; without it the limit is 10 MB
        val maxSize = (if (videoMaxSize != null && videoMaxSize!! > 0) {
            videoMaxSize!! * 1024 * 1024
        } else { 10 * 1024 * 1024})

        LoggerFactory.get().e(TAG, "updateAlbum :: hint = $hint maxSize $maxSize videoMaxSize ${videoMaxSize}")
        if(file.length() > maxSize) {
            hintLiveData.postValue(hint)
            return
        }

        // The last slot records the local path so the callback can find the same entry again by
        // path after the upload.
        val video = videos.last()
        video.status = -2
        video.localPath = path
        uploading.postValue(true)
        MemberRepository.uploadFile(file) { success, message ->
            LoggerFactory.get().d(TAG, "uploadBySelect :: success = $success, message = $message")

            if (success) {
                hintLiveData.postValue(AppContextHolder.getContext().resources.getString(ResIds.uploadSuccess))

                MainThread.runOnMainThread(1000) {
                    val count = photoCount.value
                    photoCount.postValue(if (count != null) (count + 1) else null)
                }

                // Success marks every entry with this path; either failure branch removes the
                // entry again, and uploading is cleared in all three cases.
                for (entry in videos) {
                    if (entry.localPath == path) {
                        entry.status = -3
                    }
                }
            } else if (message != null && !message.isBlank()) {
                hintLiveData.postValue(message!!)
                removeVideo(path)
            } else {
                removeVideo(path)
            }

            uploading.postValue(false)
        }
    }

    /**
     * When safeGetItem gives null nothing is sent. The request carries the deleted id plus the ids
     * > 0 of every other slot in list order; for ids [11, 12, 0] and position 1 it sends 12 with
     * others [11].
     */
    fun deletePhoto(position: Int) {
        LoggerFactory.get().e(TAG, "delPhoto::position = $position")

        val photo = pictures.safeGetItem(position) ?: return

        loading().postValue(true)
        val others = ArrayList<Int>()
        var idx = 0
        for (picture in pictures) {
            if (position != idx) {
                if (picture.id > 0) {
                    others.add(picture.id)
                }
            }
            idx++
        }
        MemberRepository.deletePicture(memberLiveData.value?.member_id, photo.id, others) { success, message ->
            loading().postValue(false)

            if (success) {
                val count = photoCount.value
                photoCount.postValue(if (count != null) (count + 1) else null)
                // The local entry is removed by position only after success, so the list must not
                // shift while the request is pending.
                pictures.removeAt(position)
                photoDeletedEvents.postValue(position)
            }

        }
    }


    /**
     * Sends the ids > 0 in their current list order; the reply bumps photoCount whether or not it
     * succeeded.
     */
    fun uploadGalleryOrder() {
        val list = ArrayList<Int>()
        for (picture in pictures) {
            if (picture.id > 0) {
                list.add(picture.id)
            }
        }
        MemberRepository.reorderAlbum(memberLiveData.value?.member_id, list) { success, ret ->
            LoggerFactory.get().d(TAG, "upldateGallaryListOrder :: success = $success, ret = $ret")
            val count = photoCount.value
            photoCount.postValue((if (count != null) (count + 1) else null))
        }
    }

    /**
     * Names are collected in the map's key order, not the order of lang, and empty names are
     * skipped; two names join as "English,  French" with comma and two spaces. A failed call, an
     * empty map or no match gives cb(null).
     */
    fun fetchLanguageNames(lang: List<String>, cb: (String?)->Unit) {
        MemberRepository.getLanguages { success, map ->
            if (success && map != null && !map.isEmpty()) {
                val names = ArrayList<String>()
                for (key in map.keys) {
                    if (lang.contains(key)) {
                        if (!TextUtils.isEmpty(map[key])) {
                            names.add(map[key]!!)
                        }
                    }
                }

                if (names.isNotEmpty()) {
                    val builder = StringBuilder()
                    names.forEachIndexed { index: Int, s: String ->
                        if (index != 0) {
                            builder.append(",  ")
                        }
                        builder.append(s)
                    }
                    cb(builder.toString())
                } else {
                    cb(null)
                }
            } else {
                cb(null)
            }
        }
    }

    /**
     * Unlike refreshMember(false), this fetch shows no loading state and posts no EventUserAvatar.
     */
    fun loadMember() {
        // A null result is ignored, as in refreshMember.
        MemberInfoFetcher().getMember(UserManager.getUserId()) { member ->
            if (member != null) {
                UserManager.getInstance().saveMember(member)
                memberLiveData.postValue(member)
            }
        }
    }
    /**
     * With backOn the cached member is posted without a request; otherwise the fetch raises
     * loading(), and a non-null result is saved, posted and announced with EventUserAvatar.
     */
    fun refreshMember(backOn: Boolean = false) {
        if (backOn) {
            memberLiveData.postValue(UserManager.getInstance().getMember())
            return
        }
        loading().postValue(true)
        MemberInfoFetcher().getMember(UserManager.getUserId()) { member ->
            loading().postValue(false)

            if (member != null) {
                UserManager.getInstance().saveMember(member)
                memberLiveData.postValue(member)
                EventBusHelper.post(EventUserAvatar())
            }
        }
    }

    /**
     * A null result leaves every field at its previous value; both paths clear loading().
     */
    fun loadProfessionTags() {
        loading().postValue(true)
        MemberRepository.getProfessionTags(cb = { result ->
            loading().postValue(false)
            if (result != null) {
                educations = result.educations
                professions = result.professions
                tags = result.tags
                videoMaxSize = result.video_max_size
                videoMaxDuration = result.video_max_duration
                videoMaxTips = result.video_max_tips
            }
        }, errorHandler = {
            loading().postValue(false)
        })
    }

    /**
     * A null nickname is ignored and one shorter than 2 characters only shows a toast; on success
     * the cached member and nicknameLiveData are updated, and on failure only loading() is
     * cleared.
     */
    fun updateNickname(nickname: String?) {
        if (nickname != null) {

            if (nickname.length < 2) {
                ToastUtils.showResToast(ResIds.nicknameTooShort)
            } else {
                loading().postValue(true)
                repository?.updateUserInfo(UpdateUserInfoRequest(nicknameS = nickname)) { success, msg ->
                    loading().postValue(false)
                    if (success) {
                        val member = UserManager.getInstance().getMember()
                        member.nickname = nickname
                        UserManager.getInstance().saveMember(member)

                        nicknameLiveData.postValue(nickname)
                    }
                }
            }

        }
    }
    /**
     * Age is sent as a string together with the birthday, and both are stored on the cached member
     * after success.
     */
    fun updateBirthday(birthday: String?, age: Int) {
        if (birthday != null) {
            loading().postValue(true)
            repository?.updateUserInfo(UpdateUserInfoRequest(ageS = age.toString(), birthdayS = birthday)) { success, msg ->
                loading().postValue(false)

                if (success) {
                    val member = UserManager.getInstance().getMember()
                    member.birthday = birthday
                    member.age = age

                    UserManager.getInstance().saveMember(member)

                    birthdayLiveData.postValue(birthday)
                }
            }
        }
    }


    /**
     * This call does not raise loading() before the request but clears it in the reply; if
     * member.love is null the pledge is not stored, though the member is still saved and
     * pledgeLiveData still posted.
     */
    fun updateLoveDeclaration(loveDeclaration: String) {
        repository?.updateUserInfo(UpdateUserInfoRequest(pledgeS = loveDeclaration), arrayListOf("pledge")) { success, message ->
            loading().postValue(false)
            if (success) {
                val member = UserManager.getInstance().getMember()
                member.love?.pledge = loveDeclaration
                UserManager.getInstance().saveMember(member)

                pledgeLiveData.postValue(loveDeclaration)
            }
        }
    }

    /**
     * For each tag whose local_lang was checked, zh_lang goes into the request and local_lang
     * becomes a Tags name for the cached member; a checked entry (local_lang "A", zh_lang "a")
     * sends "a" and stores "A".
     */
    fun updateLanguageTags(checkedLanguages: ArrayList<String>) {
        loading().postValue(true)
        val lang = ArrayList<Tags>()
        val langCodes = ArrayList<String>()
        val allLanguages = tags
        if (allLanguages != null) {
            for (item in allLanguages) {
                if (checkedLanguages.contains(item.local_lang)) {
                    val zhLang = item.zh_lang
                    if (zhLang != null) {
                        langCodes.add(zhLang)
                    }
                    val localLang = item.local_lang
                    if(localLang != null) {
                        val tag = Tags()
                        tag.tag_name = localLang
                        lang.add(tag)
                    }
                }
            }
        }
        // The first lambda runs on success and replaces member.tags; the second only clears
        // loading().
        MemberRepository.updateInterests(langCodes, {
            loading().postValue(false)

            val member = UserManager.getInstance().getMember()
            member.tags = lang
            UserManager.getInstance().saveMember(member)
        }) {
            loading().postValue(false)
        }
    }

    /**
     * The last list entry whose local_lang equals pro supplies the value sent; without a match
     * profession keeps its initial value, yet on success member.profession is still set to pro.
     */
    fun updateProfession(pro: String) {
        var profession = ""
        val all = professions
        if (all != null) {
            for (item in all) {
                if (pro == item.local_lang) {
                    val zhLang = item.zh_lang
                    if (zhLang != null) {
                        profession = zhLang
                    }
                }
            }
        }
        loading().postValue(true)
        repository?.updateUserInfo(UpdateUserInfoRequest(professionS = profession)) { success, msg ->
            loading().postValue(false)

            if (success) {
                val member = UserManager.getInstance().getMember()
                member.profession = pro
                UserManager.getInstance().saveMember(member)
            }
        }
    }

    /**
     * maps goes from language key to display name; for maps {en: English, fr: French} and
     * languages [French] the request carries [fr]. A null languages still sends an empty list, and
     * on success the keys become member.language.
     */
    fun uploadLanguages(languages: ArrayList<String>?, maps: Map<String, String>?) {
        if (maps == null ||maps.isEmpty()) { LoggerFactory.get().w(TAG, "updateLanguages :: maps is null or empty##")
            return
        }

        val uploadLangs = ArrayList<String>()
        if (languages != null) {
            for (key in maps.keys) {
                if (languages.contains(maps[key])) {
                    uploadLangs.add(key)
                }
            }
        }

        LoggerFactory.get().d(TAG, "uploadLangs is $uploadLangs, languages is $languages")

        loading().postValue(true)
        repository?.updateLanguages(uploadLangs) { success, msg ->
            loading().postValue(false)
            if (success) {
                val member = UserManager.getInstance().getMember()
                member.language = uploadLangs
                UserManager.getInstance().saveMember(member)
            }
        }
    }

    /**
     * Mirrors updateProfession against educations: the last match is sent and member.education is
     * set to edu on success.
     */
    fun updateEducation(edu: String) {
        var education = ""
        val all = educations
        if (all != null) {
            for (item in all) {
                if (edu == item.local_lang) {
                    val zhLang = item.zh_lang
                    if (zhLang != null) {
                        education = zhLang
                    }
                }
            }
        }
        loading().postValue(true)
        repository?.updateUserInfo(UpdateUserInfoRequest(educationS = education)) { success, msg ->
            loading().postValue(false)
            if (success) {
                val member = UserManager.getInstance().getMember()
                member.education = edu
                UserManager.getInstance().saveMember(member)
            }
        }
    }

    companion object {
        private const val TAG = "BaseInfoViewModel"
    }

}

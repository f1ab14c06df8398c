/*
 * Lets the signed-in member edit their own profile. The screen has a 3-column photo grid, a
 * 2-column video grid, and rows for nickname, birthday, pledge, languages, education, profession
 * and interests. Edits go out through BaseInfoViewModel, and the screen redraws from its LiveData,
 * mainly memberLiveData through refreshView, which refills the ViewModel's pictures and videos
 * lists that the adapters were built on. A new photo goes from the picker or camera to
 * ImageCropper, then Luban compression, then uploadPhotoBySelect at the slot saved in
 * mEditPosition. A picked video goes through a duration check and then uploadVideo, while
 * event-bus events and drag reordering trigger member reloads or order uploads.
 */
package com.member.ui.baseinfo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import app.resources.CurrentPageHolder
import eventbus.EventSubscribe
import com.core.common.bean.member.Member
import com.core.common.bean.member.Picture
import com.core.common.bean.member.Video
import com.core.common.event.member.MemberRequestEvent
import com.core.common.event.member.MemberVideoDeleteEvent
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.config.bean.AppConfiguration
import com.quararo.login.register.view.dialog.BirthdaySelectDialog
import com.quararo.login.register.view.dialog.NicknameDialog
import com.member.adapter.MemberVideoAdapter
import com.member.common.base.MemberVMFragment
import com.member.common.videoplay.MemberVideoPlayFragment
import com.member.ui.dialog.BottomSelectPhotoDialog
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import appconfig.AppConfig
import com.member.databinding.FragmentPageBinding
import app.permission.DateFormats
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.media.ImageCropper
import app.log.SharedLogger
import app.log.LoggerFactory
import memberkit.R
import navigation.DefaultNavigator
import app.network.NetworkManager
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.member.MemberCommonModule
import router.Router
import storage.ConfigStore
import text.isNullLiteral
import touch.DragDelegate
import touch.DragHelper
import touch.TouchCallback
import app.analytics.SensorsTracker
import app.util.CryptoUtil
import app.util.DateUtils
import app.util.PathUtils
import java.io.File
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * mViewModel is assigned in onAttach, which the fragment lifecycle runs before the view is
 * created.
 */
class BaseInfoFragment  : MemberVMFragment<FragmentPageBinding, BaseInfoViewModel>(false) {

    /**
     * Guard flags so that initViews and normalInitData each do their work only on their first call
     * for this instance; nothing in this class resets them, so later calls return at once.
     */
    private var hasInit: Boolean = false
    private var hasInitData: Boolean = false

    companion object {
        const val TAG = "BaseInfoFragment"
        /**
         * These codes are also the option ids that BottomSelectPhotoDialog reports in
         * showSelectPhoto; REQUEST_CODE_CAMERA also tags the camera intent that onActivityResult
         * reads back.
         */
        const val REQUEST_CODE_CHOOSE_PHOTO = 16
        const val REQUEST_CODE_CAMERA = 19

        /**
         * Text limits passed to NicknameDialog for the nickname and the pledge; the counters in
         * normalInitData and refreshView write the same values as the literals "/30" and "/140".
         */
        const val MAX_NICKNAME_COUNT = 30
        const val MAX_SIGN_COUNT = 140
        fun newInstance(): BaseInfoFragment {
            return BaseInfoFragment()
        }
    }

    /**
     * Not private, so PhotoDragCallback can notify moves on it and rebind it after a drag.
     */
    var galleryAdapter: MemberGalleryAdapter? = null
    private var videoAdapter: MemberVideoAdapter? = null
    /**
     * Set by getCameraFile before the camera starts and read when its result returns;
     * mImageCropPath is set the same way by getOutPutUri and read when the crop result arrives.
     */
    private var mTakePhotoPath: String? = null
    private var mImageCropPath: String? = null
    private var appConfig: AppConfiguration? = null
    /**
     * Holds the last member passed to refreshView, even when that member was null.
     */
    private var mMember: Member? = null
    override fun getName(): String {
        return "edit_info_page"
    }

    override fun getCnTitle(): String {
        return "编辑资料页"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                LoggerFactory.getLogger().debug(TAG, "onActivityResult :: camera : path = $mTakePhotoPath")
                if (mTakePhotoPath != null) {
                    // The photo is cropped only if the camera actually wrote the file at
                    // mTakePhotoPath; getOutPutUri picks the crop destination and records it in
                    // mImageCropPath.
                    val outUri = File(mTakePhotoPath!!).takeIf { it.exists() }
                    if (outUri != null) {
                        val ctx = context
                        if (ctx != null) {
                            ImageCropper.startCrop(ctx, this, Uri.fromFile(outUri), getOutPutUri())
                        }
                    }
                }
            }

            // crop result
            69 -> {
                // The crop destination recorded by getOutPutUri is compressed and then uploaded to
                // the gallery slot saved in mEditPosition.
                LoggerFactory.getLogger().debug(TAG, "onActivityResult :: CROP : path = $mImageCropPath")
                compressImage(mImageCropPath)
            }
        }
    }

    /**
     * Builds the photo and video grids over the ViewModel's own lists, then connects each profile
     * row to its edit dialog. The drag callback is given the same pictures list as the gallery
     * adapter, so later code changes these lists in place and notifies the adapters.
     */
    override fun initViews() {
        if (hasInit) {
            return
        }
        hasInit = true
        appConfig = AppConfig.getConfig().get() as AppConfiguration?
        val binding = mBinding ?: return

        initTitleBar()

        // Photos to Grid Manager
        val firstListLayoutManager = GridLayoutManager(context, 3)
        binding.firstList.layoutManager = firstListLayoutManager

        mViewModel?.pictures?.let { pictures ->
            if (pictures.isEmpty()) {
                // An empty album is padded with nine blank Picture(0, "") entries, so the 3-column
                // grid shows three full rows of empty slots to tap.
                for (k in 0 until 9) {
                    val picture = Picture(0, "")
                    pictures.add(picture)
                }
            }

            val adapter = MemberGalleryAdapter(pictures, context, UserManager.getInstance().userInfo) { type, position ->
                // 处理点击事件
                LoggerFactory.getLogger().debug(TAG, "MemberGalleryAdapter :: click :: type = $type, position = $position")
                // Click types from the adapter: 1 opens the photo source dialog for that slot, 2
                // and 3 open the edit dialog with isNew set to true or false, and 4 opens the
                // photo browser.
                when (type) {
                    1 -> {
                        showSelectPhoto(position)
                    }

                    2 -> {
                        showEditPhotoDialog(true, position)
                    }

                    3 -> {
                        showEditPhotoDialog(false, position)
                    }

                    4 -> {
                        mViewModel?.pictures?.let { currentPictures ->
                            val imageList = currentPictures.map { it.path }.filter { !it.isNullOrEmpty() }
                            Router.navigate("/member/photoBrowse", "img_list" to ArrayList(imageList), "pos" to position)
                        }
                    }
                }
                // This event is tracked after every click type, including the browse case.
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                    AnalyticsEvent("AppClickEvent")
                        .putString("\$element_content", "upload_avatar")
                        .putString("element_content_cn", "上传头像")
                        .putString("\$title", "my_page")
                        .putString("title_cn", "我的")
                )
            }

            galleryAdapter = adapter
            binding.firstList.adapter = adapter

            // A long-press drag reorders the same pictures list the adapter was built on; swiping
            // is turned off so an item cannot be swiped out of the grid.
            val dragHelper = TouchCallback(PhotoDragCallback(pictures, this))
            DragHelper(dragHelper).also {
                it.attachToRecyclerView(binding.firstList)
                it.setLongPressDragEnabled(true)
                it.setSwipeEnabled(false)
            }
        }

        // Video List
        mViewModel?.videos?.let { videos ->
            if (videos.isEmpty()) {
                // An empty video list gets one status -1 entry, which is the tile that opens the
                // video picker in the click handler below.
                val video = Video(status = -1)
                videos.add(video)
            }
        }
        mViewModel?.videos?.let { videos ->
            videoAdapter = MemberVideoAdapter(videos, context) { video ->
                // 处理点击事件
                LoggerFactory.getLogger().debug(TAG, "MemberVideoAdapter :: click :: type = $video")
                video.playType = Video.PlayType.MINE
                // Status -1 is the add tile and launches the system video picker. Every other
                // status, including -3 and -2, opens MemberVideoPlayFragment on top of this screen
                // and puts it on the back stack.
                when(video.status) {
                    -3 -> {
                        DefaultNavigator.navigateConfigured {
                            fragment = MemberVideoPlayFragment.newInstance(video)
                            addToBackStack = true
                            replace = false
                        }
                    }

                    -2 -> {
                        DefaultNavigator.navigateConfigured {
                            fragment = MemberVideoPlayFragment.newInstance(video)
                            addToBackStack = true
                            replace = false
                        }
                    }

                    -1 -> {
                        pickMediaVideo.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }

                    else -> {
                        DefaultNavigator.navigateConfigured {
                            fragment = MemberVideoPlayFragment.newInstance(video)
                            addToBackStack = true
                            replace = false
                        }
                    }
                }
            }

            val context = context;
            if (context != null) {
                binding.secondList.layoutManager = GridLayoutManager(context, 2)
            }
            binding.secondList.adapter = videoAdapter
        }

        // 编辑昵称
        mBinding?.firstRowMiddleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The dialog starts from the text currently shown, and its result is only sent to
                // updateNickname; the row is redrawn when nicknameLiveData emits.
                val nickName = mBinding?.firstRowMiddleText?.text
                val nicknameDialog = NicknameDialog.newInstance(nickName.toString(), MAX_NICKNAME_COUNT, listener = { nickname, nicknameDialog->
                    mViewModel?.updateNickname(nickname)
                })
                DefaultNavigator.showDialog(nicknameDialog)
            }
        })

        // 选择生日
        mBinding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val currentDate = getCurrentDate()
                LoggerFactory.getLogger().debug(TAG, "currentDate  $currentDate")
                val instanceTwo = Calendar.getInstance()
                // With no stored birthday, or one that birthdayFormat cannot parse, the picker
                // opens at 1 January 1997 (Calendar months start at 0); otherwise it opens at the
                // stored date.
                if (currentDate == null) {
                    instanceTwo[1997, 0] = 1
                } else {
                    instanceTwo.time = currentDate
                }
                // The chosen date goes to updateBirthday in two forms: as a string formatted with
                // birthdayFormat and as DateUtils.yearsSince of the same time.
                val birthdaySelectDialog = BirthdaySelectDialog.newInstance(instanceTwo) { selectedDate ->
                    mViewModel?.updateBirthday(DateFormats.birthdayFormat.format(selectedDate.time), DateUtils.yearsSince(selectedDate.time))
                }
                DefaultNavigator.showDialog(birthdaySelectDialog)
            }
        })

        // 编辑恋爱宣言
        mBinding?.sixthRowMiddleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val nickName = mBinding?.sixthRowMiddleText?.text.toString()
                val hint = getString(R.string.member_info_subtitle_signature)
                // Reuses NicknameDialog for the pledge, with the 140-character limit and the
                // signature hint; the result goes to updateLoveDeclaration, and the row is updated
                // through pledgeLiveData.
                val nicknameDialog = NicknameDialog.newInstance(nickName, MAX_SIGN_COUNT, hint, true, true, listener = { pledge, nicknameDialog ->
                    mViewModel?.updateLoveDeclaration(pledge)
                })
                DefaultNavigator.showDialog(nicknameDialog)
            }
        })

        // 编辑语言
        mBinding?.thirdRowEndText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The row shows languages joined by ",  ". Removing every double space gives the
                // dialog a plain comma list, so "English,  French" is passed as "English,French".
                val languageStr = mBinding?.thirdRowEndText?.text?.toString()?.replace("  ", "");
                val dialog = EditLanguagesDialog.newInstance(languageStr) { selectedLanguages, languageIds ->
                    mViewModel?.uploadLanguages(selectedLanguages, languageIds)
                    // The row is rewritten at once from the selection rather than after a reload;
                    // for example, ["English", "French"] becomes "English,  French".
                    val languages = StringBuilder()
                    selectedLanguages.forEachIndexed { index, language ->
                        languages.append(language)
                        if (index < selectedLanguages.size - 1) {
                            languages.append(",  ")
                        }
                    }
                    mBinding?.thirdRowEndText?.text = languages
                }
                DefaultNavigator.showDialog(dialog)
            }
        })

        // 编辑学历
        binding.fourthRowEndText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The wheel is filled with the local_lang name of each education entry the
                // ViewModel loaded; entries without one are skipped.
                val list = ArrayList<String>()
                mViewModel?.educations?.forEach { purpose ->
                    purpose.local_lang?.let { list.add(it) }
                }
                LoggerFactory.getLogger().debug(TAG, "educations $list")

                val education = mBinding?.fourthRowEndText?.text?.toString()
                // The current row text is passed in as the starting choice; a null result leaves
                // both the ViewModel and the row unchanged.
                val instance = EditWheelDialog.newInstance(education, list) { result ->
                    if (result != null) {
                        mViewModel?.updateEducation(result)
                        mBinding?.fourthRowEndText?.text = result
                    }
                }
                DefaultNavigator.showDialog(instance)
            }
        })

        // 编辑职业
        binding.fifthRowEndText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Follows the same flow as education, built from the professions list and saved
                // with updateProfession.
                val list = ArrayList<String>()
                mViewModel?.professions?.forEach { purpose ->
                    purpose.local_lang?.let { list.add(it) }
                }
                LoggerFactory.getLogger().debug(TAG, "professions $list")

                val education = mBinding?.fifthRowEndText?.text?.toString()
                val instance = EditWheelDialog.newInstance(education, list) { result ->
                    if (result != null) {
                        mViewModel?.updateProfession(result)
                        mBinding?.fifthRowEndText?.text = result
                    }
                }
                DefaultNavigator.showDialog(instance)
            }
        })

        // 编辑兴趣
        binding.seventhRowEndText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val list = ArrayList<String>()
                // Interest choices come from the ViewModel's tags; the row text has its double
                // spaces removed, as in the languages row, before it is passed to the dialog.
                mViewModel?.tags?.forEach { purpose ->
                    purpose.local_lang?.let { list.add(it) }
                }
                LoggerFactory.getLogger().debug(TAG, "professions $list")

                val tagStr = mBinding?.seventhRowEndText?.text?.toString()?.replace("  ", "");
                val instance = EditInterestsDialog.newInstance(tagStr, list) { result ->
                    mViewModel?.updateLanguageTags(result)
                    // The selection is saved with updateLanguageTags and shown at once, joined by
                    // ",  ".
                    val languages = StringBuilder()
                    result.forEachIndexed { index, language ->
                        languages.append(language)
                        if (index < result.size - 1) {
                            languages.append(",  ")
                        }
                    }
                    mBinding?.seventhRowEndText?.text = languages

                }
                DefaultNavigator.showDialog(instance)
            }
        })
    }

    /**
     * One listener serves both the header and footer text views and branches on the clicked view's
     * id, so it acts only when that id is show_other_page or preview; the back button is set up
     * separately.
     */
    private fun initTitleBar() {
        SharedLogger.debug(TAG, "initTitleBar::")
        mBinding?.let { binding ->
            val noDoubleClickListener = object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val id = v?.id
                    when (id) {
                        R.id.show_other_page -> {
                            // Acts only in debug mode or with a debuggable network config: the
                            // typed id is converted with CryptoUtil.toTargetId as a MEMBER id, and
                            // that member's detail page is opened.
                            if (CurrentPageHolder.isDebugMode() || NetworkManager.getConfig().debuggable) {
                                DefaultNavigator.showDialog(NicknameDialog.newInstance("", 20, "show other's page", false, false, listener = { memberId, nicknameDialog ->
                                    nicknameDialog?.dismiss();
                                    val targetId = CryptoUtil.toTargetId(memberId, CryptoUtil.IdType.MEMBER)
                                    LoggerFactory.getLogger().debug(TAG, "member.id = $memberId, targetId is $targetId")
                                    MemberCommonModule.jumpToMemberDetail(targetId.toString())
                                }))
                            }
                        }
                        R.id.preview -> {
                            // The detail page opens only once memberLiveData holds a member with
                            // an id; the preview analytics event is sent either way.
                            val member = mViewModel?.memberLiveData?.value
                            member?.id?.let {
                                MemberCommonModule.jumpToMemberDetail(it)
                            }
                            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                                AnalyticsEvent("AppClickEvent")
                                    .putString("\$element_content", "preview")
                                    .putString("element_content_cn", "预览")
                                    .putString("\$title", "edit_info_page")
                                    .putString("title_cn", "编辑资料页")
                            )
                        }
                    }

                }
            }
            FragmentBackHelper.setupBackButton(binding.backButton, this)
            binding.headerEndText.setOnClickListener(noDoubleClickListener)
            binding.footerText.setOnClickListener(noDoubleClickListener)
        }
    }

    /**
     * Both subscriptions run on the main thread and ask the ViewModel to reload the member, which
     * reaches the screen through memberLiveData and refreshView; the request event passes true to
     * refreshMember.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun memberUpdate(event: MemberVideoDeleteEvent) {
        LoggerFactory.getLogger().debug(TAG, "memberVideoDeleteEvent :")
        mViewModel?.refreshMember()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun memberUpdate(event: MemberRequestEvent) {
        LoggerFactory.getLogger().debug(TAG, "memberUpdate ::")
        mViewModel?.refreshMember(true)
    }

    /**
     * Loads the profession tags and subscribes every observer once per instance, with this
     * fragment as the lifecycle owner.
     */
    override fun normalInitData() {
        if (hasInitData) {
            return
        }
        hasInitData = true
        mViewModel?.loadProfessionTags()
        // Any positive count triggers one member reload and is then reset to 0, so the same value
        // does not cause a second reload.
        mViewModel?.photoCount?.observe(this) {
            if (it > 0) {
                mViewModel?.refreshMember()
                mViewModel?.photoCount?.value = 0
            }
        }
        // A non-negative index animates the removal, rebinds the adapter from the current member,
        // and resets the value to -1, so this fires once per deletion.
        mViewModel?.photoDeletedEvents?.observe(this) { index ->
            if (index != null && index >= 0) {
                galleryAdapter?.notifyItemRemoved(index)
                galleryAdapter?.refreshPictures(mViewModel?.memberLiveData?.value)
                mViewModel?.photoDeletedEvents?.value = -1
            }
        }

        mViewModel?.memberLiveData?.observe(this) { member ->
            refreshView(member)
        }
        mViewModel?.loading()?.observe(this) { isLoading ->
            if (isLoading) mBinding?.loadingView?.post {
                showLoadingView(this)
            } else mBinding?.loadingView?.post {
                hideLoadingView(this)
            }
        }
        mViewModel?.nicknameLiveData?.observe(this) {
            mBinding?.firstRowMiddleText?.text = it
            // The counter shows the length over 30; for example, "Alice" shows "5/30", and a null
            // nickname shows "0/30".
            mBinding?.firstRowEndText?.text = "${it?.length ?: 0}/30"
        }
        mViewModel?.birthdayLiveData?.observe(this) {
            mBinding?.titleText?.text = it
        }
        mViewModel?.pledgeLiveData?.observe(this) {
            mBinding?.sixthRowMiddleText?.text = it
            mBinding?.sixthRowEndText?.text = "${it?.length ?: 0}/140"
        }
        mViewModel?.uploading?.observe(this) { uploading ->
            if (uploading == true) {
                val videos = mViewModel?.videos
                if (videos != null && videos.size < 10) {
                    val video = Video(status = -1)
                    videos.add(video)
                }
            }
            LoggerFactory.getLogger().debug(TAG, "videoUpload notifyData")
            videoAdapter?.notifyDataSetChanged()
        }
        mViewModel?.hintLiveData?.observe(this) { hint ->
            if (!isNullLiteral(hint)) {
                ToastUtils.showTextToast(hint)
            }
        }
    }

    /**
     * Reads the stored birthday from UserManager. A null birthday stays null, and a string that
     * birthdayFormat cannot parse also gives null instead of throwing.
     */
    private fun getCurrentDate(): Date? {
        val birthday = UserManager.getInstance().userInfo.birthday
        return try {
            if (birthday == null) null else DateFormats.birthdayFormat.parse(birthday)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Writes a loaded member into the lists and rows; a null or empty field skips its row, which
     * keeps the text it showed before.
     */
    private fun refreshView(member: Member?) {
        this.mMember = member
        if (member == null) {
            return
        }
        mBinding?.groupEmpty?.visibility = View.GONE

        val pictures = member.album?.pictures
        if (pictures != null) {
            LoggerFactory.getLogger().debug(TAG, "album.pictures is not empty .. size is " + pictures.size)
            // The ViewModel's pictures list is cleared and refilled in place, so it stays the same
            // object that was passed to the gallery adapter and PhotoDragCallback.
            mViewModel?.pictures?.clear()
            mViewModel?.pictures?.addAll(pictures)

            galleryAdapter?.refreshPictures(mViewModel?.memberLiveData?.value)
        }
        // The member's uploaded videos, then the add placeholder last while there is room (as onInit
        // and the upload keep it); a deleted video (MemberVideoDeleteEvent) drops out here.
        val uploaded = member.upload_video
        if (uploaded != null) {
            mViewModel?.videos?.run {
                clear()
                addAll(uploaded)
                // For example, 3 uploaded videos give 4 items with the add tile last, while 10
                // uploaded videos give 10 items and no add tile.
                if (size < 10) add(Video(status = -1))
            }
            videoAdapter?.notifyDataSetChanged()
        }
        if (!TextUtils.isEmpty(member.nickname)) {
            mBinding?.firstRowMiddleText?.text = member.nickname
            // Uses the same length-over-30 counter as the nickname observer.
            mBinding?.firstRowEndText?.text = String.format("%s", ((member.nickname?.length ?: 0).toString() + "/30"))
        }
        if (!TextUtils.isEmpty(member.love?.pledge)) {
            mBinding?.sixthRowMiddleText?.text = member.love?.pledge
            mBinding?.sixthRowEndText?.text = String.format("%s", ((member.love?.pledge?.length ?: 0).toString() + "/140"))
        }
        if (!TextUtils.isEmpty(member.birthday)) {
            mBinding?.titleText?.text = member.birthday
        }
        if (!member.language.isNullOrEmpty()) {
            // The ViewModel turns the language ids into display names, and the callback writes
            // them into the row; a null result clears the row.
            mViewModel?.fetchLanguageNames(member.language!!) { languages ->
                mBinding?.thirdRowEndText?.text = languages ?: ""
            }
        }
        if (!isNullLiteral(member.education)) {
            mBinding?.fourthRowEndText?.text = member.education
        }
        if (!isNullLiteral(member.profession)) {
            mBinding?.fifthRowEndText?.text = member.profession
        }
        // Tags that isNullLiteral treats as absent are skipped and the rest are joined with ",  ";
        // the row changes only if at least one name was added.
        val stringBuilder = StringBuilder()
        val list = member.tags
        if (list != null) {
            list.forEachIndexed { index, tag ->
                if (!isNullLiteral(tag.tag_name)) {
                    stringBuilder.append(tag.tag_name)
                    if (index < list.size - 1) {
                        stringBuilder.append(",  ")
                    }
                }
            }
        }

        if (stringBuilder.isNotEmpty()) {
            mBinding?.seventhRowEndText?.text = stringBuilder
        }
    }

    /**
     * Camera capture needs the CAMERA permission; if the request is denied, nothing further
     * happens.
     */
    private fun takePhoto() {
        val it = activity ?: return
        PermissionHelper.requestPermission(
            it, arrayOf(Manifest.permission.CAMERA),
            callback = { granted: Boolean, _: Any? ->
                if (granted) {
                    dispatchTakePictureIntent()
                }
            })
    }

    /**
     * Opens the system photo picker limited to images; the result goes to pickMediaImage, which
     * starts the crop.
     */
    private fun choosePhoto() {
        pickMediaImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val ctx = context
            ctx?.let {
                // The camera writes to a file from getCameraFile, shared through this app's
                // FileProvider authority (the package name plus ".provider"). Calling
                // getCameraFile also records mTakePhotoPath for onActivityResult.
                val photoUri: Uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", getCameraFile());
                // These extras ask for the front camera; they are not part of the MediaStore
                // contract, so a camera app may ignore them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                } else {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA)
            }
        } catch (e: Exception) {
            // Any failure while building or starting the intent, for example FileProvider
            // rejecting the path, ends in a toast instead of a crash.
            val context = context
            ToastUtils.showTextToast(context?.getString(R.string.take_photo_failed))
        }
    }

    private fun getCameraFile(): File {
        // The file is named by the current time in milliseconds inside the app's external Pictures
        // folder, so each capture gets a new file.
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path, System.currentTimeMillis().toString() + ".jpg")
        mTakePhotoPath = file.absolutePath
        return file
    }

    private fun getOutPutUri(): Uri {
        // Each call makes a new crop_ file name and overwrites mImageCropPath, so the most
        // recently started crop is the one compressed when the result returns.
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path, "crop_" + System.currentTimeMillis() + ".jpg")
        mImageCropPath = file.absolutePath
        return Uri.fromFile(file)
    }

    private fun compressImage(additionalPath: String?) {
        LoggerFactory.getLogger().error(TAG, ("compress :: path = $additionalPath"))
        // Returns early when isNullLiteral treats the path as absent.
        if (isNullLiteral(additionalPath)) return

        // ignoreBy(200) sets Luban's size threshold; files below it are passed through without
        // compression.
        context?.let { ctx->
            Luban.with(ctx)
                .load(additionalPath) //uri,路径
                .ignoreBy(200)
                .setCompressListener(object :
                    OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(path: String?, file: File?) {
                        // Uploads the compressed file if Luban returned one, otherwise the
                        // reported path, to the slot saved in mEditPosition.
                        mViewModel?.uploadPhotoBySelect(file?.absolutePath ?: path, mEditPosition)
                    }

                    override fun onError(path: String, e: Throwable) {
                        // On failure the uncompressed path is uploaded instead, so a compression
                        // error does not stop the upload.
                        mViewModel?.uploadPhotoBySelect(path, mEditPosition)
                    }
                }).launch()
        }
    }

    /**
     * Registers for event-bus events and creates the ViewModel; onDestroy unregisters, so the
     * subscriptions last from attach until destroy.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this)[BaseInfoViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Unless the stored "flag_secure" setting is true, the window is marked FLAG_SECURE while
        // this fragment is paused, and onResume clears the flag again; with the setting true,
        // neither step runs.
        if (!ConfigStore.get().getBoolean("flag_secure", false)) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so the gallery rebinds from the latest member after onResume returns; a page_view
        // event is sent on every resume.
        mBinding?.firstList?.post {
            galleryAdapter?.refreshPictures(mViewModel?.memberLiveData?.value)
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
            AnalyticsEvent("page_view")
                .putBoolean("\$is_login_id", true)
                .putString("\$title", "edit_info_page")
                .putString("title_cn", "编辑资料页")
        )
        if (!ConfigStore.get().getBoolean("flag_secure", false)) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Called from the loading observer's posted lambdas with this fragment; it makes the view
     * visible before showing it with an empty message.
     */
    private fun showLoadingView(fragment: BaseInfoFragment) {
        fragment.mBinding?.loadingView?.visibility = View.VISIBLE
        fragment.mBinding?.loadingView?.show("")
    }

    private fun hideLoadingView(fragment: BaseInfoFragment) {
        fragment.mBinding?.loadingView?.hide()
        fragment.mBinding?.loadingView?.visibility = View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageBinding {
        return FragmentPageBinding.inflate(inflater, container, false)
    }

    // gallery position that the selected or captured photo is uploaded to
    private var mEditPosition: Int = 0
    /**
     * Records the target slot before the source dialog opens, because compressImage uploads to
     * mEditPosition only after the picker or camera and the crop have finished.
     */
    private fun showSelectPhoto(position: Int) {
        this.mEditPosition = position
        val bottomSelectPhotoDialog = BottomSelectPhotoDialog.newInstance { whichButton ->
            if (whichButton == REQUEST_CODE_CHOOSE_PHOTO) {
                choosePhoto()
            } else if (whichButton == REQUEST_CODE_CAMERA) {
                takePhoto()
            }
        }
        DefaultNavigator.showDialog(bottomSelectPhotoDialog, childFragmentManager)
    }


    /**
     * Option 1 replaces the photo at position through the same select flow; option 2 deletes it,
     * and the grid then updates through photoDeletedEvents.
     */
    private fun showEditPhotoDialog(isNew: Boolean = false, position: Int) {
        val editMainPhotoDialog = EditMainPhotoDialog.newInstance(isNew) { index ->
            when(index) {
                1 -> {
                    showSelectPhoto(position)
                }
                2 -> {
                    mViewModel?.deletePhoto(position)
                }
            }
        }
        DefaultNavigator.showDialog(editMainPhotoDialog, childFragmentManager)
    }

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is started; a cancelled pick returns null and is ignored.
     */
    private val pickMediaImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri->
        if (uri != null) {
            context?.let {
                ImageCropper.startCrop(it, this, uri, getOutPutUri())
            }
        }
    }

    /**
     * A picked video goes straight to the duration check in compression; a cancelled pick returns
     * null and does nothing.
     */
    private val pickMediaVideo = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri->
        if (uri != null) {
            compression(uri);
        }
    }

    /**
     * Reads the duration in milliseconds and compares whole seconds against videoMaxDuration, or
     * against 30 when that value is absent or not positive. With the default of 30, 30,999 ms
     * counts as 30 and is uploaded, while 31,000 ms counts as 31 and shows the hint instead.
     */
    private fun compression(uri: Uri) {
        val ctx = context
        ctx?.let {
            val path = PathUtils.getPath(it, uri)
            LoggerFactory.getLogger().debug(TAG, "videoPath $path")
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(it, uri)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
                LoggerFactory.getLogger().debug(TAG, "duration ${duration/1000}")
                val maxVideoDuration = mViewModel?.videoMaxDuration
                val maxDuration = maxVideoDuration?.takeIf { it > 0 } ?: 30
                // The hint is videoMaxTips unless isNullLiteral treats it as absent; in that case
                // it is the member_video_out_of_limit string.
                val hint = mViewModel?.videoMaxTips?.takeIf { !isNullLiteral(it) } ?: AppContextHolder.getAppContext().resources.getString(R.string.member_video_out_of_limit)
                LoggerFactory.getLogger().debug(TAG, "maxDuration $maxDuration mViewModel?.videoMaxDuration ${mViewModel?.videoMaxDuration}")
                LoggerFactory.getLogger().debug(TAG, "hint $hint mViewModel?.videoMaxTips ${mViewModel?.videoMaxTips}")
                if (duration / 1000 > maxDuration) {
                    ToastUtils.showTextToast(hint)
                } else {
                    mViewModel?.uploadVideo(path)
                }
            } catch (e: Exception) {
                // If the metadata cannot be read, the path is still uploaded without a duration
                // check; the finally block releases the retriever in every case.
                LoggerFactory.getLogger().warn(TAG, "exception ${e.message}")
                mViewModel?.uploadVideo(path)
            } finally {
                retriever.release()
            }
        }
    }

    /**
     * Drag delegate that reorders the shared pictures list during a long-press drag; when the drag
     * ends, it rebinds the gallery and uploads the new order.
     */
    class PhotoDragCallback(val list: ArrayList<Picture>, val fragment: BaseInfoFragment) : DragDelegate {

        override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
            // A move applies only when there is more than one picture and both indices are inside
            // the list. The item is removed and reinserted, so moving 0 to 2 in [A, B, C] gives
            // [B, C, A].
            if (list.size > 1 && srcPosition < list.size && targetPosition < list.size) {
                val picture = list.removeAt(srcPosition)
                list.add(targetPosition, picture)
                fragment.galleryAdapter?.notifyItemMoved(srcPosition, targetPosition)
                LoggerFactory.getLogger().debug(TAG, "srcPosition=$srcPosition < targetPosition=$targetPosition")
                return true
            }
            return false
        }

        override fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.onClearView(recyclerView, viewHolder)
            LoggerFactory.getLogger().debug(TAG, "uiOnClearView :: drag done ###")
            // After 300 ms the adapter is rebound from memberLiveData and uploadGalleryOrder sends
            // the order; onMove has already changed the list, so each finished drag ends in one
            // order upload.
            recyclerView.postDelayed({
                fragment.galleryAdapter?.refreshPictures(fragment.mViewModel?.memberLiveData?.value)
                fragment.mViewModel?.uploadGalleryOrder()
            }, 300)
        }
    }

}

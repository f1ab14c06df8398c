/*
 * Lets the user write a moment with text plus images or a video, picked from a selector that sits
 * in a bottom sheet, and then uploads it with a progress display. Selector results go through
 * setSelectedPictures. Images go on to converterImagesToUri and setImage, and a video goes to
 * setVideo. Both paths fill mFileUriList, which the grid adapter shows and
 * notifyPublishButtonState checks. upLoadMoment sends images as multipart parts with a JSON array
 * of their sizes. A video goes through a single-thread executor, onPostExecute and upLoadVideo.
 * All three request kinds share one Retrofit callback. Text, images and video path can be kept as
 * a draft through PublishStorageHelper and are restored while views are set up. A non-null
 * mLoginBean switches the screen into register mode.
 */
package com.quararo.moment.fragment

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.api.MomentApi
import com.quararo.moment.databinding.ChatPanelBinding
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.member.UploadPicBean
import com.core.common.bean.member.Video
import com.core.common.bean.member.response.MomentTipsAndAvatarBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ProgressRequestBody
import com.core.common.utils.ToastUtils
import com.core.common.utils.onSafeClick
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.moment.adapter.PublishImageAdapter
import com.quararo.moment.behavior.CustomBottomSheetBehavior
import com.quararo.moment.data.EventRefreshMoment
import com.quararo.moment.data.EventRefreshMomentTab
import com.quararo.moment.data.MomentMediaBean
import com.quararo.moment.data.PublishStorageBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.buildPictureFragment
import com.luck.picture.lib.setCameraBgColor
import com.luck.picture.lib.setCameraIcRes
import com.luck.picture.lib.setOnCustomCameraSelectListener
import com.luck.picture.lib.sizeMultiplier
import com.luck.picture.lib.adapter.OnCustomCameraSelectListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.member.common.base.MemberVMFragment
import com.member.common.videoplay.MemberVideoPlayFragment
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.image.ImageLoader
import app.live.MediaUrlUtils
import app.member.MemberRepository
import app.moment.MomentModule
import moment.R
import navigation.DefaultNavigator
import api.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import router.Router
import storage.PublishStorageHelper
import taskqueue.MainThread
import text.isNullLiteral
import app.util.ContextUtils
import app.util.FileUtils
import app.util.KeyboardUtils
import app.util.dpToPx
import app.moment.notification.MomentFeedConfig
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Uses MomentFeedConfig as its view model, which onAttach creates. It also serves as the
 * selector's custom camera listener, passed to it in selectMedia.
 */
class MomentPublishFragment :
    MemberVMFragment<ChatPanelBinding, MomentFeedConfig>(true),
    OnCustomCameraSelectListener {

    companion object {
        /**
         * Tag for every logger call in this class.
         */
        val TAG: String = MomentPublishFragment::class.java.simpleName
        const val REQUEST_CODE_CAMERA: Int = 100
        const val REQUEST_CODE_CHOOSE_PHOTO: Int = 101

        /**
         * Image cap. It is given to the selector as maxSelectNum, and setImage enforces it again
         * by dropping every uri from index 6 onward.
         */
        const val MAX_IMAGES_COUNT: Int = 6
        const val TYPE_PIC: Int = 0x01
    }

    /**
     * Page key for EventTracker. It is sent with getCnTitle on the page view and on each tracked
     * click.
     */
    override fun getName(): String {
        return "moments_edit_page"
    }

    override fun getCnTitle(): String {
        return "动态编辑页"
    }

    /**
     * Built in initViews over mFileUriList itself, so any change to that list shows only after
     * notifyDataSetChanged.
     */
    private var mAdapter: PublishImageAdapter? = null
    /**
     * Created lazily in chooseMorePhotos from frameContainer's behavior. The cast requires the
     * layout to attach CustomBottomSheetBehavior to that view.
     */
    private var mBottomSheetBehavior: CustomBottomSheetBehavior<FrameLayout>? = null

    /**
     * Stays null until showSelectorView first builds it. chooseMorePhotos uses this null check to
     * choose between first display and re-expanding the sheet.
     */
    private var mSelectFragment: PictureSelectorFragment? = null
    /**
     * While true, the selector callback in buildPictureFragment ignores results. The 200 ms step
     * in showSelectorView clears it only after rebinding restored images, so callbacks caused by
     * that rebinding are skipped.
     */
    private var mIsFirstCome = true

    /**
     * The collapsed sheet and overlay use peekHeight + mExtraPeekHeight, that is 350dp + 48dp =
     * 398dp.
     */
    private var peekHeight = 350.dpToPx()
    private var mExtraPeekHeight = 48.dpToPx()

    /**
     * Deleted through FileUtils.deleteFileByPath after a successful publish.
     */
    private var mCompressVideoPath: String? = null
    /**
     * Path of the selected video. A non-blank value on its own enables publishing. Assign it
     * through setMPostVideoPath so the button state follows.
     */
    private var mPostVideoPath: String? = null
    /**
     * True when the selection is a video. It chooses the branch in upLoadMoment and the success
     * branch in the callback. setImage and any delete in the grid clear it.
     */
    private var mIsVideo = false
    /**
     * When true, upLoadVideo maps upload progress into the 50–90 range instead of 0–90.
     */
    private var mIsCompress = false

    /**
     * Runs the video step off the main thread. onDestroy cancels it and shuts it down.
     */
    private val compressExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var compressFuture: Future<*>? = null

    private var mIsLoading = false
    /**
     * Count of image files whose upload reached 100. It offsets overall progress into the next
     * file's slot.
     */
    private var currProgress = 0

    /**
     * Uris shown in the grid and uploaded. In video mode, setVideo clears the list and adds
     * exactly one video uri.
     */
    private val mFileUriList = ArrayList<Uri>()
    /**
     * Parts of the request being built. Each upload clears this list before filling it.
     */
    private val mPostMultiPartList = ArrayList<MultipartBody.Part>()
    private val mFilesList = ArrayList<File>()

    /**
     * Selector entries behind the grid. They are rebound to the selector, saved in drafts and
     * counted by isShowStorageHintDialog. A delete removes the same index here and in
     * mFileUriList.
     */
    private val mSelectedImages = ArrayList<LocalMedia>()

    /**
     * Text that gets published. In register mode only getMomentContentData sets it. Otherwise
     * notifyPublishButtonState copies it from etContent.
     */
    private var editTextContent: String? = null

    /**
     * Main-looper handler for the delayed bottom sheet steps.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var mPublishStorageBean: PublishStorageBean? = null
    /**
     * When non-null the screen runs in register mode, since initViews reads it once. Its avatar is
     * shown and it is forwarded to the invite code page.
     */
    var mLoginBean: LoginBean? = null
    private var isRegister = false
    private var hasInit = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created before any view exists so initViews and upLoadMoment can read mViewModel.
        mViewModel = ViewModelProvider(this)[MomentFeedConfig::class.java]

        Router.bind(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatPanelBinding {
        return ChatPanelBinding.inflate(layoutInflater)
    }

    /**
     * isRegister is set first because initRegisterView, restoreView (through
     * notifyPublishButtonState) and selectMedia read it. The adapter is created before restoreView
     * so restored images appear in the grid. chooseMorePhotos runs last and opens the selector at
     * once.
     */
    override fun initViews() {
        super.initViews()
        EventTracker.trackPageView(getName(), getCnTitle())

        isRegister = mLoginBean != null
        mAdapter?.setAvatar(mLoginBean?.member?.avatar)
        context?.let {
            // The adapter receives mFileUriList itself, not a snapshot.
            mAdapter = PublishImageAdapter(it, mFileUriList)
            mAdapter?.setAvatar(mLoginBean?.member?.avatar)
            mAdapter?.setOnAddClick {
                chooseMorePhotos()
            }
            // Any delete in video mode leaves video mode and clears the path. The index is then
            // removed from each list under its own bounds check, because the lists can differ in
            // length. For example, a restored video adds a uri but no selector entry.
            mAdapter?.setOnDelete {  position ->
                if (mIsVideo) {
                    mIsVideo = false
                    setMPostVideoPath(null)
                }

                if (position >= 0 && position < mFileUriList.size) {
                    mFileUriList.removeAt(position)
                    notifyPublishButtonState()
                    mAdapter?.notifyDataSetChanged()
                }
                if (position >= 0 && position < mSelectedImages.size) {
                    mSelectedImages.removeAt(position)
                    // Rebinding keeps the selector's checked items matching the grid after a
                    // delete.
                    mSelectFragment?.setBindSelectImages(mSelectedImages)
                }
            }
            // In video mode the player fragment is added on top of this one with a back stack
            // entry. For images, the photo browser gets every uri path and the tapped position.
            mAdapter?.setOnPreview {  position ->
                if (mIsVideo) {
                    val videoPath = mPostVideoPath
                    if (videoPath != null) {
                        DefaultNavigator.navigate {
                            fragment = MemberVideoPlayFragment.newInstance(
                                Video(
                                    url = videoPath,
                                    playType = Video.PlayType.MOMENT
                                )
                            )
                            addToBackStack = true
                            replace = false
                        }
                    }
                } else {
                    val urlList = mFileUriList.map { uri: Uri -> uri.path }
                    Router.navigate("/member/photoBrowse",
                        "img_list" to urlList,
                        "pos" to position,
                        "showTitle" to true)
                }
            }
            // Three-column vertical grid. With the item animator set to null, notifyDataSetChanged
            // redraws without animation.
            mBinding?.listView?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            mBinding?.listView?.itemAnimator = null
            mBinding?.listView?.adapter = mAdapter
        }
        initRegisterView()
        restoreView()
        chooseMorePhotos()

        mBinding?.let { bd ->
            bd.tvPublish.onSafeClick {
                EventTracker.trackAppClick(getName(), getCnTitle(), "publish", "发布")
                KeyboardUtils.hide(mBinding?.etContent)
                upLoadMoment()
            }
            bd.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit recomputes whether publishing is allowed.
                override fun afterTextChanged(s: Editable?) {
                    notifyPublishButtonState()
                }

            })
            // Replaces the shown text with a random tip from the server.
            bd.ivRandom.onSafeClick {
                getMomentContentData()
            }
            bd.ivClose.onSafeClick {
                exitFragment()
            }
            bd.tvSkip.onSafeClick {
                EventTracker.trackAppClick(getName(), getCnTitle(), "skip", "跳过")
                exitFragment()
            }
        }
        // Back presses take the same path as the close button.
        setOnBackListener {
            exitFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
    }

    /**
     * Checked in order: an expanded sheet is collapsed first. Register mode moves on through
     * toNext. Otherwise the draft dialog appears if there is content, or the stored draft is
     * cleared and the fragment is popped.
     */
    private fun exitFragment() {
        if (mBottomSheetBehavior != null && mBottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if(isRegister) {
            toNext()
        } else {
            if (isShowStorageHintDialog()) {
                showExitDialog()
            } else {
                PublishStorageHelper.clear()
                KeyboardUtils.hide(mBinding?.etContent)
                FragmentBackHelper.safePopBack(this)
            }
        }
    }

    private fun getMomentContentData() {
        // On failure, a null bean or an empty tip list, randomOrNull yields nothing and the text
        // stays unchanged. A chosen tip sets both the shown text and editTextContent, which is
        // what register mode publishes.
        MemberRepository.getMomentTipsAndAvatar { isSucc: Boolean, bean: MomentTipsAndAvatarBean? ->
            if (isSucc && bean != null) {
                bean.moments?.randomOrNull()?.let {
                    mBinding?.contentText?.text = it
                    editTextContent = it
                }
            }
        }
    }

    private fun hideSelectView() {
        mBinding?.frameContainer?.visibility = View.GONE
        mBinding?.dividerView?.visibility = View.GONE
        mBinding?.dividerView?.alpha = 0f
    }

    /**
     * Register mode shows the secondary group and the skip button and hides the common group.
     * Normal mode does the reverse.
     */
    private fun initRegisterView() {
        if (isRegister) {
            getMomentContentData()
            mBinding?.groupSecondary?.isVisible = true
            mBinding?.tvSkip?.isVisible = true
            mBinding?.groupCommon?.isVisible = false
        } else {
            mBinding?.groupCommon?.isVisible = true
            mBinding?.tvSkip?.isVisible = false
            mBinding?.groupSecondary?.isVisible = false
        }
    }

    /**
     * A draft is worth offering when the trimmed text is non-empty, any selector entry exists, or
     * a video path is set.
     */
    private fun isShowStorageHintDialog(): Boolean {
        return !TextUtils.isEmpty(mBinding?.etContent?.text?.trim())
                || mSelectedImages.isNotEmpty()
                || !TextUtils.isEmpty(mPostVideoPath)
    }

    /**
     * A true result saves the draft and false clears it. Either way the keyboard is hidden and the
     * fragment is popped.
     */
    private fun showExitDialog() {
        val dialog = ConfirmQuitDialog.newInstance(
            content = AppContextHolder.context.getString(R.string.moment_exit_save_draft_tip),
            positiveText = AppContextHolder.context.getString(R.string.moment_exit_save_draft)
        ) { restore ->
            if (restore) {
                //保存草稿
                storeViewData()
            } else {
                //丢弃草稿
                PublishStorageHelper.clear()
            }
            KeyboardUtils.hide(mBinding?.etContent)
            FragmentBackHelper.safePopBack(this)
        }
        DefaultNavigator.showDialog(dialog, childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel(true) interrupts a running video task. A task that already posted onPostExecute
        // is stopped there by the fragment validity check.
        compressFuture?.cancel(true)
        compressExecutor.shutdown()
    }

    override fun onCameraSelect(context: Context?): Boolean {
        return true
    }

    /**
     * On the first call it builds the selector. If buildPictureFragment returns null, nothing is
     * shown and mSelectFragment stays null, so the next call tries again. It then commits the
     * selector into its container and sets the sheet to a 398dp hideable collapsed state. Later
     * calls only run selectMedia.
     */
    private fun showSelectorView() {
        if (mSelectFragment == null) {
            val selectFragment = buildPictureFragment()?: return
            mSelectFragment = selectFragment
            childFragmentManager.beginTransaction()
                .replace(R.id.select_fragment_container, mSelectFragment!!, "select_fragment")
                .commit()
            mBinding?.frameContainer?.isVisible = true
            mBottomSheetBehavior?.peekHeight = peekHeight + mExtraPeekHeight
            mBottomSheetBehavior?.isHideable = true
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehavior?.setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    MomentModule.getLogger().e(TAG, "onStateChanged:: newState -> $newState")
                }

                // The divider and the selector title fade with the offset. The overlay is set back
                // to the peek height at offset 0 and to MATCH_PARENT at any other offset. The
                // check avoids writing MATCH_PARENT again on every slide frame.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    MomentModule.getLogger().e(TAG, "onSlide :: slideOffset -> $slideOffset")
                    notifyBackgroundAnimWithSlide(slideOffset)
                    val params = mBinding?.frameOverlay?.layoutParams
                    if (slideOffset == 0.0f) {
                        params?.height = peekHeight + mExtraPeekHeight
                    } else {
                        if (params != null && params.height != FrameLayout.LayoutParams.MATCH_PARENT) {
                            params.height = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                    }
                }

            })
            // After 200 ms it resets the collapsed look, reapplies the 398dp heights and binds
            // restored images to the selector. Only after that does it clear mIsFirstCome.
            mHandler.postDelayed({
                notifyBackgroundAnimWithSlide(0f)
                mBinding?.frameOverlay?.layoutParams?.height = peekHeight + mExtraPeekHeight
                mBottomSheetBehavior?.peekHeight = peekHeight + mExtraPeekHeight
                if (mSelectedImages.isNotEmpty()) {
                    mSelectFragment?.setBindSelectImages(mSelectedImages)
                }
                mIsFirstCome = false
            }, 200L)
        } else {
            selectMedia()
        }
    }

    /**
     * The behavior is looked up only once. The !! requires the binding to exist, so this must run
     * after views are created.
     */
    private fun chooseMorePhotos() {
        if (mBottomSheetBehavior == null) {
            mBottomSheetBehavior = BottomSheetBehavior.from(mBinding?.frameContainer!!) as CustomBottomSheetBehavior<FrameLayout>
        }
        // With a selector already shown, the keyboard is hidden and the sheet expands 100 ms
        // later. The container is made visible and the peek height is restored if it changed.
        if (mSelectFragment != null) {
            KeyboardUtils.hide(mBinding?.etContent)
            mHandler.postDelayed({
                if ((mBottomSheetBehavior?.getState() != BottomSheetBehavior.STATE_EXPANDED)) {
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }, 100)

            mBinding?.frameContainer?.visibility = View.VISIBLE
            if (mBottomSheetBehavior?.peekHeight != (peekHeight + mExtraPeekHeight)) {
                mBottomSheetBehavior?.peekHeight = peekHeight + mExtraPeekHeight
            }
        } else {
            showSelectorView()
        }
    }

    /**
     * First resets the status views with the body shown. Type 1 means upload started: progress 0,
     * the tertiary group shown, the video icon only when a video path exists, and a thumbnail from
     * resourcePath. Type 2 shows the count text after success. Type 3 hides the body after
     * failure. Any other type only performs the reset.
     */
    private fun updatePublishStatus(resourcePath: String? =null, type: Int = 0) {
        mBinding?.bodyLayout?.isVisible = true
        mBinding?.groupTertiary?.visibility = View.GONE
        mBinding?.countText?.visibility = View.GONE
        mBinding?.imageIcon?.visibility = View.GONE
        when(type) {
            1 -> {
                mBinding?.progressBar?.progress = 0
                mBinding?.groupTertiary?.visibility = View.VISIBLE
                mBinding?.imageIcon?.visibility = if (TextUtils.isEmpty(mPostVideoPath)) View.GONE else View.VISIBLE
                ImageLoader.loadUrl(mBinding?.avatarImage, resourcePath)
            }
            2 -> {
                mBinding?.countText?.visibility = View.VISIBLE
            }
            3 -> {
                mBinding?.bodyLayout?.isVisible = false
            }
        }
    }

    private fun notifyBackgroundAnimWithSlide(slideOffset: Float) {
        mBinding?.dividerView?.isVisible = true
        // The divider's alpha follows the sheet's slide offset.
        mBinding?.dividerView?.alpha = slideOffset
        mSelectFragment?.notifyTitleAnimWithSlide(slideOffset, false)
    }

    private fun selectMedia(): PictureSelectionModel {
        // Videos are offered only when the grid holds at most one uri and not in register mode.
        // For example, with two images picked the gallery shows images only.
        val selectImage = mFileUriList.size <= 1 && !isRegister
        // Up to 6 items in a 4-column grid with a camera tile, compression on, gifs off, videos up
        // to 60 seconds and recording up to 30 seconds. This fragment is the custom camera
        // listener.
        return PictureSelector.create(this)
            .openGallery(if (selectImage) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .maxSelectNum(MAX_IMAGES_COUNT)
            .imageSpanCount(4)
            .selectionMode(2)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(true)
            .setCameraIcRes(R.drawable.ic_moment_camera)
            .setCameraBgColor(Color.parseColor("#f3f3f3"))
            .imageFormat(".png")
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .setOutputCameraPath("/CustomPath") // 自定义拍照保存路径
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(98)
            .minimumCompressSize(0)
            .synOrAsy(true) // 同步true或异步false 压缩
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .setOnCustomCameraSelectListener(this)
            .theme(R.style.picture_default_style)
    }

    /**
     * The bundle switches on the title slide animation, close button and checked-data callback,
     * and passes the avatar.
     */
    private fun buildPictureFragment(): PictureSelectorFragment? {
        val styleBundle = Bundle()
        styleBundle.putBoolean("show_title_slide_anim", true)
        styleBundle.putBoolean("show_title_close_button", true)
        styleBundle.putBoolean("is_checked_data_callback", true)
        styleBundle.putString("show_avatar", mLoginBean?.member?.avatar)
        // Results arriving while mIsFirstCome is true are dropped. isNeedSelectAll becomes
        // setSelectedPictures' replace flag. When the library marks a result as a checking
        // callback, the keyboard opens and the sheet collapses.
        return selectMedia().buildPictureFragment(styleBundle) { intent, isNeedSelectAll, isCheckingCallback ->
            if(!mIsFirstCome) {
                setSelectedPictures(intent, isNeedSelectAll)
                if (isCheckingCallback) {
                    KeyboardUtils.show(activity, mBinding?.etContent)
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    /**
     * Pops this fragment first. In register mode it then opens the invite code page with
     * mLoginBean.
     */
    fun toNext() {
        FragmentBackHelper.safePopBack(this)
        if (isRegister) {
            Router.navigate("/register/invite_code", "loginBean" to mLoginBean)
        }
    }

    /**
     * Each entry uses its compressed file when isCompressed is true and its original path
     * otherwise. The uris are appended through setImage, not replaced.
     */
    private fun converterImagesToUri(list: List<LocalMedia>) {
        val uriList = ArrayList<Uri>()
        for (i in list.indices) {
            var uri: Uri? =null
            //如果存在压缩图片
            if (list[i].isCompressed) {
                uri = Uri.fromFile(File(list[i].compressPath))
            } else {
                uri = Uri.fromFile(File(list[i].path))
            }
            if (uri != null) {
                uriList.add(uri)
            }
        }
        setImage(uriList)
    }

    /**
     * In replace mode both lists are cleared first. An empty or null result then also clears the
     * video path and refreshes, so unchecking everything empties the grid.
     */
    private fun setSelectedPictures(intent: Intent?, isCheckingCallback: Boolean = false) {
        MomentModule.getLogger().e(TAG, "setSelectedPictures :: intent = $intent isCheckingCallback = $isCheckingCallback")
        if (intent == null) {
            return
        }

        val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(intent)
        MomentModule.getLogger().e(TAG, "setSelectedPictures :: selectList size = ${selectList?.size}")
        if (isCheckingCallback) {
            mFileUriList.clear()
            mSelectedImages.clear()
            if (selectList?.isEmpty() != false) {
                setMPostVideoPath(null)
                notifyPublishButtonState()
                mAdapter?.notifyDataSetChanged()
                return
            }
        }
        // Every entry goes into mSelectedImages, but only the first decides the kind. If the
        // intent type mentions video, or the first path is a video file, that single path becomes
        // the video. Otherwise all entries become image uris.
        if (selectList?.isEmpty() == false) {
            mSelectedImages.addAll(selectList)
            val uri = Uri.fromFile(File(selectList[0].path))
            if (intent.type?.contains("video") == true
                || MediaUrlUtils.isVideoFile(uri.path)) {
                //视频文件
                setMPostVideoPath(uri.path)
                setVideo(mPostVideoPath)
            } else {
                //图片文件
                converterImagesToUri(selectList)
            }
        }
    }

    /**
     * Null or empty input changes nothing. Otherwise it leaves video mode and appends the uris.
     */
    private fun setImage(uriList: ArrayList<Uri>?) {
        MomentModule.getLogger().e(TAG, "setImage :: uriList = $uriList")
        if (uriList == null || uriList.isEmpty()) {
            return
        }
        mIsVideo = false
        mAdapter?.setVideoMode(false)

        mFileUriList.addAll(uriList)
        // Trims back to the cap. For example, 4 existing plus 4 new gives 8, so the uris at
        // indices 6 and 7 are collected and removed.
        if (mFileUriList.size > MAX_IMAGES_COUNT) {
            val removeImageList = ArrayList<Uri>()
            for (index in MAX_IMAGES_COUNT until mFileUriList.size) {
                removeImageList.add(mFileUriList[index])
            }
            if (removeImageList.isNotEmpty()) {
                mFileUriList.removeAll(removeImageList.toSet())
            }
        }

        val mediaBeanList = ArrayList<MomentMediaBean>()
        mFileUriList.forEach { uri ->
            mediaBeanList.add(MomentMediaBean(uri = uri))
        }

        notifyPublishButtonState()
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * With no stored draft, nothing is restored. Setting the text fires the watcher. Images are
     * restored before the video, and setVideo then replaces the grid, so a draft holding both ends
     * in video mode.
     */
    private fun restoreView() {
        val storageBean = PublishStorageHelper.load()
        if (storageBean == null) return
        mPublishStorageBean = storageBean
        if (!TextUtils.isEmpty(mPublishStorageBean?.textContent)) {
            mBinding?.etContent?.setText(mPublishStorageBean?.textContent)
        }
        val images = mPublishStorageBean?.imageLists
        if (images != null && images.isNotEmpty()) {
            mSelectedImages.addAll(images)
            converterImagesToUri(mSelectedImages)
        }
        if (!TextUtils.isEmpty(mPublishStorageBean?.videoPath)) {
            setMPostVideoPath(mPublishStorageBean?.videoPath)
            setVideo(mPostVideoPath)
        }
        notifyPublishButtonState()
    }

    private fun notifyPublishButtonState() {
        //更新发布按钮状态
        editTextContent =
            if (isRegister) editTextContent
            else mBinding?.etContent?.text?.toString()

        // Publishing is allowed when a video path is set or any uri exists. Text alone counts only
        // outside register mode. For example, text "hi" with no images gives (false || false) &&
        // true = false, so publishing is valid. In register mode with a tip and no media it gives
        // (true) && true, so publishing is invalid.
        val isValid = !((editTextContent.isNullOrBlank() || isRegister) && mFileUriList.isEmpty())
                || !mPostVideoPath.isNullOrBlank()

        MainThread.runOnMainThread {
            mBinding?.tvPublish?.isEnabled = isValid
        }
    }

    /**
     * Sets the view model's loading flag and starts a fresh part list. Video and image uploads
     * take separate paths.
     */
    private fun upLoadMoment() {
        mViewModel?.getPublishLoading()?.value = true
        mPostMultiPartList.clear()
        val arr = JsonArray()

        // The video branch shows the upload status, then runs a task on the executor that posts
        // onPostExecute to the main thread. It returns early so the image code below never runs
        // for a video.
        if (mIsVideo) {
            if (mPostVideoPath == null) {
                mIsLoading = false
                return
            }
            onPreExecute()
            compressFuture = compressExecutor.submit(Runnable {
                val videoPath = mPostVideoPath
                val outPutCompressPath = mCompressVideoPath
                if (videoPath != null && outPutCompressPath != null && !videoPath.isNullLiteral()) {
                    outPutCompressPath.isNullLiteral()
                }
                // Hands the result to the main thread, where onPostExecute updates views.
                MainThread.runOnMainThread {
                    onPostExecute(mPostVideoPath)
                }
            })
            return
        }

        if (mFileUriList.size > 0) {
            mFilesList.clear()
            currProgress = 0
            MomentModule.getLogger().e(TAG, "upLoadMoment :: mFileUriList size = ${mFileUriList.size}")
            if (mFileUriList.isNotEmpty()) {
                // For each uri whose path passes the isNullLiteral check, the first one sets the
                // status thumbnail. Only files that exist get a progress body, a part and a size
                // entry.
                mFileUriList.forEachIndexed { index, uri ->
                    val photoPath = uri.path
                    if (photoPath != null && !photoPath.isNullLiteral()) {
                        if (index == 0) {
                            updatePublishStatus(photoPath, 1)
                        }
                        val file = File(photoPath)
                        if (file.exists()) {
                            val mediaType = "multipart/form-data".toMediaTypeOrNull()
                            if (mediaType != null) {
                                val fileRequestBody = ProgressRequestBody(mediaType, file) { progress: Int ->
                                    if (mFileUriList.size > 0) {
                                        MainThread.runOnMainThread {
                                            MomentModule.getLogger().e(TAG, "onUpdateProgress :: mFileUriList size = ${mFileUriList.size}, currProgress = $currProgress, progress = $progress")

                                            // Each file gets a slot of 100 / count, with integer
                                            // division. For example, with 3 files the slot is 33.
                                            // The second file at 50% gives 33 * 1 + 50 / 3 = 49.
                                            // The bar is capped at 90 here, and only the success
                                            // callback moves it higher.
                                            val uploadProgress = 100 / mFileUriList.size
                                            val updateProgress = uploadProgress * currProgress + (progress / mFileUriList.size)
                                            MomentModule.getLogger().e(TAG, "onUpdateProgress :: updateProgress = $updateProgress")
                                            mBinding?.progressBar?.progress = if (updateProgress >= 90) 90 else updateProgress
                                            // A file finishing at 100 advances currProgress, so
                                            // later callbacks add to the next slot. currProgress
                                            // is reset when each image publish starts.
                                            if (progress == 100) {
                                                currProgress += 1
                                            }
                                        }
                                    }
                                }
                                // Part names carry the uri's index in mFileUriList, and the size
                                // entry for the same file is added in the same pass.
                                val body = MultipartBody.Part.createFormData("files[$index]", file.name, fileRequestBody)
                                mPostMultiPartList.add(body)
                                mFilesList.add(file)
                                setImageSizes(file.path, arr)
                            }
                        }
                    }
                }
            }
        }
        KeyboardUtils.hide(mBinding?.etContent)
        mBinding?.loading?.show()
        // With no usable file parts, only the text is published.
        if (mPostMultiPartList.isNotEmpty()) {
            ApiClient.create(MomentApi::class.java)
                .uploadMomentPic(editTextContent.orEmpty(), mPostMultiPartList, arr.toString())
                .enqueue(callback)
        } else {
            ApiClient.create(MomentApi::class.java)
                .publishMoment(editTextContent.orEmpty())
                .enqueue(callback)
        }
        MomentModule.getLogger().e(TAG, "upLoadMoment :: arr = $arr")
    }

    /**
     * Every path change goes through here so the publish button stays current.
     */
    private fun setMPostVideoPath(videoPath: String?) {
        mPostVideoPath = videoPath
        notifyPublishButtonState()
    }

    /**
     * A null path only clears the path. A path that passes the isNullLiteral check enters video
     * mode and makes the grid show just that one uri. Otherwise a toast reports the path as
     * invalid.
     */
    private fun setVideo(videoPath: String?) {
        setMPostVideoPath(videoPath)
        MomentModule.getLogger().e(TAG, "setVideo :: mPostVideoPath = $mPostVideoPath")
        val postVideoPath = mPostVideoPath
        if (postVideoPath != null) {
            if (!postVideoPath.isNullLiteral()) {
                mIsVideo = true
                mAdapter?.setVideoMode(true)
                mFileUriList.clear()
                mFileUriList.add(Uri.fromFile(File(postVideoPath)))
                mAdapter?.notifyDataSetChanged()
            } else {
                ToastUtils.showTextToast(AppContextHolder.context.getString(R.string.moment_video_path_invalid))
            }
        }
    }

    private fun upLoadVideo() {
        if (mPostVideoPath == null) {
            mIsLoading = false
            return
        }
        mPostMultiPartList.clear()
        // Zero-length or missing files are skipped; no request is made and the status is reset.
        val file = File(mPostVideoPath!!)
        MomentModule.getLogger().e(TAG, "upLoadVideo :: file exists = ${file.exists()}, length = ${file.length()}")
        if (file.exists() && file.length() > 0) {
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            if (mediaType != null) {
                val fileRequestBody = ProgressRequestBody(mediaType, file) { progress: Int ->
                    MomentModule.getLogger().e(TAG, "upLoadVideo :: progress = $progress, mIsCompress = $mIsCompress")
                    // For example, upload progress 60 shows 50 + 30 = 80 with compression and 60
                    // without. Both are capped at 90.
                    val uploadProgress = if (mIsCompress) {
                        // 压缩视频的时候 进度显示从50到90
                        50 + (progress / 2)
                    } else {
                        progress
                    }
                    mBinding?.progressBar?.progress = if (uploadProgress >= 90) 90 else uploadProgress
                }

                // The video is sent as one part named "video" together with the text.
                val body: MultipartBody.Part = MultipartBody.Part.createFormData("video", file.name, fileRequestBody)
                mPostMultiPartList.add(body)

                KeyboardUtils.hide(mBinding?.etContent)
                mBinding?.loading?.show()
                if (mPostMultiPartList.isNotEmpty()) {
                    ApiClient.create(MomentApi::class.java)
                        .publishMomentWithPic(editTextContent.orEmpty(), body)
                        .enqueue(callback)
                } else {
                    ApiClient.create(MomentApi::class.java)
                        .publishMoment(editTextContent.orEmpty())
                        .enqueue(callback)
                }
            }
        } else {
            ToastUtils.showTextToast(AppContextHolder.context.getString(R.string.moment_publish_failed))
            mIsLoading = false
            mBinding?.loading?.hide()
            updatePublishStatus(null, 3)
        }
    }

    private fun onPreExecute() {
        updatePublishStatus(mPostVideoPath, 1)
    }

    /**
     * This runs after the background task, so it first checks that the fragment is still valid. It
     * then stores the given path and starts the video upload.
     */
    private fun onPostExecute(compressedFilePath: String?) {
        val isActive = ContextUtils.isFragmentValid(this@MomentPublishFragment)
        if (!isActive) {
            return
        }
        MomentModule.getLogger().e(TAG, "onPostExecute: compressedFilePath: $compressedFilePath mPostVideoPath: $mPostVideoPath")
        setMPostVideoPath(compressedFilePath)
        upLoadVideo()
    }

    /**
     * Reuses the restored bean if there is one. It writes the current text, video path and
     * selector entries before saving.
     */
    private fun storeViewData() {
        // 保存待发布数据
        if (mPublishStorageBean == null) {
            mPublishStorageBean = PublishStorageBean()
        }
        mPublishStorageBean?.apply {
            textContent = mBinding?.etContent?.text.toString()
        }
        mPublishStorageBean?.videoPath = mPostVideoPath
        mPublishStorageBean?.imageLists = mSelectedImages
        PublishStorageHelper.save(mPublishStorageBean)
    }

    /**
     * Decoding with inJustDecodeBounds reads only the dimensions. If the file cannot be decoded,
     * Android leaves them at -1, and an entry is still added, so the array keeps one entry per
     * part.
     */
    private fun setImageSizes(path: String?, imageSizes: JsonArray) {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        if (!path.isNullOrEmpty() && !TextUtils.isEmpty(path) && File(path).exists()) {
            val attribute = ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt()
            // For 90/270 rotation, transpose or transverse, width and height are swapped so they
            // describe the displayed image. For example, a stored 4000x3000 image tagged ROTATE_90
            // is reported as width 3000, height 4000.
            if (attribute == ExifInterface.ORIENTATION_ROTATE_270 || attribute == ExifInterface.ORIENTATION_TRANSPOSE
                || attribute == ExifInterface.ORIENTATION_ROTATE_90 || attribute == ExifInterface.ORIENTATION_TRANSVERSE) {
                imageSizes.add(
                    JsonObject().apply {
                        addProperty("width", opts.outHeight)
                        addProperty("height", opts.outWidth)
                    }
                )
                return
            }
        }
        imageSizes.add(
            JsonObject().apply {
                addProperty("width", opts.outWidth)
                addProperty("height", opts.outHeight)
            }
        )
    }

    /**
     * Handles all three request kinds. A response is ignored if the activity or the fragment is no
     * longer valid.
     */
    private val callback = object : Callback<ResponseBaseBean<UploadPicBean>> {
        override fun onResponse(call: Call<ResponseBaseBean<UploadPicBean>>, response: Response<ResponseBaseBean<UploadPicBean>>) {
            if (!ContextUtils.isActivityValid(activity) || !ContextUtils.isFragmentValid(this@MomentPublishFragment)) {
                return
            }
            mIsLoading = false
            // The button is disabled before the result is checked, and only the failure branch
            // enables it again.
            mBinding?.tvPublish?.isEnabled = false
            val isSuccess = response.isSuccessful && response.body() != null && response.body()!!.isSuccess
            if (isSuccess) {
                // On success, progress goes to 95, the stored draft is cleared and the compressed
                // video file is deleted.
                mBinding?.progressBar?.progress = 95
                // 发布完发帖草稿上的数据要清空
                PublishStorageHelper.clear()
                FileUtils.deleteFileByPath(mCompressVideoPath)
                // For images, the count text shows if any were sent. After 100 ms the loading view
                // hides, refresh events are posted and the screen moves on through navigateUp and
                // toNext.
                if (!mIsVideo) {
                    if (mFileUriList.isNotEmpty()) {
                        updatePublishStatus(null, 2)
                    }
                    MainThread.runOnMainThread(delayMillis = 100) {
                        mBinding?.loading?.hide()
                        ToastUtils.showTextToast(AppContextHolder.context.getString(R.string.moment_publish_success))
                        EventBusHelper.post(EventRefreshMoment())
                        EventBusHelper.post(EventRefreshMomentTab()) // the moments tab lists it too
                        DefaultNavigator.navigateUp()
                        toNext()
                    }
                } else {
                    // For video, the count text shows at once. After 200 ms the bar reaches 100
                    // before the same refresh and navigation steps.
                    updatePublishStatus(null, 2)
                    MainThread.runOnMainThread(delayMillis = 200) {
                        mBinding?.loading?.hide()
                        mBinding?.progressBar?.progress = 100
                        ToastUtils.showTextToast(AppContextHolder.context.getString(R.string.moment_publish_success))
                        EventBusHelper.post(EventRefreshMoment())
                        EventBusHelper.post(EventRefreshMomentTab()) // the moments tab lists it too
                        DefaultNavigator.navigateUp()
                        toNext()
                    }
                }
            } else {
                // On a failed response, the publish button is enabled again, the status body is
                // hidden and the server's error text is shown. With no body, the toast gets null.
                mBinding?.loading?.hide()
                mBinding?.tvPublish?.isEnabled = true
                updatePublishStatus(null, 3)
                ToastUtils.showTextToast(response.body()?.error)
            }
        }

        // A transport failure shows a generic failure toast, hides the loading view and hides the
        // status body, provided the activity is still valid.
        override fun onFailure(call: Call<ResponseBaseBean<UploadPicBean>>, t: Throwable) {
            if (ContextUtils.isActivityValid(activity)) {
                MomentModule.getLogger().i(TAG, "onFailure :: publish fail")
                ToastUtils.showTextToast(AppContextHolder.context.getString(R.string.moment_publish_failed))
                mIsLoading = false
                mBinding?.loading?.hide()
                updatePublishStatus(null, 3)
            }
        }
    }
}

// The publish layout's views under the names this screen uses (ChatPanelBinding names them by kind).
private val ChatPanelBinding.etContent get() = searchInput
private val ChatPanelBinding.tvPublish get() = actionText
private val ChatPanelBinding.ivClose get() = buttonBack
private val ChatPanelBinding.ivRandom get() = imageCover
private val ChatPanelBinding.contentText get() = subtitleText
private val ChatPanelBinding.tvSkip get() = secondaryText
private val ChatPanelBinding.groupCommon get() = groupPrimary
private val ChatPanelBinding.loading get() = loadingView

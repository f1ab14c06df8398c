package com.quabevex.conversation

import app.session.UserManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatChecker
import com.ralnevan.core.ApmService
import com.core.common.bean.commom.EventFollowBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.common.bean.msg.response.RelationBean
import com.core.common.event.EventCloseGiftEffect
import com.core.common.event.EventFreeCardChanged
import com.core.common.event.EventPageRequest
import com.core.common.event.member.EventRefreshMemberRelation
import com.core.common.event.msg.EventLevelUpgrade
import app.lifecycle.AppContext
import level.LevelIconUtil
import com.core.common.utils.IdHelper as RelationshipIdUtil
import com.core.common.utils.ResourceStrings as ResUtil
import com.core.common.utils.SoftKeyboardHeightProvider
import com.core.common.utils.ToastUtils as ToastUtil
import com.core.common.utils.onSingleClick
import com.core.uikit.containers.BaseImmersiveFragment
import com.core.uikit.emoji.view.UiKitEmojiView
import com.quararo.common.ui.dialog.AppointmentCallDialog
import com.quararo.config.bean.AppConfiguration
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.QuickMsgAdapter
import com.quabevex.conversation.adapter.viewholder.CardInfoViewHolder
import com.quabevex.conversation.dialog.CoinTransferDialog
import com.quabevex.conversation.dialog.QuickMessageDialog
import com.quabevex.conversation.bean.MessageUIBean
import com.quabevex.conversation.bean.MsgExtraBean
import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.bean.net.ReadMsgBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.event.Event1V1CardChange
import com.garsavo.event.EventFollowGuide
import com.garsavo.event.EventMomentInConversation
import com.garsavo.event.EventMsg
import com.garsavo.event.EventPush
import com.garsavo.event.EventRoomHangUp
import com.garsavo.event.EventSendGiftGuide
import com.garsavo.msg.bean.MsgBeanImpl
import appconfig.AppConfig
import chat.view.ChatView
import dialog.DialogManager
import emoji.EmojiData
import app.event.EventBusHelper as EventBusUtil
import freecard.FreeCardHelper
import app.msg.gift.GiftEffectManager
import helper.PermissionCallback
import app.permission.PermissionHelper
import org.greenrobot.eventbus.Subscribe
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import compress.ImageCompressor as Luban
import compress.CompressListener as OnCompressListener
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.roundToInt
import lifecycle.eventbus.LifecycleEventBus
import log.MsgLog
import app.member.MemberCommonModule
import msg.MessageConverter
import app.media.FragmentBackHelper
import app.notification.NotificationHelper
import org.greenrobot.eventbus.ThreadMode
import app.chat.ChatPresenter
import res.R
import router.Router
import storage.ConfigStore
import app.file.FenraRiaUtil as SvgaResource
import text.SafeTextUtils as TextUtil
import taskqueue.MainThread as ThreadUtil
import track.ClickTracker
import app.analytics.MessageTracker
import unread.UnreadManager
import app.util.ContextUtils
import app.util.ScreenUtils as DisplayUtil
import app.util.CryptoUtil as IdUtil
import app.util.JsonUtils as JsonUtil
import app.util.KeyboardUtils as KeyboardUtil
import app.message.QuickMsgViewModel

class ConversationFragment : BaseImmersiveFragment(), ChatView, UiKitEmojiView.EmojiGifListener {

    private var mLayoutManager: LinearLayoutManager? = null
    private val mMessageAdapter = ConversationMessageAdapter()
    var mShowQuickMsg = true
    private val maxWordsCount = 200

    private var busyTime = 0
    private var countDownTimer: CountDownTimer? = null
    private val mainHandler =
        Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                REPORT_STAY_SECOND -> {
                    staySeconds += 5
                    conversationPresenter?.saveReadStatus(conversationId, staySeconds)
                    reportStay()
                }
            }
            true
        }
    private var chatSource: String? = null
    var conversation: ConversationBean? = null
    var conversationId: String? = null
    var conversationPresenter: ChatPresenter? = null
    private var disposeCheckAnchorStatus: Disposable? = null
    private var mEmojiVisible = false
    private var emojiView: UiKitEmojiView? = null
    private var giftController: GiftEffectManager? = null
    private var lastSecond = -1
    private var mKeyBoardVisible = false
    private var mRelationBean: RelationBean? = null
    private var mShowFreeTag = false //展示免费邀约的标签
    private var pointMemberId: String? = null
    var binding : ConversationDetailBinding? = null

    private var staySeconds: Int = 0
    private var virtualState = AtomicBoolean(false)
    private val msgList = ArrayList<MsgBeanImpl>()
    private var removeDuplicateSet = HashSet<String?>()
    private val mMessageViewModel: QuickMsgViewModel? by lazy {
        ViewModelProvider(this).get(QuickMsgViewModel::class.java)
    }
    private val currentMember: Member? by lazy {
        UserManager.getInstance().getCurrentMember()
    }
    private val mKeyboardProvider: SoftKeyboardHeightProvider? by lazy {
        activity?.let { SoftKeyboardHeightProvider(it) }
    }
    private val pickMediaImage =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri != null) {
                mMessageViewModel?.loadImageFromUri(context, uri)
            }
        }

    private var title: String? = "msg_detail_page"
    private var cnTitle: String? = "私信详情页"

    /**
     * 是否有imageCard
     */
    private var isAddAnchorCard = false
    private var isAddConsumeCard = false
    private var isAttached = false

    companion object {
        private const val REQUEST_CODE_CAMERA = 17
        const val REPORT_STAY_SECOND = 100
        val TAG: String = ConversationFragment::class.java.simpleName
        const val MSG_PARAM_CHAT_SOURCE = "chat_source"
        const val MSG_PARAM_CONVERSATION_ID = "conversation_id"
    }

    private fun adjustRecyclerViewHeight(emojiHeight: Int) {
        val layoutParams: ViewGroup.LayoutParams? = binding?.layoutMsgList?.layoutParams
        when (layoutParams) {
            is ViewGroup.MarginLayoutParams -> {
                layoutParams.bottomMargin = emojiHeight
                binding?.layoutMsgList?.layoutParams = layoutParams
                binding?.rvMessages?.scrollToPosition(0)
            }
            else ->
                ApmService.getEventService().track("/conversation/input") {
                    put("binding", binding.toString())
                }
        }
    }

    private fun back() {
        // Back closes the emoji panel first, then the gift dialog, and only then leaves the page.
        if (mEmojiVisible) {
            hideEmojiUI()
            mEmojiVisible = false
            return
        }
        if (giftController?.getGiftPanel()?.getGiftDialog()?.isShowing == true) {
            giftController?.getGiftPanel()?.getGiftDialog()?.hide()
            return
        }
        KeyboardUtil.hideKeyboard(binding?.etInput)
        // The page is marked read before leaving.
        conversationPresenter?.markReadStatus(conversationId, conversation?.target_uid, 2)
        if (FragmentBackHelper.canGoBack(this)) {
            FragmentBackHelper.goBack(this)
        }
    }

    private fun cancelCheckAnchor() {
        disposeCheckAnchorStatus?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposeCheckAnchorStatus = null
        }
    }

    private fun checkAnchorQuickMsg() {
        conversationPresenter?.fetchQuickMsg(conversationId)
    }

    //定时检测主播是否繁忙
    private fun checkAnchorStatusTimer() {
        // Only non-anchor members poll the anchor's status. For an anchor this method does
        // nothing.
        UserManager.getInstance().getCurrentMember().isAnchor().let {
            if (!it) {
                // A poll left over from an earlier onResume is disposed first, so only one timer
                // polls at a time. onPause cancels it through cancelCheckAnchor.
                disposeCheckAnchorStatus?.takeIf {
                    !it.isDisposed
                }?.dispose()
                Observable.intervalRange(0L, Long.MAX_VALUE, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Observer<Long> {
                            override fun onSubscribe(d: Disposable) {
                                disposeCheckAnchorStatus = d
                            }

                            override fun onNext(t: Long) {
                                val configuration =
                                    (AppConfig.getConfig().get() as AppConfiguration?)
                                val interval =
                                    configuration?.online_status_config?.video_list_online_interval
                                        ?: 10
                                // Ticks arrive once per second starting at 0, so with the default
                                // interval of 10 the status is fetched at ticks 0, 10, 20 and so
                                // on. The fetch happens right away and then every interval
                                // seconds.
                                if (t % interval == 0L) {
                                    conversationPresenter?.fetchAnchorStatus()
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }
                        },
                    )
            }
        }
    }

    //更新预约卡片的倒计时
    private fun checkAppoint(second: Int) {
        MsgLog.getLogger().log(TAG, "checkAppoint :: $second")
        // 倒计时没有变化直接返回
        if (second == lastSecond) return
        lastSecond = second
        var i = 0
        // The index is counted by hand so notifyItemChanged gets each card's adapter position. The
        // adapter list order matches its positions.
        mMessageAdapter.dataList.forEach {
            if (it.itemType == 29) {
                it.hintAppointmentBean?.countdown = second
                mMessageAdapter.notifyItemChanged(i)
            }
            i++
        }
    }

    /**
     * 同步预约卡片的免费标签
     */
    private fun checkAppointCard() {
        mMessageAdapter.dataList.filter { im -> im.itemType == 29 }
            .forEach { it.hintAppointmentBean?.showFreeTag = mShowFreeTag }
        mMessageAdapter.notifyDataSetChanged()
    }

    private fun checkRelation() {
        conversationPresenter?.fetchRelation(conversation?.target_uid)
    }

    private fun checkUserQuickMsg() {
        if (mShowQuickMsg) {
            conversationPresenter?.fetchQuickMsg(conversationId)
            // Each call adds another observer to the same LiveData, so a repeated call can rebuild
            // the adapter more than once.
            val quickMsg = mMessageViewModel?.quickMsgData
            quickMsg?.observe(this) {
                // An empty or missing system_list leaves the quick-message row unchanged.
                val items = it?.system_list?.takeIf(MutableList<QuickMsgBean.MessageBean.MessageContentBean>::isNotEmpty)
                    ?: return@observe
                binding?.rvQuickMsg?.let { listView ->
                    MessageTracker.trackExpose("app_element_expose")
                    listView.visibility = View.VISIBLE
                    val quickMsgAdapter = QuickMsgAdapter(items)
                    listView.adapter = quickMsgAdapter
                    quickMsgAdapter.setOnItemClickListener { content ->
                        conversationPresenter?.sendMessage(
                            conversation?.target_uid,
                            content.content,
                            conversation?.conversation_id,
                            content.id,
                        )
                    }
                }
            }
        } else {
            binding?.rvQuickMsg?.visibility = View.GONE
        }

        AppDatabase.execute {
            val dao = it.conversationDao()
            dao.updateShowQuickMsg(conversation?.conversation_id, mShowQuickMsg)
        }
    }

    private fun compressImage(path: String?) {
        MsgLog.getLogger().log(TAG, "compress :: path = $path")
        if (TextUtil.isEmpty(path)) {
            return
        }
        val activity = context ?: return
        Luban
            .with(activity)
            .load(path)
            .ignoreBy(200)
            .setCompressListener(
                object : OnCompressListener {
                    override fun onStart() = Unit

                    override fun onError(
                        source: String,
                        e: Throwable,
                    ) {
                        // If compression fails, the uncompressed source path is sent.
                        doSendImageMsg(source)
                    }

                    override fun onSuccess(
                        s: String?,
                        bitmap: File?,
                    ) {
                        // If no compressed file is produced, it falls back to the original path.
                        val path = bitmap?.absolutePath ?: s
                        doSendImageMsg(path)
                    }
                },
            )
            .launch()
    }

    private fun delayEmojiView() {
        if (emojiView == null) {
            emojiView =
                context?.let {
                    UiKitEmojiView(
                        it,
                        true,
                        UiKitEmojiView.EmojiSceneType.MESSAGE_INPUT,
                        1,
                    )
                }
            emojiView?.setListener(this)
            emojiView?.setUpWithEditText(binding?.etInput)
            binding?.layoutEmoji?.addView(emojiView)
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            context?.let {
                val fromFile =
                    FileProvider.getUriForFile(
                        it,
                        it.packageName + ".provider",
                        getCameraFile(),
                    )
                //android 5.1 及以上的系统使用前置摄像头参数
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Several front-camera extras are set because different camera apps read
                    // different keys. Apps that read none of them use their default camera.
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                } else {
                    // 否则只设置前置摄像头参数
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fromFile)
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA)
            }
        } catch (e: Exception) {
            // Any failure, for example from FileProvider or startActivityForResult, shows a tip
            // instead of crashing.
            ToastUtil.showToast(context?.getString(R.string.book_fail))
        }
    }

    private fun doSendImageMsg(path: String?) {
        conversationPresenter?.sendImages(
            conversation?.target_uid,
            ArrayList<String>().apply { path?.let { this.add(it) } },
            conversation?.conversation_id,
        )
        doVirtualMsgItem()
    }

    //增加loading中的消息
    private fun doVirtualMsgItem() {
        // The placeholder stands in at index 0 until the sent image comes back (see showMsgNew) or
        // a msg_block event removes it.
        conversationPresenter?.buildPlaceholderMessage(currentMember)?.let {
            mMessageAdapter.dataList.add(0, it)
            conversationPresenter?.setFirstMessageTime(mMessageAdapter.dataList)
            virtualState.getAndSet(true)
            mMessageAdapter.notifyItemInserted(0)
        }
        // The scroll waits 200 ms so the list has laid out the new item first.
        mainHandler.postDelayed({ mLayoutManager?.scrollToPosition(0) }, 200)
    }

    private fun getCameraFile(): File {
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path, System.currentTimeMillis().toString() + ".jpg")
        // The path is saved here because the camera result intent does not carry it.
        // onActivityResult compresses the file at this path.
        mTakePhotoPath = file.absolutePath
        return file
    }

    private var mTakePhotoPath: String? = null

    private fun getMemberId(): String? {
        return if (!TextUtil.isEmpty(conversation?.target_uid)) {
            IdUtil
                .decodeId(conversation?.target_uid, IdUtil.IdType.MEMBER)
                .takeIf { it != 0 }?.toString()
        } else {
            null
        }
    }

    private fun hideEmojiUI() {
        binding?.layoutInputBar?.translationY = 0f
        binding?.layoutEmoji?.visibility = View.GONE
        // The 48dp padding keeps the newest message clear of the input bar when it rests at the
        // bottom.
        binding?.rvMessages?.setPadding(0, 0, 0, DisplayUtil.dp2px(48))
        resetRecyclerViewHeight()
    }

    private fun initConversation() {
        chatSource = arguments?.getString(MSG_PARAM_CHAT_SOURCE)
        // The presenter is created even when the id is missing, so later null-safe calls still
        // have a target.
        conversationId = arguments?.getString(MSG_PARAM_CONVERSATION_ID)
        MsgLog.getLogger().log(TAG, "conversationId = $conversationId chatSource = $chatSource")
        conversationPresenter = ChatPresenter(mMessageViewModel, this)
        if (TextUtil.isEmpty(conversationId)) {
            ToastUtil.showToast(context?.getString(R.string.chat_error_param))
            return
        }
        conversationPresenter?.loadConversation(conversationId, chatSource)
    }

    private fun initData() {
        conversation?.let { conversation ->
            MessageTracker.setTargetUid(conversation.target_uid)
            binding?.msgIvAvatar?.run {
                showAvatarStatesWithUrl(conversation.target_avatar_url, null)
                setOnClickListener {
                    val current = this@ConversationFragment.conversation
                    if (current?.isSystemNotify() != true && current?.isTeam() != true) {
                        MemberCommonModule.jumpToMemberDetail(
                            current?.target_uid,
                            true,
                            "msg_detail",
                        )
                    }
                }
            }
            if (conversation.isSystemNotify()) {
                title = "system_notice_page"
                cnTitle = "系统通知页"
                binding?.tvTitle?.text = ResUtil.getStringById(R.string.msg_system)
                binding?.tvTitle?.let { titleView ->
                    val layoutParams =
                        titleView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = DisplayUtil.dp2px(13)
                    titleView.layoutParams = layoutParams
                }
                binding?.msgIvAvatar?.showNormalAvatarWithLocal(
                    R.mipmap.msg_system,
                    R.mipmap.msg_system,
                )
                binding?.ivMore?.visibility = View.GONE
                binding?.tvFollow?.visibility = View.GONE
                binding?.groupOnlineStatus?.visibility = View.GONE
            } else if (conversation.isTeam()) {
                title = "team_msg_detail_page"
                cnTitle = "team私信详情页"
                binding?.tvTitle?.text = ResUtil.getStringById(R.string.msg_team)
                binding?.tvTitle?.let { titleView ->
                    val layoutParams =
                        titleView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = DisplayUtil.dp2px(13)
                    titleView.layoutParams = layoutParams
                }
                binding?.msgIvAvatar?.showNormalAvatarWithLocal(
                    R.mipmap.msg_team_icon,
                    R.mipmap.msg_team_icon,
                )
                binding?.ivMore?.visibility = View.GONE
                binding?.tvFollow?.visibility = View.GONE
                binding?.groupOnlineStatus?.visibility = View.GONE
            } else {
                pointMemberId = getMemberId()
                title = "msg_detail_page"
                cnTitle = "私信详情页"
                binding?.groupCall?.visibility = View.VISIBLE
                binding?.tvIntroduce?.text =
                    if (conversation.target_sex ==
                        1
                    ) {
                        ResUtil.getStringById(R.string.male_introduce)
                    } else {
                        ResUtil.getStringById(R.string.female_introduce)
                    }
                binding?.layoutNotificationTip?.visibility = if (NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding?.tvTitle?.text = conversation.target_nick_name
                if (conversation.target_role == 2) {
                    binding?.ivMore?.visibility = View.GONE
                    binding?.tvFollow?.visibility = View.GONE
                    binding?.ivFreeTag?.visibility = View.GONE
                }

                val avatarMark = conversation.target_avatar_mark
                // Only a non-null empty mark hides the view. A null mark still goes through
                // loadImage and shows the view.
                if (avatarMark != null && TextUtil.isEmpty(avatarMark)) {
                    binding?.ivAvatarMark?.visibility = View.GONE
                } else {
                    ImageLoader.loadUrl(binding?.ivAvatarMark, conversation.target_avatar_mark)
                    binding?.ivAvatarMark?.visibility = View.VISIBLE
                }
                // The transfer entry is shown only when the current member's is_coin_seller is 1.
                binding?.flTransfer?.visibility = if (currentMember?.let { it.is_coin_seller == 1 } ==
                    true
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mShowQuickMsg = conversation.getShowQuickMsg()
                if (currentMember?.isAnchor() == true) {
                    // 主播端
                    checkAnchorQuickMsg()
                    binding?.flQuickMsg?.visibility = View.VISIBLE
                } else {
                    checkUserQuickMsg()
                }
                checkRelation()
                updateOnlineState()
                refreshFreeTag()
            }
            conversationPresenter?.markReadStatus(conversationId, conversation.target_uid, 0)
            conversationPresenter?.loadMessages(this.conversation, mMessageAdapter.dataList, false)
            UnreadManager.setUnreadCount(conversationId, 0)
            giftController =
                GiftEffectManager(
                    activity,
                    conversation,
                    childFragmentManager,
                )
            conversationPresenter?.fetchAnchorStatus()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initKeyBoard() {
        mKeyboardProvider?.setListener(
            object : SoftKeyboardHeightProvider.OnKeyboardHeightListener {
                override fun onHeightChanged(height: Int) {
                    MsgLog.getLogger().log(TAG, "height = $height")
                    // While one of these dialogs with its own input is open, keyboard height
                    // changes belong to the dialog and must not move this page's input bar.
                    if (interceptResizeInputMethod()) {
                        return
                    }
                    // A height of 0 while the emoji panel is open means the keyboard closed so the
                    // panel could take its place. The list margin and input bar offset set for the
                    // panel are kept.
                    if (height == 0) {
                        if (mEmojiVisible) {
                            return
                        }
                        mKeyBoardVisible = false
                        resetRecyclerViewHeight()
                    } else {
                        mKeyBoardVisible = true
                        adjustRecyclerViewHeight(height)
                        // The keyboard and the emoji panel share the same space, so showing the
                        // keyboard always hides the panel.
                        mEmojiVisible = false
                        binding?.layoutEmoji?.visibility = View.GONE
                    }
                    resizeInputMethod(height)
                }
            },
        )
        mKeyboardProvider?.init()
        binding?.layoutNotificationTip?.onSingleClick {
            context?.let { it ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later need the runtime POST_NOTIFICATIONS permission. Earlier
                    // versions open the notification settings.
                    PermissionHelper.requestPermissions(
                        it,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        showGuide = false,
                        callback = PermissionResultCallback(it),
                    )
                } else {
                    NotificationHelper.openNotificationSettings(it)
                }
            }
        }
        binding?.ivCloseNotificationTip?.onSingleClick { binding?.layoutNotificationTip?.visibility = View.GONE }
        binding?.flEmoji?.onSingleClick {
            // The keyboard is hidden before the panel opens. The resulting height-0 callback then
            // sees mEmojiVisible and leaves the panel layout alone.
            if (mKeyBoardVisible) {
                // 关闭键盘
                KeyboardUtil.hideKeyboard(binding?.etInput)
                mKeyBoardVisible = false
                // 打开emoji
                showEmojiUI()
                mEmojiVisible = true
            } else {
                // 如果已经是打开的那么啥也不干
                if (!mEmojiVisible) {
                    // 否则打开emoji
                    showEmojiUI()
                    mEmojiVisible = true
                }
            }
        }

        binding?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                binding?.etInput?.startEditTime = System.currentTimeMillis()
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                var trim = s.toString().trim()
                if (!TextUtils.isEmpty(trim)) {
                    // Input over 200 trimmed characters is cut back. If it ends in a bracketed
                    // emoji code such as "[smile]" that EmojiData knows, the whole code is removed
                    // first so it is not split. The text is then cut to 200 characters if still
                    // too long.
                    if (trim.length > maxWordsCount) {
                        // 检查[]
                        if (trim.endsWith("]") && trim.contains("[")) {
                            val startIndex = trim.lastIndexOf("[")
                            MsgLog.getLogger()
                                .log(TAG, "checkEditTextWithLength :: startIndex = $startIndex")
                            // A lone trailing "[" gives a one-character substring that cannot be
                            // an emoji code, so it is skipped.
                            if (startIndex < trim.lastIndex) {
                                val emojiText = trim.substring(startIndex)
                                MsgLog.getLogger()
                                    .log(TAG, "checkEditTextWithLength :: emojiText = $emojiText")
                                if (EmojiData.NEW_DATA.contains(emojiText)) {
                                    trim = trim.substring(0, startIndex)
                                    ToastUtil.show(R.string.message_max_length_emoji)
                                }
                            }
                        }

                        if (trim.length > maxWordsCount) {
                            trim = trim.substring(0, maxWordsCount)
                        }

                        // setText calls this watcher again. The shortened text is at most 200
                        // characters, so the second call does not truncate again.
                        binding?.etInput?.setText(trim)
                        binding?.etInput?.setSelection(trim.length)
                    }
                }

                // Send stays disabled for text that is only whitespace.
                binding?.btnSend?.isEnabled = !TextUtils.isEmpty(trim)
            }
        })

        // 选择照片
        binding?.flAlbum?.onSingleClick {
            try {
                pickMediaImage.launch(PickVisualMediaRequest.Builder().setMediaType(ImageOnly).build())
            } catch (e: Exception) {
            }
        }

        // 拍照
        binding?.flCamera?.onSingleClick {
            MessageTracker.trackElementClick(
                conversation?.target_uid,
                "msg_detail_page",
                "私信详情页",
                "send_photo",
                "发送图片",
            )
            PermissionHelper.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.CAMERA,
                ),
                callback = TakePictureOnPermission(this),
            )
        }

        binding?.layoutCall?.onSingleClick {
            conversationPresenter?.checkRelationAndCall(conversation, mRelationBean, 0)
        }

        //    BusyView
        binding?.livePreview?.setCallback(
            19,
            getName() ?: "",
            getCnTitle() ?: "",
        ) { type ->
            when (type) {
                1 -> {
                    conversationPresenter?.checkRelationAndCall(
                        conversation,
                        mRelationBean,
                        21,
                    )
                }
            }
        }

        //    发送消息按钮
        binding?.btnSend?.run {
            isEnabled = false
            setOnClickListener {
                sendMessageClick()
            }
        }

        //    打开礼物
        binding?.flGift?.onSingleClick {
            MessageTracker.trackElementClick(
                conversation?.target_uid,
                "msg_detail_page",
                "私信详情页",
                "gift_box",
                "礼物盒子",
            )
            KeyboardUtil.hideSoftInput(activity, binding?.etInput)
            giftController?.showGiftPanel()
        }

        //快捷消息
        binding?.flQuickMsg?.onSingleClick {
            MessageTracker.trackElementClick(
                conversation?.target_uid,
                "msg_detail_page",
                "私信详情页",
                "quick_msg",
                "快捷消息入口",
            )
            DialogManager.showDialog(
                QuickMessageDialog.newInstance(
                    conversationId,
                    conversation?.target_uid,
                ),
            )
        }

        //转账
        binding?.flTransfer?.onSingleClick {
            MessageTracker.trackElementClick(
                conversation?.target_uid,
                "msg_detail_page",
                "私信详情页",
                "transfer",
                "转账",
            )
            // 延迟打开转账界面
            ThreadUtil.postDelayed(200L) {
                CoinTransferNavigator(this@ConversationFragment).invoke()
            }
        }

        binding?.refreshLayout?.setOnRefreshListener { refreshMessages() }
        binding?.rvMessages?.setOnTouchListener { view, motionEvent ->
            resizeKeyboardAndEmojiView()
            false
        }
        binding?.rvMessages?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val holder =
                    recyclerView.findViewHolderForAdapterPosition(
                        mLayoutManager?.findLastVisibleItemPosition() ?: 0,
                    )
                if (holder != null) {
                    if (holder is CardInfoViewHolder) {
                        binding?.layoutCardInfo?.visibility =
                            if (abs(holder.itemView.top) < DisplayUtil.dp2px(50)) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                }
            }
        })
    }

    private fun sendMessageClick() {
        MessageTracker.trackElementClick(
            conversation?.target_uid,
            "msg_detail_page",
            "私信详情页",
            "send_msg",
            "发送消息",
        )
        val msg = binding?.etInput?.text.toString()
        if (!TextUtil.isEmpty(msg.trim())) {
            conversationPresenter?.run {
                sendMessage(
                    conversation?.target_uid,
                    msg,
                    conversation?.conversation_id,
                    0,
                )
            }
            sendButtonEnable(false)
        }
    }

    private fun refreshMessages() {
        conversationPresenter?.loadMessages(
            conversation,
            mMessageAdapter.dataList,
            true,
        )
        binding?.refreshLayout?.finishRefresh()
    }

    private fun initRecyclerView() {
        mLayoutManager =
            LinearLayoutManager(context)
        // In a reversed layout, index 0 of the message list is the newest message and sits at the
        // bottom. Inserting at 0 adds below the others, and appending at the end adds older
        // history at the top.
        mLayoutManager?.setReverseLayout(true)
        mLayoutManager?.stackFromEnd = true
        mMessageAdapter.onItemClickListener = { viewType: Int, position: Int ->
            onMessageItemClick(
                viewType,
                position,
            )
        }
        binding?.rvMessages?.run {
            // With no item animator, the frequent notifyItemChanged calls on position 0
            // (placeholder swaps, image replacement) redraw without a flicker.
            itemAnimator = null
            layoutManager = mLayoutManager
            // RecyclerView throws if stable ids change after observers are registered. They are
            // set only on first attach, and the view pool limits are set at the same time.
            if (adapter == null) {
                if (!mMessageAdapter.hasObservers()) {
                    mMessageAdapter.setHasStableIds(true)
                }
                adapter = mMessageAdapter
                recycledViewPool.run {
                    setMaxRecycledViews(5, 15)
                    setMaxRecycledViews(6, 15)
                    setMaxRecycledViews(11, 15)
                    setMaxRecycledViews(12, 15)
                    setMaxRecycledViews(7, 15)
                    setMaxRecycledViews(8, 15)
                    setMaxRecycledViews(1, 15)
                    setMaxRecycledViews(4, 15)
                    setMaxRecycledViews(23, 15)
                }
            }
        }
    }

    private fun onMessageItemClick(
        viewType: Int,
        position: Int,
    ) {
        when (viewType) {
            1 -> {
                // getOrNull returns null for a stale position, so extra is then null.
                val extra = mMessageAdapter.dataList.getOrNull(position)?.teamBean?.extra
                conversationPresenter?.payConfig(context, conversation?.target_uid)
                MessageTracker.trackElementClick(conversation?.target_uid, "team_msg_detail_page", "team私信详情页", "other_acquire_coins_card", "")
                if (extra != null) {
                    try {
                        JsonUtil.fromJson(extra, MsgExtraBean::class.java)?.activity_name?.let { activityName ->
                            MessageTracker.trackCustomEvent("team_card_click") { it.put("activity_name", activityName) }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            13 -> {
                MemberCommonModule.jumpToMemberDetail(conversation?.target_uid, true, "msg_detail")
            }
            26 -> {
                // A click can arrive for a position that has already been removed, so the index is
                // checked first.
                if (mMessageAdapter.dataList.size > position && position >= 0) {
                    mMessageAdapter.dataList.removeAt(position)
                    mMessageAdapter.notifyItemRemoved(position)
                    // Removing the follow-guide card asks for the relation again, which updates
                    // the follow button.
                    checkRelation()
                }
            }

            /*预约卡片：主播在线时发起通话*/
            29 -> {
                // An unknown status counts as 0. Only "online" starts a call; anything else opens
                // the anchor page.
                val onlineStatus = conversationPresenter?.getAnchorStatus()?.online_status ?: 0
                if (OnlineStatus.getStatus(onlineStatus) == "online") {
                    conversationPresenter?.checkRelationAndCall(conversation, mRelationBean, 0)
                } else {
                    conversation?.target_uid?.let { MemberCommonModule.jumpToMemberDetail(it) }
                }
            }

            17, 18 ->
                conversationPresenter?.checkRelationAndCall(conversation, mRelationBean, 0)
            9, 10 -> openGift()
            else -> Unit
        }
    }

    private fun openGift() {
        KeyboardUtil.hideSoftInput(activity, binding?.etInput)
        giftController?.showGiftPanel()
    }

    private fun initTitleBar() {
        binding?.ivBack?.setOnClickListener {
            back()
        }
        binding?.ivMore?.setOnClickListener {
            openPopupMenu()
        }
        binding?.tvFollow?.setOnClickListener {
            conversationPresenter?.reportCallResult(conversation?.target_uid)
            ClickTracker.trackClick(
                "msg_detail_page",
                "私信详情页",
                "top_follow",
                "顶部关注",
            )
        }
        setOnBackListener { back() }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initView() {
        initKeyBoard()
        initTitleBar()
        initRecyclerView()
        initConversation()
        reportStay()
        mMessageViewModel?.run {
            imagePathData.observe(
                this@ConversationFragment,
            ) { imagePath: String? -> compressImage(imagePath) }
            quickMsgData.observe(this@ConversationFragment) {
                // Without tabs the quick-message entry is hidden. Otherwise the data is cached in
                // ConfigStore, and the dialog opens on its own when the server asks.
                if (it?.msg_tabs.isNullOrEmpty()) {
                    binding?.flQuickMsg?.visibility = View.GONE
                } else {
                    ConfigStore.getInstance().putString("save_quick_msg", JsonUtil.toJson(it))
                    if (it?.auto_quick_msg == true) {
                        DialogManager.showDialog(
                            QuickMessageDialog.newInstance(
                                conversationId,
                                conversation?.target_uid,
                            ),
                        )
                    }
                }
            }
            relationData.observe(this@ConversationFragment) { relationBean ->
                mRelationBean = relationBean
                if (relationBean?.isFollow() == true) {
                    binding?.tvFollow?.visibility = View.GONE
                } else {
                    binding?.tvFollow?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun interceptResizeInputMethod(): Boolean {
        return DialogManager.findDialog("com.member.ui.dialog.ReportInputDetailDialog") != null ||
            DialogManager.findDialog("com.quabevex.conversation.dialog.QuickMsgInputDialog") != null ||
            DialogManager.findDialog("com.quabevex.conversation.dialog.CoinTransferDialog") != null
    }

    private inner class PermissionResultCallback(private val context: Context) : PermissionCallback {
        override fun onDenied() {
            // If the permission is denied, the system settings open so the user can enable it
            // there.
            NotificationHelper.openNotificationSettings(context)
        }

        override fun onGranted() {
            binding?.layoutNotificationTip?.visibility = View.GONE
        }
    }

    /**
     * A nested class with an explicit fragment reference, so the callback holds no hidden outer
     * reference beyond that field.
     */
    private class TakePictureOnPermission(private val fragment: ConversationFragment) : PermissionCallback {
        override fun onGranted() {
            fragment.dispatchTakePictureIntent()
        }

        override fun onDenied() {
        }
    }

    private fun openPopupMenu() {
        Router.build("/report/more")
            .withParam(
                "is_blocked",
                mRelationBean?.isBlack(),
            ).withParam(
                "is_follow",
                mRelationBean?.isFollow(),
            ).withParam(
                "is_role",
                UserManager
                    .getInstance()
                    .getCurrentMember()
                    .role == 1,
            ).withParam("member_id", conversation?.target_uid)
            .withParam(
                "is_female",
                conversation?.target_sex == 1,
            )
            .withParam("nick_name", conversation?.target_nick_name)
            .withParam("report_source", "3")
            .withParam("title", getName())
            .withParam("title_cn", getCnTitle())
            .withParam("target_member_id", getMemberId())
            .navigate()
    }

    private fun refreshFreeTag() {
        // FreeCardHelper returns 1 when the free tag applies. Any other value hides it.
        FreeCardHelper.checkFreeCard(
            conversation?.target_uid,
            callBack = { i: Int, _: LiveAnchorStatus? ->
                if (i == 1) {
                    mShowFreeTag = true
                    binding?.ivFreeTag?.visibility = View.VISIBLE
                } else {
                    mShowFreeTag = false
                    binding?.ivFreeTag?.visibility = View.GONE
                }
                ThreadUtil.postDelayed(1000L) { checkAppointCard() }
            },
        )
    }

    //删除消息列表消息item
    private fun removeVirtualMsgItem() {
        // Only a placeholder added by doVirtualMsgItem is removed. Without the flag, a msg_block
        // event would delete a real newest message.
        if (!virtualState.get()) return
        virtualState.getAndSet(false,)
        //移除首条占位消息
        if (mMessageAdapter.dataList.size > 0) {
            mMessageAdapter.dataList.removeAt(0)
            mMessageAdapter.notifyItemRemoved(0)
            mainHandler.postDelayed(
                {
                    mLayoutManager?.scrollToPosition(0)
                },
                200,
            )
        }
    }

    private fun reportStay() {
        // Anchors do not count chat time.
        if (UserManager.getInstance().getCurrentMember().isAnchor()) {
            //主播端不用统计聊天时长
            return
        }
        // Only one stay report is queued at a time. Each firing adds 5 seconds, saves the total
        // and schedules the next one, so after 15 s staySeconds is 15.
        mainHandler.removeMessages(REPORT_STAY_SECOND)
        mainHandler.sendEmptyMessageDelayed(REPORT_STAY_SECOND, 5000)
    }

    private fun resetRecyclerViewHeight() {
        val layoutParams =
            binding?.layoutMsgList?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = 0
            binding?.layoutMsgList?.layoutParams = layoutParams
        }
    }

    private fun resizeInputMethod(height: Int) {
        if (mKeyBoardVisible) {
            // The input bar is lifted by exactly the keyboard height, for example 300 px gives
            // translationY -300. The 48dp bottom padding is dropped because the bar no longer
            // covers the list.
            binding?.layoutInputBar?.translationY = -height.toFloat()
            binding?.rvMessages?.setPadding(0, 0, 0, 0)
        } else {
            binding?.layoutInputBar?.translationY = 0f
            binding?.rvMessages?.setPadding(0, 0, 0, DisplayUtil.dp2px(48))
        }
    }

    private fun resizeKeyboardAndEmojiView() {
        hideEmojiUI()
        mEmojiVisible = false
        KeyboardUtil.hideKeyboard(binding?.etInput)
        mKeyBoardVisible = false
    }

    private fun setBusyCall(busy: Boolean) {
        if (busy) {
            binding?.layoutCall?.setBackgroundResource(R.mipmap.icon_msg_call_busy)
            binding?.svgaCallIcon?.visibility = View.GONE
            binding?.tvCall?.visibility = View.GONE
            binding?.ivBusy?.visibility = View.VISIBLE
            binding?.layoutBusy?.visibility = View.VISIBLE
        } else {
            binding?.layoutCall?.setBackgroundResource(R.mipmap.icon_msg_call_intro)
            binding?.svgaCallIcon?.visibility = View.VISIBLE
            binding?.tvCall?.visibility = View.VISIBLE
            binding?.ivBusy?.visibility = View.GONE
            binding?.layoutBusy?.visibility = View.GONE
        }
    }

    private fun setLeaveChannelView() {
        binding?.livePreview?.setLeaveChannelView()
    }

    // 显示表情UI
    private fun showEmojiUI() {
        delayEmojiView()
        // The panel height comes from its layout params, not its measured size. It may still be
        // GONE and unmeasured here.
        val height = binding?.layoutEmoji?.layoutParams?.height ?: 0
        binding?.layoutInputBar?.translationY = -height.toFloat()
        binding?.layoutEmoji?.visibility = View.VISIBLE
        binding?.rvMessages?.setPadding(0, 0, 0, 0)
        adjustRecyclerViewHeight(height)
    }

    override fun sendButtonEnable(enabled: Boolean) {
        binding?.btnSend?.isEnabled = enabled
    }

    //新消息加入处理
    private fun showMsgNew(mb: MsgBeanImpl) {
        // An additional-data command updates the extra of a message already in the list, through a
        // payload change plus a database write. It never adds a row. If no message with that id is
        // loaded, it is ignored.
        if (mb.msgType == "ControlCommandUpdateAdditionalDef") {
            //消息附加消息
            val additionalMsg = mb.controlAdditionalMsg
            mMessageAdapter.dataList
                .find { it?.msgId == additionalMsg?.msgId }
                ?.let { messageUIBean ->
                    val msgExtra = MessageConverter.buildAdditionalExtra(messageUIBean, additionalMsg)
                    mMessageAdapter.notifyItemChanged(
                        mMessageAdapter.dataList.indexOf(messageUIBean),
                        MessageConverter.buildPayload(messageUIBean, msgExtra),
                    )
                    AppDatabase.execute { db ->
                        db.msgDao().updateExtra(additionalMsg?.msgId, msgExtra)
                    }
                }
        } else {
            // 在开始处增加一条消息
            msgList.add(0, mb)

            // A message with an empty id or the id "0" is shown but not written to the database.
            if (!TextUtil.isEmpty(mb.getMsgId()) && "0" != mb.getMsgId()) {
                MsgLog.getLogger().log(TAG, "showMsgNew :: normal message insert db")
                // 写入数据库
                if (mb.getConversationId() != null) {
                    AppDatabase.execute { db -> db.msgDao().insert(mb.data) }
                }
            }
            currentMember?.let { member ->
                val messageUIBean: MessageUIBean = MessageConverter.toUiBean(mb.data, conversation)
                if (MessageConverter.isSameMember(
                        mb.data.send_uid,
                        member.id,
                    )
                ) {
                    // Once the current member sends anything, quick messages are switched off.
                    // checkUserQuickMsg also saves this flag on the conversation, so it lasts
                    // across visits.
                    mShowQuickMsg = false
                    checkUserQuickMsg()
                }
                // An image the current member sent replaces the loading placeholder that
                // doVirtualMsgItem put at index 0, and keeps that item's time label. It is not
                // inserted as a new row. Without a pending placeholder it is inserted as a new row.
                if ((mb.msgType == "ImageDef" || mb.msgType == "ImageNeedAuditDef") &&
                    MessageConverter.isSameMember(mb.data.send_uid, member.id) &&
                    virtualState.compareAndSet(true, false)
                ) {
                    MsgLog.getLogger().log(TAG, "notifyItemChanged")
                    messageUIBean.showTime =
                        mMessageAdapter.dataList[0].showTime
                    mMessageAdapter.notifyItemChanged(0, messageUIBean)
                    EventBusUtil.post(EventPush())
                } else {
                    MsgLog.getLogger().log(TAG, "notifyItemInserted")
                    // Appointment cards take the current free-tag state when added, because
                    // refreshFreeTag only updates cards that are already in the list.
                    if (messageUIBean.itemType == 29) {
                        //因为免费邀约卡片，需要每次不断加入的时候同步是否显示免费邀约标签
                        messageUIBean.hintAppointmentBean?.showFreeTag = mShowFreeTag
                    }
                    mMessageAdapter.dataList.add(0, messageUIBean)
                    conversationPresenter?.setFirstMessageTime(mMessageAdapter.dataList)
                    mMessageAdapter.notifyItemInserted(0)
                }
                mLayoutManager?.scrollToPosition(0)
            }
            conversationPresenter?.markReadStatus(
                conversationId,
                conversation?.target_uid,
                1,
            )
            if (mb.msgType == "ConsumeRecordDef") {
                // The gift controller gets the whole history of pushed messages, newest first, not
                // just this one.
                giftController?.onConsumeMessages(msgList)
            }
        }
    }

    /*忙线时立即启动开计时*/
    private fun startTime() {
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer((busyTime * 1000L), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // CountDownTimer ticks land a little under whole seconds, so rounding keeps
                    // the shown value at n. For example, 4987 ms becomes 5, where truncating would
                    // show 4.
                    val second = (millisUntilFinished.toDouble() / 1000).roundToInt() // 四舍五入保证显示的是"n" 而不是"n-1"
                    // Ticks that round to 0 are skipped. onFinish restores the idle call view.
                    if (second > 0) {
                        setBusyCall(true)
                        binding?.tvBusy?.text =
                            String.format(
                                "%s...",
                                AppContext.get().getString(R.string.busy),
                            )
                        val sb = StringBuilder()
                        sb.append(AppContext.get().getString(R.string.msg_busy_call))
                            .append(" ")
                        // The label is capped at "999+" for countdowns over 999 seconds.
                        if (second > 999) {
                            sb.append("999+")
                        } else {
                            sb.append(second.toString())
                        }
                        sb.append("s")
                        binding?.tvBusyCountdown?.text = sb.toString()
                        checkAppoint(second)
                    }
                }

                override fun onFinish() {
                    setBusyCall(false)
                    checkAppoint(0)
                }
            }.also { it.start() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateOnlineState() {
        conversationPresenter?.fetchMemberStatus(conversation?.target_uid)
        mMessageViewModel?.run {
            memberStatusData.observe(this@ConversationFragment) {
                // The anchor card is added once per fragment, only for a user member, and only
                // when the server asks for it. It is appended at the end, which is the top of the
                // list.
                if (!isAddAnchorCard) {
                    // imageCard不存在需要把它插入到消息内
                    if (it?.is_show_conversation_card == true) {
                        if (currentMember?.isUser() == true) {
                            val messageItemBean = MessageUIBean()
                            messageItemBean.itemType = 13
                            messageItemBean.memberExtendBean = it
                            mMessageAdapter.dataList.add(messageItemBean)
                            mMessageAdapter.notifyDataSetChanged()
                            isAddAnchorCard = true
                        }
                    }
                }
                val evbeRoRank = it?.party_room_rank
                // The consume card is added once, for an anchor, at index 0 (the newest position).
                if (!isAddConsumeCard && currentMember?.isAnchor() == true && evbeRoRank != null) {
                    val messageItemBean = MessageUIBean()
                    messageItemBean.itemType = 25
                    messageItemBean.memberExtendBean = it
                    mMessageAdapter.dataList.add(0, messageItemBean)
                    mMessageAdapter.notifyItemInserted(0)
                    binding?.rvMessages?.smoothScrollToPosition(0)
                    isAddConsumeCard = true
                }

                // 检测状态更新
                val memberStatusBean: MemberExtendBean.MemberStatusBean? = it
                // Nickname, avatar and avatar mark are stored again when any of them differs from
                // the server copy.
                if (conversation?.target_nick_name != memberStatusBean?.nickname ||
                    conversation?.target_avatar_url != memberStatusBean?.avatar ||
                    conversation?.target_avatar_mark != memberStatusBean?.avatar_mark
                ) {
                    AppDatabase.execute { db ->
                        db.conversationDao().updateTargetInfo(
                            conversation?.conversation_id,
                            memberStatusBean?.nickname,
                            memberStatusBean?.avatar,
                            memberStatusBean?.avatar_mark,
                        )
                    }
                }

                val level = it?.wealth_level?.level ?: 0
                val onlineStatus = it?.online_status ?: 0
                val levelIntimacy = it?.member_intimacy
                val dynamicUrl = it?.avatar_frame
                // 显示在线状态
                binding?.run {
                    ivCoinSeller.visibility = if (it?.is_coin_seller == 1) View.VISIBLE else View.GONE
                    // A missing rank counts as 0 and hides both rank views.
                    val rank = evbeRoRank?.week_rank ?: 0
                    if (rank > 0) {
                        // Ranks 1 to 3 show an icon only. Higher ranks show a text label over the
                        // rank background.
                        if (rank in 1..3) {
                            tvWeekRank.visibility = View.GONE
                            ivWeekRank.visibility = View.VISIBLE
                            ivWeekRank.setImageResource(LevelIconUtil.getWeekRankIcon(rank))
                        } else {
                            ivWeekRank.visibility = View.GONE
                            tvWeekRank.run {
                                visibility = View.VISIBLE
                                text = String.format("%s%s", AppContext.get().getString(R.string.weekly), rank)
                                background =
                                    ContextCompat.getDrawable(
                                        AppContext.get(),
                                        LevelIconUtil.getWeekRankIcon(rank),
                                    )
                            }
                        }
                    } else {
                        ivWeekRank.visibility = View.GONE
                        tvWeekRank.visibility = View.GONE
                    }
                    ivWealthLevel.visibility = if (level > 0) View.VISIBLE else View.GONE
                    ivWealthLevel.setImageResource(LevelIconUtil.getWealthLevelIcon(level))
                    ivWealthLevel.setOnClickListener { }
                    if (!dynamicUrl?.dynamic_url.isNullOrEmpty()) {
                        val key = "svga_res/${dynamicUrl?.dynamic_url}"
                        val dynamicModifier = SvgaResource.resolveExistingFile(AppContext.get(), key)
                        msgIvAvatar.showAvatarWithUrl(
                            it?.avatar,
                            dynamicUrl?.static_url,
                            dynamicModifier,
                        )
                    } else {
                        msgIvAvatar.showAvatarStatesWithUrl(
                            it?.avatar,
                            dynamicUrl?.static_url,
                        )
                    }
                    groupOnlineStatus.visibility = View.VISIBLE

                    when (OnlineStatus.getStatus(onlineStatus)) {
                        "busy" -> {
                            tvOnlineStatus.text = AppContext.get().getString(R.string.busy)
                            ivOnlineStatus.setImageResource(R.mipmap.msg_busy)
                            tvOnlineStatus.setTextColor(
                                ContextCompat.getColor(AppContext.get(), R.color.color_FF46AB),
                            )
                        }
                        "online" -> {
                            tvOnlineStatus.text = AppContext.get().getString(R.string.online)
                            ivOnlineStatus.setImageResource(R.mipmap.msg_online)
                            tvOnlineStatus.setTextColor(
                                ContextCompat.getColor(AppContext.get(), R.color.color_10D0E3),
                            )
                        }
                        "active" -> {
                            tvOnlineStatus.text = AppContext.get().getString(R.string.c_live)
                            ivOnlineStatus.setImageResource(R.mipmap.msg_online_live)
                            tvOnlineStatus.setTextColor(
                                ContextCompat.getColor(AppContext.get(), R.color.color_09D2A0),
                            )
                        }
                        else -> {
                            tvOnlineStatus.text = AppContext.get().getString(R.string.offline)
                            ivOnlineStatus.setImageResource(R.mipmap.msg_offline)
                            tvOnlineStatus.setTextColor(
                                ContextCompat.getColor(AppContext.get(), R.color.color_949494),
                            )
                        }
                    }

                    if (levelIntimacy != null) {
                        // A level of 0 still shows the icon. Only a negative level hides it.
                        ivIntimacy.visibility = if (levelIntimacy.level >= 0) View.VISIBLE else View.GONE
                        ivIntimacy.setImageResource(
                            LevelIconUtil.getIntimacyLevelIcon(levelIntimacy.level),
                        )
                        ivIntimacy.setOnClickListener {
                            conversationPresenter?.checkRelationAndCall(conversation, mRelationBean, 0)
                        }
                        val propsBean = levelIntimacy
                        // A field is written again whenever the stored intimacy value or level
                        // differs from the server. If conversation is null, both subtractions give
                        // null, and null != 0 is true, so the write is attempted.
                        if (conversation?.intimacy_value?.minus(propsBean.intimacy) != 0L || conversation?.intimacy_level?.minus(propsBean.level) != 0
                        ) {
                            AppDatabase.execute { db ->
                                db.conversationDao().updateIntimacy(
                                    conversation?.conversation_id,
                                    propsBean.intimacy,
                                    propsBean.level,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun attachConversation(conversation: ConversationBean?) {
        // Presenter results can arrive after the view is gone. This check ignores them unless the
        // fragment is attached and its activity is alive.
        if (activity?.let { ContextUtils.isAlive(it) } == true &&
            isAdded &&
            isAttached
        ) {
            MsgLog.getLogger().log(TAG, "conversation = $conversation")
            this.conversation = conversation
            if (this.conversation != null) {
                initData()
            } else {
                // A missing conversation closes the page and shows the parameter-error toast.
                back()
                ToastUtil.showToast(context?.getString(R.string.chat_error_param))
            }
        }
    }

    override fun clearMessageInput() {
        binding?.etInput?.text?.clear()
        sendButtonEnable(false)
    }

    override fun clickEmojiGif(gifResId: String?) {
        conversationPresenter?.sendTextMessage(
            conversation?.target_uid,
            gifResId,
            conversation?.conversation_id,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeGiftEffectEvent(eventCloseGiftEffect: EventCloseGiftEffect) {
        ClickTracker.trackClick(
            "msg_detail_page",
            "私信详情页",
            "close_gift_effect",
            "关闭礼物特效",
            targetMemberId = conversation?.target_uid,
            targetUserId = MessageTracker.getTargetUserId(conversation?.target_uid),
            targetRelationshipId =
            RelationshipIdUtil.getRelationshipId(
                UserManager
                    .getInstance()
                    .getCurrentMember().id,
                conversation?.target_uid,
            ),
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFollow(eventFollow: EventFollowBean) {
        if (eventFollow.id == conversation?.target_uid) {
            checkRelation()
        }
    }

    /**
     * 在首条位置插入关注引导卡片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followGuideEvent(guideEvent: EventFollowGuide) {
        // Guide and moment cards are added only for the conversation that is open.
        if (guideEvent.getMsgContent().getTarget()?.id != conversation?.target_uid) {
            return
        }
        val messageUIBean = MessageUIBean()
        messageUIBean.itemType = 26
        val memberStatusBean =
            MemberExtendBean.MemberStatusBean(
                id = guideEvent.getMsgContent().getTarget()?.id,
                avatar = guideEvent.getMsgContent().getTarget()?.avatar,
                nickname = guideEvent.getMsgContent().getTarget()?.nickname,
            )
        messageUIBean.memberExtendBean = memberStatusBean
        // Cards added from events go to index 0 (the newest) and scroll into view.
        mMessageAdapter.dataList.add(0, messageUIBean)
        mMessageAdapter.notifyItemInserted(0)
        binding?.rvMessages?.smoothScrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(eventFreeCardChanged: EventFreeCardChanged?) {
        refreshFreeTag()
    }

    override fun getCnTitle(): String? {
        return cnTitle
    }

    override fun getName(): String? {
        return title
    }

    override fun getPointMemberId(): String? {
        return pointMemberId
    }

    override fun getPointRelationshipId(): String? {
        return RelationshipIdUtil.getRelationshipId(
            conversation?.target_uid,
            UserManager.getInstance().getCurrentMember().id,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun levelUpgradeEvent(upgradeBean: EventLevelUpgrade?) {
        updateOnlineState()
        if (upgradeBean?.getNew_level() != upgradeBean?.getOld_level()) {
            // The upgrade effect plays 2 seconds later, and only when the level actually changed.
            ThreadUtil.postDelayed(2000L) {
                binding?.svgaEffect?.showEffect("svg_intimacy_upgrade.svga")
            }
        }
    }

    override fun loadConversationSuccess(
        isSuccess: Boolean,
        messageUIBeans: MutableList<MessageUIBean>,
    ) {
        // When both the incoming batch and the current list hold exactly one message, the list
        // item is replaced in place instead of added again.
        if (!messageUIBeans.isNullOrEmpty() && messageUIBeans.size == 1 &&
            mMessageAdapter.dataList.size == 1
        ) {
            // Replacing the single item keeps its position, so notifyItemChanged(0) is enough.
            mMessageAdapter.dataList[0] = messageUIBeans[0]
            mMessageAdapter.notifyItemChanged(0)
        } else {
            var newItems: MutableList<MessageUIBean>? = null
            if (messageUIBeans != null) {
                messageUIBeans.forEach { messageUIBean ->
                    removeDuplicateSet.add(
                        messageUIBean.rawMsg?.msg_id,
                    )
                }
                newItems = ArrayList<MessageUIBean>()
                for (bean in messageUIBeans) {
                    // contains relies on MessageUIBean equality, so items already listed are not
                    // appended a second time. New items go at the end, the oldest side.
                    if (!mMessageAdapter.dataList.contains(bean)) {
                        newItems.add(bean)
                    }
                }
            }
            if (!newItems.isNullOrEmpty()) {
                val positionStart: Int = mMessageAdapter.dataList.size
                mMessageAdapter.dataList.addAll(newItems)
                // The whole range of new positions is notified.
                mMessageAdapter.notifyItemRangeInserted(positionStart, newItems.size)
            }
            // A successful load jumps to the newest message.
            if (isSuccess) {
                binding?.rvMessages?.scrollToPosition(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun micCardChangeEvent(changeEvent: Event1V1CardChange?) {
        refreshFreeTag()
    }

    /**
     * 收到主播动态卡片时立即展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun momentInConversationEvent(inConversationEvent: EventMomentInConversation) {
        if (inConversationEvent.getMsgContent().getTarget()?.id != conversation?.target_uid) {
            return
        }
        val messBean = MessageUIBean()
        messBean.itemType = 27
        val momentDetailBean = inConversationEvent.getMsgContent().getMoment_detail()
        messBean.sex = conversation?.target_sex ?: 0
        messBean.momentBean = momentDetailBean
        mMessageAdapter.dataList.add(0, messBean)
        mMessageAdapter.notifyItemInserted(0)
        binding?.rvMessages?.smoothScrollToPosition(0)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Camera results are dropped when the relation says the target is blacklisted or has type
        // 5. A toast is shown instead of sending.
        mRelationBean?.takeIf {
            it.isBlack()
        }?.let {
            ToastUtil.showToast(ResUtil.getStringById(R.string.relation_black))
            return@onActivityResult
        }
        mRelationBean?.type?.takeIf {
            it == 5
        }?.let {
            ToastUtil.showToast(ResUtil.getStringById(R.string.relation_blacked))
            return@onActivityResult
        }
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                compressImage(mTakePhotoPath)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = activity?.window
        // The window does not resize for the keyboard. SoftKeyboardHeightProvider reports the
        // height, and the input bar and list are moved by hand in resizeInputMethod and
        // adjustRecyclerViewHeight.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        EventBusUtil.register(this)
        // Registering before posting lets this fragment receive events tied to its own page
        // request.
        EventBusUtil.post(EventPageRequest("ConversationFragment"))
        // A msg_block event removes the pending placeholder, so a blocked send does not leave a
        // loading item behind.
        LifecycleEventBus.getEvent<Any?>("msg_block")
            .observeSticky(
                true, this,
            ) {
                MsgLog
                    .getLogger()
                    .log(TAG, "pay msg_block is $it")
                removeVirtualMsgItem()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept across view recreation, so initView and its observers run only once
        // per fragment instance.
        if (binding == null) {
            binding = ConversationDetailBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MsgLog.getLogger().log(TAG, "onDestroy ::")
        mKeyboardProvider?.dismiss()
        // All pending stay reports and delayed scrolls are dropped so none run after destroy.
        mainHandler.removeCallbacksAndMessages(null)
        binding?.svgaEffect?.stopEffect()
        binding?.svgaCallIcon?.stopEffect()
        EventBusUtil.unregister(this)
        countDownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUp(eventRoomHangUp: EventRoomHangUp) {
        //    主播端挂断通话时延迟刷新快捷消息按钮状态
        ThreadUtil.postDelayed(1000L) {
            if (currentMember?.isAnchor() == true) {
                checkAnchorQuickMsg()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MsgLog.getLogger().log(TAG, "onPause ::")
        resizeKeyboardAndEmojiView()
        // Polling stops while the page is in the background. onResume starts it again.
        cancelCheckAnchor()
        conversationPresenter?.markReadStatus(conversationId, conversation?.target_uid, 1)
        setLeaveChannelView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRelationEvent(refreshMemberRelation: EventRefreshMemberRelation?) {
        checkRelation()
    }

    override fun onResume() {
        super.onResume()
        MsgLog.getLogger().log(TAG, "onResume ::")
        binding?.svgaCallIcon?.stopEffect()
        // Loops set to 0 make the call icon animation repeat.
        binding?.svgaCallIcon?.setmLoops(0)
        binding?.svgaCallIcon?.showEffect("member_video_call_icon.svga")
        resizeKeyboardAndEmojiView()
        checkAnchorStatusTimer()
        // The notification tip is hidden again after returning from settings if notifications are
        // now on.
        if (NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled()) {
            binding?.layoutNotificationTip?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        MsgLog.getLogger().log(TAG, "onStart ::")
        conversation?.let {
            //将聊天页面对方Id传递至分析
            MessageTracker.setTargetUid(it.target_uid)
        }
        if (ChatChecker.shouldTrackChat(conversation?.target_uid)) {
            MessageTracker.trackChatStart()
        }
    }

    @Subscribe
    fun readEvent(readMsgBean: ReadMsgBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(eventMsg: EventMsg) {
        val msgBean = eventMsg.getMsg() ?: return
        MsgLog
            .getLogger()
            .log(
                TAG,
                "receiveMsg :: " + msgBean.msgType + "msg.getConversationId() = " + msgBean.getConversationId() + "  conversationId = " + conversationId,
            )
        // History loads add their msg_ids to removeDuplicateSet as well, so a pushed message
        // already shown from history is dropped. A null msgId is also stored, so only the first
        // message with no id gets through.
        if (msgBean.getConversationId() == conversationId) {
            //添加去重逻辑
            if (removeDuplicateSet.contains(
                    msgBean.getMsgId(),
                )
            ) {
                MsgLog.getLogger().log(TAG, "filter already message...")
                return
            }
            removeDuplicateSet.add(msgBean.getMsgId())
            showMsgNew(msgBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftGideEvent(guideEvent: EventSendGiftGuide) {
        if (guideEvent.getMsgContent().getSource() == "chat") {
            binding?.guideGiftView?.run {
                initView(
                    guideEvent.getMsgContent().getGift(),
                    guideEvent.getMsgContent().getSource(),
                    conversation,
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendQuickMsgEvent(content: QuickMsgBean.MessageBean.MessageContentBean) {
        conversationPresenter?.sendMessage(
            conversation?.target_uid,
            content.content,
            conversation?.conversation_id,
            content.id,
        )
    }

    override fun showBusyCall(room: VideoRoom?) {
        if (room != null) {
            room.busy_notice?.let { notice ->
                busyTime = notice.countdown ?: 0
                if (busyTime > 0) {
                    startTime()
                }
                if (notice.should_pop == 1) {
                    DialogManager.showDialog(
                        AppointmentCallDialog.newInstance(
                            getName(),
                            getCnTitle() ?: "",
                            room,
                        ) { },
                    )
                }
            }
        } else {
            // With no room, the busy state ends at once: the timer stops and appointment cards
            // show 0.
            countDownTimer?.cancel()
            checkAppoint(0)
            setBusyCall(false)
        }
    }

    override fun showLoadingView(isShow: Boolean) {
        // Callers may be on any thread, so the visibility change is posted to the main thread.
        ThreadUtil.runOnMain {
            binding?.rvMessages?.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    override fun updateAnchorStatus(d: LiveAnchorStatus?) {
        d?.let {
            // party_info decides whether the live preview shows a stream or the left-channel view.
            if (it.party_info != null) {
                binding?.livePreview?.setTextureView(
                    it.party_info,
                    it,
                )
            } else {
                setLeaveChannelView()
            }
            // The card is marked free only when free is 1.
            binding?.livePreview?.setCard(it.free == 1,)
        }
    }
}

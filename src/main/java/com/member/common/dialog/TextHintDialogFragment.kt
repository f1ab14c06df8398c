/*
 * Shows a hint dialog fragment built on ButtonPanelBinding. Chained setters store texts, flags and
 * gravity in fields. onCreateView inflates the binding once and calls initView(), which hides the
 * optional views and then reveals only those the stored values ask for. The setters must therefore
 * run before the fragment's view is created, because later calls change only fields. Buttons, the
 * close icon and back presses end the dialog through exit() unless mIsCustomDismiss or mCancelable
 * blocks it. The title is written to messageText and the content to titleText.
 */
package com.member.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.member.common.databinding.ButtonPanelBinding
import app.util.dpToPx
import com.core.uikit.containers.BaseDialogFragment
import text.isNullLiteral

class TextHintDialogFragment: BaseDialogFragment() {
    /**
     * mBinding must only be read after onCreateView has inflated the binding, since its !! throws
     * while _binding is null.
     */
    private var _binding: ButtonPanelBinding? = null
    private val mBinding get() = _binding!!

    //弹窗标题的值
    private var mTitleText = ""

    //正文部分文字的值
    private var mContentText = ""

    //文本链接部分文字的值
    private var mBottomText = ""

    //单独按钮的文字
    private var mSingleBtText = ""

    //正向文本按钮的值
    private var mPositiveText = "确定"

    //反向文本按钮的值
    private var mNegativeText = "取消"

    //监听的反向按钮
    private var mOnNegativeClickAction: DialogActionListener? = null

    //监听的正向按钮
    private var mOnPositiveClickAction: DialogActionListener? = null

    //监听的纯文本按钮
    private var mOnBottomTextClickAction: DialogActionListener? = null

    //监听的单独按钮
    private var mOnSingleClickAction: DialogActionListener? = null

    //监听的关闭弹窗
    private var mOnExitAction: TextHintDialogFragment.DialogActionListener? = null

    //设置按返回键是否取消
    private var mCancelable = true

    //设置点击外部是否取消
    private var mCancelableTouchOutside = true

    //是否是自定义关闭（默认点击关闭按钮 取消/确认按钮 弹窗会自动关闭）
    private var mIsCustomDismiss = false

    //设置是否有icon
    private var mShowCloseImg = false

    //正文是否对齐方式
    private var mContentGravity = 0

    //是否不显示按钮
    private var mIsNoButton = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView() happen once per fragment instance. A later onCreateView returns
        // the existing binding's root without re-running initView().
        if (_binding == null) {
            _binding = ButtonPanelBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press reaches exit() only while mCancelable is true; otherwise this listener does
        // nothing.
        setOnBackListener {
            if (mCancelable) {
                exit(true)
            }
        }
    }

    /**
     * dismissAllowingStateLoss dismisses even after the host state has been saved, without
     * throwing, at the cost of that state change not being saved.
     */
    private fun exit(animated: Boolean = false) {
        dismissAllowingStateLoss()
    }

    /**
     * 页面view初始化
     */
    private fun initView() {
        // The width is fixed at 280dp converted to pixels, and the height wraps the content. If
        // dialog is still null, the ?. chain skips the sizing.
        dialog?.window?.setLayout(dpToPx(280), FrameLayout.LayoutParams.WRAP_CONTENT)

        mBinding.apply {
            // Everything optional starts hidden so that later steps only switch on what is needed.
            // messageText is not hidden here, so without a title it keeps its layout visibility.
            titleText.visibility = View.GONE
            rightButton.visibility = View.GONE
            leftButton.visibility = View.GONE
            middleButton.visibility = View.GONE
            iconImage.visibility = View.GONE
        }

        //标题部分
        setTitleView()

        // 正文部分
        setSmallTextView()

        // 按钮部分
        setButtonView()

        // 右上角关闭图标按钮
        mBinding.iconImage.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE
        mBinding.iconImage.setOnClickListener {
            // With mIsCustomDismiss true, the icon click leaves the dialog open.
            if (!mIsCustomDismiss) {
                exit(true)

            }
        }

        // 是否能点击屏幕和返回键取消
        dialog?.setOnCancelListener {
        }

        // Only outside touches are configured on the Dialog itself. Back presses are governed by
        // mCancelable through the listener set in onViewCreated.
        dialog?.setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    /**
     * 标题部分
     */
    private fun setTitleView() {
        // The title is bold only when content text is present too; for example, title "A" with
        // empty content keeps normal weight.
        if (!mTitleText.isNullLiteral()) {
            with(mBinding.messageText) {
                text = mTitleText
                visibility = View.VISIBLE
                //设置标题文字加粗
                if (!mContentText.isNullLiteral()){
                    paint.isFakeBoldText = true
                }
            }
        }
    }

    /**
     * 正文部分
     */
    private fun setSmallTextView() {
        // With no buttons, 36dp of bottom padding takes the place of the button row, and
        // setButtonView() returns early.
        if (mIsNoButton) {
            mBinding.contentLayout.setPadding(0, 0, 0, dpToPx(36))
        }
        if (!mContentText.isNullLiteral()) {
            with(mBinding.titleText) {
                text = mContentText
                visibility = View.VISIBLE
            }
        }

        // post defers the check until after layout, when lineCount reflects the real text. With
        // gravity 0, a one-line content is centered, while two or more lines keep the layout's
        // gravity.
        mBinding.titleText.post {
            //设置正文居中/居左/居右
            if (mContentGravity != 0) {
                mBinding.titleText.gravity = mContentGravity
            } else if(mBinding.titleText.lineCount == 1 && mContentGravity == 0) {
                mBinding.titleText.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * 按钮布局
     */
    private fun setButtonView() {
        if (mIsNoButton) {
            return
        }
        // A single-button text takes precedence. Only rightButton is shown and the left and middle
        // buttons stay hidden; otherwise the left and middle buttons show the negative and
        // positive texts.
        if (!mSingleBtText.isNullLiteral()) {
            mBinding.rightButton.text = mSingleBtText
            mBinding.rightButton.visibility = View.VISIBLE
            mBinding.rightButton.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
            }
        } else {
            mBinding.apply {
                middleButton.visibility = View.VISIBLE
                leftButton.visibility = View.VISIBLE

                // When isNullLiteral() is true for the text, the button keeps the text set in its
                // layout.
                if (!mNegativeText.isNullLiteral()) {
                    leftButton.text = mNegativeText
                }
                leftButton.setOnClickListener {
                    // With mIsCustomDismiss true, these clicks leave the dialog open.
                    if (!mIsCustomDismiss) {
                        exit()
                    }
                }

                if (!mPositiveText.isNullLiteral()) {
                    middleButton.text = mPositiveText
                }
                middleButton.setOnClickListener {
                    if (!mIsCustomDismiss) {
                        exit()
                    }
                }
            }
        }
    }


    /**
     * 是否能按返回键取消
     */
    fun setCancellable(cancellable: Boolean): TextHintDialogFragment {
        // Read only by the back listener set in onViewCreated.
        mCancelable = cancellable
        return this
    }

    /**
     * 设置Gravity
     */
    fun setContentGravity(gravity: Int):TextHintDialogFragment{
        // Zero keeps the automatic rule in setSmallTextView(). Any other value is applied as a
        // Gravity value such as Gravity.START.
        mContentGravity = gravity
        return this
    }

    /**
     * 设置是否能点击外部区域取消
     */
    fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): TextHintDialogFragment {
        // Applied to the Dialog in initView(), so it takes effect only if set before the view is
        // created.
        mCancelableTouchOutside = cancelOnClickOutside
        return this
    }

    /**
     * 设置是否不使用按钮
     */
    fun setIsNoButton(isNoButton: Boolean): TextHintDialogFragment {
        // True hides every button and adds bottom padding to the content.
        mIsNoButton = isNoButton
        return this
    }

    /**
     * 设置关闭按钮是否显示
     *
     * @param visible true为显示，false为隐藏
     */
    fun setCloseBtnVisibility(visible: Boolean): TextHintDialogFragment {
        // Controls only the close icon's visibility; whether its click dismisses still depends on
        // mIsCustomDismiss.
        mShowCloseImg = visible
        return this
    }

    /**
     * 设置弹窗标题
     */
    fun setTitle(title: String): TextHintDialogFragment {
        mTitleText = title
        return this
    }

    /**
     * 设置弹窗正文部分的文字
     */
    fun setContent(content: String): TextHintDialogFragment {
        mContentText = content
        return this
    }

    /**
     * 设置弹窗反向按钮的文字
     */
    fun setNegativeButton(negativeText: String, listener: DialogActionListener? = null): TextHintDialogFragment {
        mNegativeText = negativeText
        return this
    }

    /**
     * 设置弹窗正向按钮的文字
     */
    fun setPositiveButton(positiveText: String, listener: DialogActionListener? = null): TextHintDialogFragment {
        mPositiveText = positiveText
        return this
    }

    /**
     * 设置弹窗单独按钮的文字
     */
    fun setSingleButton(singleBtText: String,listener: DialogActionListener? = null): TextHintDialogFragment {
        mSingleBtText = singleBtText
        return this
    }

    /**
     * 监听器不会被保存
     */
    fun setOnExitAction(listener: DialogActionListener?) {
    }

    //触发弹窗点击事件的回调接口
    interface DialogActionListener
}

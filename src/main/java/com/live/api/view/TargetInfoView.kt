/*
 * Shows a target user's profile strip from an inflated binding: avatar, display name, thumbs-up
 * count, nation and intimacy level. The two setData overloads feed separate setters and differ
 * only in whether the thumbs-up count is set. Most setters skip empty input and leave the previous
 * content in place. The public refreshThumbsUpCount also swaps the thumb icon between selected and
 * normal.
 */
package com.live.api.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.core.common.bean.member.LevelIntimacy
import com.live.api.R
import com.live.api.databinding.TargetInfoViewBinding
import app.image.ImageLoader
import level.LevelIconUtil
import logging.AppLogger
import text.SafeTextUtils

class TargetInfoView : ConstraintLayout {

    companion object {
        const val TAG = "TargetInfoView"
    }

    private var mBinding: TargetInfoViewBinding? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        mBinding = TargetInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null or empty input gives "". Text longer than maxLen is cut to maxLen UTF-16 chars with
     * "..." appended; for example, a 12-char name with maxLen 10 becomes its first 10 chars plus
     * "...".
     */
    private fun limitStringLen(rawString: String?, maxLen: Int): String? {
        AppLogger.getLogger().d(TAG, "limitStringLen :: rawString = $rawString, maxLen = $maxLen")
        if (SafeTextUtils.isEmpty(rawString)) {
            return ""
        }

        if ((rawString?.length ?: 0) > maxLen) {
            return "${rawString?.subSequence(0, maxLen)}..."
        }
        return rawString
    }

    fun setData(
        avatar: String?, nickname: String?, noteName: String?,
        thumbsUp: Int?,
        nation: String?, nationFlag: String?,
        levelIntimacy: LevelIntimacy?
    ) {
        AppLogger.getLogger()
            .d(TAG, "setData :: avatart = $avatar, nickname = $nickname, noteName = $noteName,thumbsUp = $thumbsUp, nation = $nation, nationFlag = $nationFlag")
        setAvatar(avatar)
        setNickname(nickname, noteName)
        refreshThumbsUpCount(thumbsUp)
        setNation(nation, nationFlag)
        setLevel(levelIntimacy)
    }

    /**
     * Leaves the thumbs-up text and its visibility unchanged.
     */
    fun setData(avatar: String?, nickname: String?, noteName: String?, nation: String?, nationFlag: String?, levelIntimacy: LevelIntimacy?) {
        setAvatar(avatar)
        setNickname(nickname, noteName)
        setNation(nation, nationFlag)
        setLevel(levelIntimacy)
    }

    private fun refreshThumbsUpCount(thumbsUp: Int?) {
        AppLogger.getLogger().i(TAG, "refreshThumbsUpCount = ${mBinding?.thumbsUpText?.isVisible == true},count = $thumbsUp")
        // Null, zero and negative counts all show as "0".
        val count = if (thumbsUp != null && thumbsUp > 0) thumbsUp else 0
        mBinding?.thumbsUpText?.text = count.toString()
        // Only this private variant forces the text visible; the public one leaves visibility as
        // it is.
        mBinding?.thumbsUpText?.isVisible = true
    }

    fun refreshThumbsUpCount(thumbsUp: Int?, thumbsUpState: Int?) {
        AppLogger.getLogger().i(TAG, "refreshThumbsUpCount = ${mBinding?.thumbsUpText?.isVisible == true},count = $thumbsUp")
        val count = if (thumbsUp != null && thumbsUp > 0) thumbsUp else 0
        mBinding?.thumbsUpText?.text = count.toString()
        // State 1 selects the selected drawable; any other value, null included, shows the normal
        // one.
        if (thumbsUpState == 1) {
            mBinding?.thumbsUpText?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_target_info_thumb_up_select, 0, 0, 0)
        } else {
            mBinding?.thumbsUpText?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_target_info_thumb_up_normal, 0, 0, 0)
        }
    }

    private fun setAvatar(avatar: String?) {
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.load(mBinding?.avatar as? android.widget.ImageView, avatar)
        }
    }

    private fun setNation(nation: String?, nationFlag: String?) {
        // An empty nation leaves the old text in place, even when a flag is given.
        if (!TextUtils.isEmpty(nation)) {
            mBinding?.nationText?.text = "$nationFlag$nation"
        }
    }

    private fun setNickname(nickname: String?, noteName: String?) {
        // A non-empty noteName takes priority over nickname, and either one is cut to 10 chars. If
        // both are empty, the old text stays.
        if (TextUtils.isEmpty(noteName)) {
            if (!TextUtils.isEmpty(nickname)) {
                mBinding?.nicknameText?.text = limitStringLen(nickname, 10)
            }
        } else {
            mBinding?.nicknameText?.text = limitStringLen(noteName, 10)
        }
    }

    private fun setLevel(levelIntimacy: LevelIntimacy?) {
        // A missing intimacy or level counts as 0, which hides the icon, but the icon for that
        // level is still set.
        val level = levelIntimacy?.level ?: 0

        (mBinding?.levelIcon as? android.widget.ImageView)?.apply {
            visibility = if (level <= 0) {
                GONE
            } else {
                VISIBLE
            }
            setImageResource(LevelIconUtil.getLevelIcon(level))
        }
    }
}

/*
 * Binds a moment card in a conversation to the list state layout. It indents the card, picks a
 * title from the author's sex, and shows or hides the content text. It builds one media list with
 * any video first and the pictures after it, then shows that list in a nested grid. Taps on the
 * nested grid open the photo browser, the second text opens publishing, and the whole card opens
 * the moment detail.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ListStateBinding
import app.util.dpToPx
import router.Router
import com.core.common.bean.member.MomentDetailBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.setClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.MomentItemCardAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.StringRes
import text.isNullLiteral

class MomentViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {

    private val binding: ListStateBinding? by lazy { ListStateBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean) {
        // The cast assumes the parent gives this view MarginLayoutParams. The params are assigned
        // back so the new 40 dp start and end margins take effect.
        binding?.root?.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 40.dpToPx()
                marginEnd = 40.dpToPx()
            }.also {
                this.layoutParams = it
            }
        }

        val momentBean = bean.momentBean
        // Only sex == 1 selects the specific title. A null moment or any other value falls back to
        // the default.
        binding?.thirdText?.text = AppContextHolder.appContext().getString(if (momentBean?.sex == 1) {
            StringRes.moment_title_for_sex_one
        } else {
            StringRes.moment_title_default
        })
        // When momentBean is null, the comparison with true is false, so firstText stays visible
        // with null text.
        if (momentBean?.moment_content?.isNullLiteral() == true) {
            binding?.firstText?.visibility = View.GONE
        } else {
            binding?.firstText?.visibility = View.VISIBLE
            binding?.firstText?.text = momentBean?.moment_content
        }

        val mediaList = arrayListOf<MomentDetailBean.MediaBean>()
        // This sets type to 1 on the video bean itself before adding it, so the video always
        // occupies index 0 of mediaList.
        momentBean?.moment_video?.apply {
            type = 1
        }?.let {
            mediaList.add(it)
        }
        momentBean?.moment_picture_list?.also {
            if (it.isNotEmpty()) {
                mediaList.addAll(it)
            }
        }
        // imgIdList holds only picture URLs and leaves out the video. Its indices therefore lag
        // mediaList by one whenever a video exists.
        val imgIdList = momentBean?.moment_picture_list?.map { it.url }

        binding?.recyclerView?.apply {
            if (mediaList.isNotEmpty()) {
                visibility = View.VISIBLE
                itemAnimator = null
                adapter = MomentItemCardAdapter(mediaList) {
                        pos, width, height ->
                    // A video, when present, takes the first slot, so picture positions shift by one
                    Router.navigateWithParams("/member/photoBrowse",
                        "img_list" to imgIdList,
                        "pos" to if (momentBean?.moment_video != null) {
                            // For example, with a video and two pictures, tapping adapter position
                            // 2 sends pos 1, the second picture URL.
                            pos - 1
                        } else {
                            pos
                        },
                        "width" to width,
                        "height" to height
                    )
                }
            } else {
                // With no video and no pictures, the nested list is hidden completely.
                visibility = View.GONE
            }
        }

        binding?.secondText?.setClickListener {
            Router.navigate("/moment/publish")
        }
        binding?.root?.setClickListener {
            // A null moment_id is still passed as the parameter value.
            Router.navigateWithBuilder("/moment/detail") {
                param("moment_id", momentBean?.moment_id)
            }
        }
    }

    companion object {
        val TAG: String = MomentViewHolder::class.java.simpleName
    }
}

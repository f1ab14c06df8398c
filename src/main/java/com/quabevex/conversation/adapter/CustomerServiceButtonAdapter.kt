/*
 * Shows a message's button definitions as a list and picks one of two layouts per item from its
 * action. "ReplacementOrder" items get a caption button whose background reflects the item's
 * status, and every other action gets a plain text button. The type returned by getItemViewType
 * decides which holder onCreateViewHolder builds, and so which branch onBindViewHolder runs. Both
 * kinds post a "QAButtonDef" action through EventBusHelper with the message id, the tapped
 * position and the whole definition, but the caption button posts only while the definition's own
 * status is 0.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.CaptionDataBinding
import msg.msg_api.databinding.TextLayoutBinding
import app.event.EventBusHelper
import collection.safeGetItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.bean.QAActionBean
import com.quabevex.conversation.bean.QAButtonDefBean
import res.R

class CustomerServiceButtonAdapter(
    private val context: Context, val buttonDef: QAButtonDefBean?,
    val msgId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The action names are compared against each item's action to choose its view type. The
     * view-type numbers are private to this adapter.
     */
    companion object {
        private const val VIEW_TYPE_STATUS_BUTTON = 1
        private const val VIEW_TYPE_TEXT = 2

        const val ACTION_REPLACEMENT_ORDER = "ReplacementOrder"
        const val ACTION_USAG_SERVICE = "UsagService"
    }

    override fun getItemCount(): Int {
        // A null definition or a null item list shows nothing.
        return buttonDef?.items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item or a null action falls through to the text layout.
        val itemAction = buttonDef?.items?.safeGetItem(position)?.action
        if (itemAction == ACTION_REPLACEMENT_ORDER) {
            return VIEW_TYPE_STATUS_BUTTON
        } else if (itemAction == ACTION_USAG_SERVICE) {
            return VIEW_TYPE_TEXT
        }
        // any other action is shown as a plain text button
        return VIEW_TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_STATUS_BUTTON -> {
                return StatusButtonViewHolder(CaptionDataBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            }

            VIEW_TYPE_TEXT -> {
                return TextViewHolder(TextLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            }

            else -> {
                // Any other view type is built the same way as the text layout.
                return TextViewHolder(TextLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = buttonDef?.items?.safeGetItem(position)
        // The click listeners below capture this copy and send it as the posted action's position.
        val finalPosition = position
        if (holder is StatusButtonViewHolder) {
            with(holder.binding) {
                // Status 0 picks bg_btn_40_r8, and any other or null status picks the ripple
                // drawable. Both branches assign a background, so a recycled holder never keeps
                // the previous item's one.
                if (item?.status == 0) {
                    textView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_btn_40_r8)
                } else {
                    textView.background =
                        ContextCompat.getDrawable(context, R.drawable.ripple_btn_40_r8)
                }

                // A null title shows the text "null".
                textView.text = item?.title.toString()
                textView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {

                        // This checks the definition-level status, not the item's. When the
                        // definition's status is not 0, every caption button ignores taps, while
                        // the item status only sets the look.
                        if (buttonDef?.status == 0) {
                            EventBusHelper.post(QAActionBean().apply {
                                type = "QAButtonDef"
                                msgId = this@CustomerServiceButtonAdapter.msgId
                                this.position = finalPosition
                                // The whole definition is sent, not the single item, so the
                                // receiver picks the item by position.
                                params = buttonDef
                            })
                        }
                    }
                })
            }

        } else if (holder is TextViewHolder) {
            with(holder.binding) {
                textView.text = item?.title.toString()
                textView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Text buttons post on every tap, whatever the status.
                        EventBusHelper.post(QAActionBean().apply {
                            type = "QAButtonDef"
                            msgId = this@CustomerServiceButtonAdapter.msgId
                            this.position = finalPosition
                            params = buttonDef
                        })
                    }
                })
            }
        }
    }

    class StatusButtonViewHolder(val binding: CaptionDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val binding: TextLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}

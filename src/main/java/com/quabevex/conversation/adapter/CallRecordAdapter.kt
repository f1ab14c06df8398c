/*
 * Binds call records into list rows, setting for each row a display name, a wealth-level badge, an
 * avatar with an optional animated frame, the call time, a call info line with a direction icon
 * and name colour, an online-status dot and a free-call marker. The call info line depends on both
 * the adapter-wide callType and each record's call_sub_status. Callers fill the public records
 * list and must notify the adapter themselves, since nothing here triggers a refresh. Taps on row
 * controls are reported through onItemClick with an action code, and every bind sets these
 * listeners again with the current record.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.CallRecordItemBinding
import app.file.FenraRiaUtil
import router.Router
import com.core.common.bean.member.OnlineStatus
import com.core.common.utils.AppContextHolder
import app.util.DateUtils
import com.core.common.utils.GiftLevelResources
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.garsavo.bean.net.CallRecordBean
import appconfig.AppConfig
import res.R

/**
 * Renders call history rows in a CallRecordItemBinding layout; ageText holds the call info line and
 * cityText the call time.
 */
class CallRecordAdapter(
    private var context: Context,
    // decides how each record's call info line is shown (1, 3 or 4)
    private val callType: Int,
    val onItemClick: ((type: Int, CallRecordBean.CallRecord) -> Unit)?
) : RecyclerView.Adapter<CallRecordAdapter.ViewHolder>() {

    companion object

    /**
     * Backing list read by both onBindViewHolder and getItemCount; changing it without a notify
     * call leaves the RecyclerView showing stale rows.
     */
    val records = mutableListOf<CallRecordBean.CallRecord>()

    /**
     * Applied to nameText for answered calls: callType 3 rows with sub status 1 or 3, and all
     * callType 4 rows.
     */
    private var nameColor = Color.parseColor("#3B374E")
    /**
     * Applied to nameText for missed calls: every callType 1 row, and callType 3 rows with sub
     * status 0 or 2.
     */
    private var missedColor = Color.parseColor("#FF0064")

    class ViewHolder(val binding: CallRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CallRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = records[position]
        user ?: return
        // A note name wins over the nickname; an empty note name counts as absent, so the nickname
        // is shown.
        if (user.note_name.isNullOrEmpty()) {
            holder.binding.nameText.text = user.nickname
        } else {
            holder.binding.nameText.text = user.note_name
        }

        // A missing wealth_level becomes level 0, which hides the badge; its image is still set
        // through getPackageResId(0).
        val packageLevel = user.wealth_level?.level ?: 0
        holder.binding.iconTwo.apply {
            isVisible = packageLevel > 0
            setImageResource(GiftLevelResources.getPackageResId(packageLevel))
            setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    // walletH5 may already carry a query string, so the timestamp is joined with &
                    // if it holds a ? and with ? otherwise, giving for example ?a=1&__t=<millis>
                    // or ?__t=<millis>; the millisecond value makes each opened URL differ.
                    val separator = if (AppConfig.getCurrentConfig().memberSetConstant.walletH5.contains("?")) "&" else "?"
                    val paidUrl = AppConfig.getCurrentConfig().memberSetConstant.walletH5 + separator + "__t=${System.currentTimeMillis()}"
                    Router.navigate(
                        "/webview",
                        "no_title" to true,
                        "url" to paidUrl
                    )
                }
            })
        }


        // start_at is multiplied by 1000 before building the Date, so it is treated as seconds
        // since the epoch.
        holder.binding.cityText.text =
            DateUtils.formatDate(java.util.Date(user.start_at * 1000), "MM-dd HH:mm")

        // With a non-empty dynamic_url the frame file is looked up under the svga_res/ path and
        // passed along with the static frame; otherwise only the avatar and static frame URL are
        // used.
        if (!user.avatar_frame?.dynamic_url.isNullOrEmpty()) {
            val resourceDir = FenraRiaUtil.resolveExistingFile(
                AppContextHolder.getAppContext(),
                "svga_res/" + "${user.avatar_frame?.dynamic_url}"
            )
            holder.binding.avatarView.showAvatarWithUrl(
                user.avatar, user.avatar_frame?.static_url, resourceDir
            )
        } else {
            holder.binding.avatarView.showAvatarStatesWithUrl(
                user.avatar, user.avatar_frame?.static_url
            )
        }

        when (callType) {
            // In missed-call mode every row shows the missed-call text and missedColor whatever
            // its sub status; the sub status only picks the left icon, outgoing for 0 and incoming
            // for 2, and other values leave the icon as it was.
            1 -> {//miss
                holder.binding.ageText.text =
                    String.format(AppContextHolder.getAppContext().getString(R.string.msg_miss_call))
                holder.binding.nameText.setTextColor(missedColor)
                when (user.call_sub_status) {
                    0 -> holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_out_call_record_icon),
                        null,
                        null,
                        null
                    )

                    2 -> holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_in_call_record_icon),
                        null,
                        null,
                        null
                    )
                }
            }

            3 -> {
                // Sub status 0 and 2 render as missed calls with the outgoing or incoming icon; 1
                // and 3 render as answered calls showing source and duration in nameColor.
                when (user.call_sub_status) {
                    0 -> {
                        holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.ic_out_call_record_icon),
                            null,
                            null,
                            null
                        )
                        holder.binding.ageText.text =
                            String.format(AppContextHolder.getAppContext().getString(R.string.msg_miss_call))
                        holder.binding.nameText.setTextColor(missedColor)
                    }

                    1 -> {
                        // The line is source and call_duration joined by one space; when source
                        // equals the msg_call_source string the icon is removed, otherwise the
                        // outgoing icon is shown on the left.
                        holder.binding.ageText.text = String.format("%s %s", user.source, user.call_duration)
                        if (user.source == context.getString(R.string.msg_call_source)) {
                            holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        } else {
                            holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_out_call_record_icon),
                                null,
                                null,
                                null
                            )
                        }
                        holder.binding.nameText.setTextColor(nameColor)
                    }

                    2 -> {
                        holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.ic_in_call_record_icon),
                            null,
                            null,
                            null
                        )
                        holder.binding.ageText.text =
                            String.format(AppContextHolder.getAppContext().getString(R.string.msg_miss_call))
                        holder.binding.nameText.setTextColor(missedColor)
                    }

                    3 -> {
                        // Same layout as sub status 1, except that a source other than
                        // msg_call_source gets the incoming icon.
                        holder.binding.ageText.text = String.format("%s %s", user.source, user.call_duration)
                        if (user.source == context.getString(R.string.msg_call_source)) {
                            holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        } else {
                            holder.binding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_in_call_record_icon),
                                null,
                                null,
                                null
                            )
                        }
                        holder.binding.nameText.setTextColor(nameColor)
                    }
                }
            }

            4 -> {
                holder.binding.ageText.apply {
                    // Mode 4 always uses the msg_call_source string as the prefix instead of the
                    // record's source, and leaves the compound drawable as it was.
                    text = String.format("%s %s", this@CallRecordAdapter.context.getString(R.string.msg_call_source), user.call_duration)
                }
                holder.binding.nameText.setTextColor(nameColor)
            }
        }

        // OnlineStatus.statusOf turns the raw status into a name; any name other than active,
        // online or busy falls back to the offline dot.
        val imageRes = when (OnlineStatus.statusOf(user.status)) {
            "active" -> {
                R.drawable.ic_dot_online
            }

            "online" -> {
                R.drawable.ic_dot_green
            }

            "busy" -> {
                R.drawable.ic_dot_busy
            }

            else -> {
                R.drawable.ic_dot_offline
            }
        }
        holder.binding.badgeImage.setImageResource(imageRes)

        // Only free == 1 shows iconOne and the handsfree icon on iconThree; null or any other
        // value hides iconOne and uses the safe-call icon.
        if (user.free != null && user.free == 1) {
            holder.binding.iconOne.isVisible = true
            holder.binding.iconThree.setImageResource(R.drawable.ic_base_item_handsfree)
        } else {
            holder.binding.iconOne.isVisible = false
            holder.binding.iconThree.setImageResource(R.drawable.ic_safe_call)
        }

        // iconThree reports action 0, while divider2 and avatarView both report action 2; each
        // listener captures the record bound in this call.
        holder.binding.iconThree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onItemClick?.invoke(0, user)
            }
        })

        holder.binding.divider2.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onItemClick?.invoke(2, user)
            }
        })

        holder.binding.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onItemClick?.invoke(2, user)
            }
        })
    }

    /**
     * The count comes straight from records, so it matches whatever the list holds at layout time.
     */
    override fun getItemCount() = records.size
}

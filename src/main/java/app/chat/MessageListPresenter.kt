/*
 * Loads a session's chat messages, turns them into display beans and posts them to the shared
 * MessageViewModel. Remote lists are converted to MsgBeanImpl, have their content decrypted, are
 * mapped to MessageUIBean and get their time labels marked before going to inboxData. Older
 * history from MessageRepository takes the same mapping and marking and goes to friendsData. Loads
 * run on the IO scheduler, and their errors are swallowed, so a failed load leaves the view model
 * unchanged.
 */
package app.chat

import app.im.handler.ContentEncryptor
import app.message.MessageViewModel
import app.message.repository.MessageRemoteRepository
import app.message.repository.MessageRepository
import chat.service.CustomerService
import chat.ui.MessageUIBeanUtils
import com.core.common.bean.member.Member
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.MsgBeanImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MessageListPresenter(val viewModel: MessageViewModel) {

    /**
     * Fetches the messages of a session starting at the given sequence id; result and errors are ignored.
     */
    fun loadMessages(sessionId: String, seqId: Int) {
        MessageRemoteRepository.fetchMessages(sessionId, seqId)
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
            })
    }

    fun sendMessage(sessionId: String, content: String, msgType: String, subType: String = "") {
        CustomerService.sendRemoteAsync(sessionId, content, msgType, subType)
    }

    /**
     * Each MsgBean becomes a MsgBeanImpl through newMsg, and its data is passed to
     * ContentEncryptor.decryptMessage. The impl itself is kept, so the list keeps its size and
     * order.
     */
    private fun List<MsgBean>.toMsgImpls() = this.map { msgBean -> msgBean.newMsg() }
        .map {
            ContentEncryptor.decryptMessage(it.data)
            it
        }

    private fun List<MsgBeanImpl>.toUiBeans(): List<MessageUIBean> {
        return this.map { MessageUIBeanUtils.toMessageUIBean(it.data) }
    }

    /**
     * A MsgBean is built even for a null member, but only a non-null member yields a UI bean; null
     * gives null.
     */
    private fun Member?.createImageMessage(): MessageUIBean? {
        val msgBean = MsgBean()
        msgBean.sub_type = "ImageDef"
        msgBean.send_uid = this?.id
        msgBean.created_at = System.currentTimeMillis()
        return this?.let { MessageUIBeanUtils.toMessageUIBean(msgBean) }
    }


    fun loadMessageList(sessionId: String){
        MessageRemoteRepository.fetchMessageList(sessionId)
            .map{it.toMsgImpls()}
            .map{it.toUiBeans()}
            .map{it.updateShowTimes(); it}
            .subscribeOn(Schedulers.io())
            .subscribe({
                viewModel.inboxData.postValue(it)
            },{})
    }



    fun loadHistoryBefore(sessionId: String, dataList: MutableList<MessageUIBean>) {
        // smallest non-zero sequence id among the shown messages, -1 if there is none
        val seqId =
            dataList.filter { (it.rawMsg?.seq_id ?: 0) != 0 }.minOfOrNull { it.rawMsg?.seq_id ?: 0 } ?: -1

        // With seqId -1 when no shown message has a non-zero sequence id, the callback maps the
        // loaded messages, marks their times and posts them.
        MessageRepository().loadMessages(sessionId, seqId) {messages->
            Observable.create<List<MessageUIBean>>{observable->
                observable.onNext(messages.toUiBeans())
                observable.onComplete()
            }
                .map{it.updateShowTimes(); it}
                .subscribeOn(Schedulers.io())
                .subscribe({
                    viewModel.friendsData.postValue(it)
                }, {

                })
        }
    }


    /**
     * For three messages, index 0 compares messages 0 and 1, and index 1 compares 1 and 2 and also
     * forces message 2 to true, so the last one always shows its time. A single message never
     * reaches a comparison, hence the size check below, and an empty list is left untouched.
     */
    private fun List<MessageUIBean>.updateShowTimes(){
        for (index in indices) {
            if (index + 1 >= size) break
            val a = this[index]
            val b = this[index + 1]
            a.showTime = MessageUIBeanUtils.isOverFiveMinutes(a.dateTime, b.dateTime)

            if (index + 1 == size - 1) {
                b.showTime = true
            }
        }

        if (size == 1) {
            this[0].showTime = true
        }
    }

    /**
     * Only the first flag is recomputed from messages 0 and 1, and the rest keep their values.
     */
    fun MutableList<MessageUIBean>.updateFirstShowTime() {
        if (this.size == 1) {
            this[0].showTime = true
            return
        }
        if (this.size > 1) {
            val a = this[0]
            val b = this[1]
            a.showTime = MessageUIBeanUtils.isOverFiveMinutes(a.dateTime, b.dateTime)
        }
    }

    fun removeMessage(sessionId: String) {
        CustomerService.fetchCustomerServiceAsync(sessionId)
    }



}
